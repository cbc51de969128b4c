package app.listeners;

public class SpinnerSelectListener {
}
