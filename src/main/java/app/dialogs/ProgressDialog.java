package app.dialogs;

public class ProgressDialog {
}
