/*
 * Holds the views of one editable split row and wires them to listeners that share this holder:
 * row taps go to SplitRowClickListener, the checkbox goes to CheckChangeListener mode 1, and both
 * text fields go to FieldTextWatcher. Those listeners read data, field focus and suppressWatch
 * from here and call back into adapter.
 */
package app.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.quaveren.splitbills.R;

import app.widget.ListHolder;

public final class EditableHolder extends ListHolder {
    public final LinearLayout actionLayout;
    public final TextInputEditText amountField;
    public final CheckBox checkBox;
    public final LinearLayout contentLayout;
    /**
     * While true, the checkbox listener and both text watchers ignore changes; it starts true in
     * the constructor, so none of them act until it is cleared.
     */
    public boolean suppressWatch;
    public final ImageView iconView;
    public final View itemView;
    public final TextInputEditText percentField;
    public final TextView subtitleView;
    public final TextView titleView;
    public final SplitAdapter adapter;
    /**
     * The entry this row edits; the checkbox listener writes its selected flag.
     */
    public SortableEntry data;
    public int position;

    public EditableHolder(SplitAdapter splitAdapter, View view) {
        super(view);
        this.suppressWatch = true;
        this.adapter = splitAdapter;
        this.titleView = (TextView) view.findViewById(R.id.text1);
        this.subtitleView = (TextView) view.findViewById(R.id.text2);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.checkBox = (CheckBox) view.findViewById(R.id.selected);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.main_content);
        this.actionLayout = (LinearLayout) view.findViewById(R.id.action_content);
        this.itemView = view;
        // Tapping the main content toggles the checkbox, while the action area goes through mode 1
        // of the same listener class.
        this.contentLayout.setOnClickListener(new SplitRowClickListener(this, 0));
        this.actionLayout.setOnClickListener(new SplitRowClickListener(this, 1));
        // field_value backs percentField and field_label backs amountField; the watchers follow these
        // fields, not the ids' wording.
        this.percentField = (TextInputEditText) view.findViewById(R.id.field_value);
        this.amountField = (TextInputEditText) view.findViewById(R.id.field_label);
        // The amount watcher uses mode 0 and the percent watcher mode 1, matching FieldTextWatcher's
        // branches.
        this.amountField.addTextChangedListener(new FieldTextWatcher(this, 0));
        this.percentField.addTextChangedListener(new FieldTextWatcher(this, 1));
        this.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
    }
}
