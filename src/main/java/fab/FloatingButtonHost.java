package fab;

import android.animation.Animator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The button side of the show/hide and elevation animations: offsets added to elevation, the
 * current image scale, the running animator and its state (0 idle, 1 hiding, 2 showing).
 */
public class FloatingButtonHost extends ShadowHost {
    public FloatingActionButton button;
    public float hoverOffset;
    public float pressOffset;
    public float imageScale = 1.0F;
    public int animState;
    public Animator currentAnimator;

    // Scales the button image by scale around the centre of its drawable.
    public final void computeImageMatrix(float scale, Matrix matrix) {
        // Reset first, so a reused matrix never keeps an earlier scale; with no drawable, the
        // matrix stays at identity.
        matrix.reset();
        Drawable drawable = button.getDrawable();
        if (drawable != null) {
            // For example, a 40x40 drawable at scale 0.5 shrinks toward (20, 20).
            matrix.postScale(scale, scale, drawable.getIntrinsicWidth() / 2.0F, drawable.getIntrinsicHeight() / 2.0F);
        }
    }
}
