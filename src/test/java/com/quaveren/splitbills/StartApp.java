package com.quaveren.splitbills;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import app.ui.fragments.IntroPagerFragment;

/**
 * The host's part of starting the app (README: the start command): starts MainActivity, prints the
 * toolbar title and what the first screen lists, and writes the window to target/screen.png.
 * On a fresh install the first screen is the welcome pager: the launcher prints it, then presses
 * its next button through to the end as a first-time user does, which opens the groups screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * setup() drives the activity through create, start, resume and visible, so the decor view is
     * attached before it is printed or drawn.
     */
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        print(activity.getWindow().getDecorView());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment the manager lists is taken as the screen on top. With no fragment
        // added, get(-1) throws.
        Fragment top = fragments.get(fragments.size() - 1);
        if (top instanceof IntroPagerFragment) {
            IntroPagerFragment welcome = (IntroPagerFragment) top;
            // Each click moves one page. The loop stops only when a click removes the pager
            // fragment, so a next button that never finishes it keeps the test running.
            while (welcome.isAdded()) {
                welcome.nextButton.performClick();
                Host.settle();
            }
            System.out.println("after the welcome pager, title: " + activity.getSupportActionBar().getTitle());
            print(activity.getWindow().getDecorView());
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the window must have been laid out.
        // NATIVE graphics mode makes draw render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target folder is missing. PNG is lossless, so the quality
        // of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Prints the texts of the visible tabs, list rows and labels of the first screen. */
    private static void print(View view) {
        // A hidden view's whole subtree is skipped, including any children marked visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        // Only the adapter's item count is printed, since off-screen rows are not children to
        // walk.
        if (view instanceof RecyclerView) System.out.println("  [list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
