package app.threading;

public class TaskRunner {
}
