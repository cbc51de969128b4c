package app.swipe;

public class SwipeAction {
}
