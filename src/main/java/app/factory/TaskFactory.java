package app.factory;

public class TaskFactory {
}
