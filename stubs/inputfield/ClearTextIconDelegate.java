// Stand-in for Material's ClearTextEndIconDelegate (package-private in material 1.2.1): shows or
// hides the clear-text end icon of its text field.
package inputfield;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextIconDelegate {
    public final TextInputLayout textInputLayout;

    public ClearTextIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    public void refreshIcon(boolean show) {
        textInputLayout.setEndIconVisible(show);
    }
}
