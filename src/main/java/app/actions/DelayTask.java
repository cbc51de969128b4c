package app.actions;

public class DelayTask {
}
