package app.dialogs;

public class AlertBuilder {
}
