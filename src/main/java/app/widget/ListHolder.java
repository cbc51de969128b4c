package app.widget;

public class ListHolder {
}
