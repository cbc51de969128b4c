package q0;

public class EmptyStateListener {
}
