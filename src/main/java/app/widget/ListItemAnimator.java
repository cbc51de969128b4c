package app.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The standard item animator of the app's lists.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
