package app.ui;

public class ThemeUtils {
}
