package app.widget;

public class ListItemAnimator {
}
