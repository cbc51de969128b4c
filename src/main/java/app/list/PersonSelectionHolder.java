/*
 * Holds the views of one row of the person selection list and sets the row's click listeners.
 * Tapping the main content toggles the checkbox, which fires whatever checked-change listener the
 * adapter bound; tapping the action area saves the group editor's inputs and goes back. The
 * adapter sets selection on each bind, and that listener reads it.
 */
package app.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaveren.splitbills.R;

import app.widget.ListHolder;

public final class PersonSelectionHolder extends ListHolder {
    public final LinearLayout actionLayout;
    public final CheckBox checkBox;
    public final RelativeLayout contentLayout;
    public final ImageView iconView;
    public final View itemView;
    /**
     * Gives the action row's listener a route to the adapter's controller.
     */
    public final PersonSelectionAdapter owner;
    public final TextView subtitleView;
    public final TextView titleView;
    public SelectableItem selection;

    public PersonSelectionHolder(PersonSelectionAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        this.titleView = (TextView) view.findViewById(R.id.text1);
        this.subtitleView = (TextView) view.findViewById(R.id.text2);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.checkBox = (CheckBox) view.findViewById(R.id.selected);
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.main_content);
        this.actionLayout = (LinearLayout) view.findViewById(R.id.action_content);
        this.itemView = view;
        this.contentLayout.setOnClickListener(new RowClickListener(this, 0));
        this.actionLayout.setOnClickListener(new RowClickListener(this, 1));
    }
}
