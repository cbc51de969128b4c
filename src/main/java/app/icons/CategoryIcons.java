/*
 * Builds, once when the class loads, the ordered list of category icon drawables and the reverse
 * map from drawable id to icon index. iconFor turns a stored index into a drawable id, and
 * iconIndexes goes the other way. The order of the adds is what saved categories depend on: moving
 * an entry changes the icon every stored index points to.
 */
package app.icons;

import com.quaveren.splitbills.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The built-in category icons. A category stores the index of its icon in {@link #items}.
 */
public final class CategoryIcons {

    /** Drawable ids of the category icons and, last, the "All" row's icon, by icon index. */
    public static final ArrayList items = new ArrayList();

    /** Icon index of each drawable id in {@link #items}. */
    public static final HashMap iconIndexes = new HashMap();

    static {
        // Indexes 0 to 59 are the category icons, in the order of their names. Adding icons
        // anywhere but after ic_cat_59 would shift the indexes that follow.
        items.add(R.drawable.ic_cat_0);
        items.add(R.drawable.ic_cat_1);
        items.add(R.drawable.ic_cat_2);
        items.add(R.drawable.ic_cat_3);
        items.add(R.drawable.ic_cat_4);
        items.add(R.drawable.ic_cat_5);
        items.add(R.drawable.ic_cat_6);
        items.add(R.drawable.ic_cat_7);
        items.add(R.drawable.ic_cat_8);
        items.add(R.drawable.ic_cat_9);
        items.add(R.drawable.ic_cat_10);
        items.add(R.drawable.ic_cat_11);
        items.add(R.drawable.ic_cat_12);
        items.add(R.drawable.ic_cat_13);
        items.add(R.drawable.ic_cat_14);
        items.add(R.drawable.ic_cat_15);
        items.add(R.drawable.ic_cat_16);
        items.add(R.drawable.ic_cat_17);
        items.add(R.drawable.ic_cat_18);
        items.add(R.drawable.ic_cat_19);
        items.add(R.drawable.ic_cat_20);
        items.add(R.drawable.ic_cat_21);
        items.add(R.drawable.ic_cat_22);
        items.add(R.drawable.ic_cat_23);
        items.add(R.drawable.ic_cat_24);
        items.add(R.drawable.ic_cat_25);
        items.add(R.drawable.ic_cat_26);
        items.add(R.drawable.ic_cat_27);
        items.add(R.drawable.ic_cat_28);
        items.add(R.drawable.ic_cat_29);
        items.add(R.drawable.ic_cat_30);
        items.add(R.drawable.ic_cat_31);
        items.add(R.drawable.ic_cat_32);
        items.add(R.drawable.ic_cat_33);
        items.add(R.drawable.ic_cat_34);
        items.add(R.drawable.ic_cat_35);
        items.add(R.drawable.ic_cat_36);
        items.add(R.drawable.ic_cat_37);
        items.add(R.drawable.ic_cat_38);
        items.add(R.drawable.ic_cat_39);
        items.add(R.drawable.ic_cat_40);
        items.add(R.drawable.ic_cat_41);
        items.add(R.drawable.ic_cat_42);
        items.add(R.drawable.ic_cat_43);
        items.add(R.drawable.ic_cat_44);
        items.add(R.drawable.ic_cat_45);
        items.add(R.drawable.ic_cat_46);
        items.add(R.drawable.ic_cat_47);
        items.add(R.drawable.ic_cat_48);
        items.add(R.drawable.ic_cat_49);
        items.add(R.drawable.ic_cat_50);
        items.add(R.drawable.ic_cat_51);
        items.add(R.drawable.ic_cat_52);
        items.add(R.drawable.ic_cat_53);
        items.add(R.drawable.ic_cat_54);
        items.add(R.drawable.ic_cat_55);
        items.add(R.drawable.ic_cat_56);
        items.add(R.drawable.ic_cat_57);
        items.add(R.drawable.ic_cat_58);
        items.add(R.drawable.ic_cat_59);
        // The All icon comes last, at index 60, which makes 61 entries in all. Adding a category
        // icon before it moves it to 61.
        items.add(R.drawable.ic_account_all);
        // The map is filled after the list is complete, so each id maps to its final position. If
        // one drawable id appeared twice, the later index would overwrite the earlier one.
        for (int i = 0; i < items.size(); i++) {
            iconIndexes.put(items.get(i), i);
        }
    }

    /**
     * Drawable id of the icon at the given index.
     */
    public static int iconFor(int index) {
        // The cast unboxes the Integer that the autoboxing add stored. An index outside 0 to 60
        // throws IndexOutOfBoundsException; for example, iconFor(60) gives the All icon.
        return (Integer) items.get(index);
    }
}
