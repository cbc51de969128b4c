package ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base (MainActivity extends it); screens pass it where an activity is needed.
 */
public class AppActivity extends AppCompatActivity {
}
