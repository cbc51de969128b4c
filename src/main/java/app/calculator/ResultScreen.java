package app.calculator;

public class ResultScreen {
}
