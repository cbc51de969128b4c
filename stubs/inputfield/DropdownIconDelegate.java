// Stand-in for Material's DropdownMenuEndIconDelegate (package-private in material 1.2.1): the
// dropdown field (autoCompleteView), whether its popup was last seen showing (dropdownShowing), and
// the end icon drawn checked while the popup is open.
package inputfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownIconDelegate {
    public final TextInputLayout textInputLayout;
    public AutoCompleteTextView autoCompleteView;
    public boolean dropdownShowing;
    public boolean iconChecked;

    public DropdownIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    public void refreshIcon(boolean checked) {
        if (iconChecked != checked) {
            iconChecked = checked;
            textInputLayout.setEndIconActivated(checked);
        }
    }
}
