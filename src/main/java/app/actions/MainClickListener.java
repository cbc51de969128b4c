package app.actions;

public class MainClickListener {
}
