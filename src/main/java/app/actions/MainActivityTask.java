package app.actions;

public class MainActivityTask {
}
