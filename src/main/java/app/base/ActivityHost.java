package app.base;

public class ActivityHost {
}
