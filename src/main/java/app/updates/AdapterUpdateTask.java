package app.updates;

public class AdapterUpdateTask {
}
