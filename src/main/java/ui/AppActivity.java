package ui;

public class AppActivity {
}
