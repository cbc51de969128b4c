package app.actions;

public class KeyboardLayoutListener {
}
