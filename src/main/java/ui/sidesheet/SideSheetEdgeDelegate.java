/*
 * Supplies the edge-dependent geometry of a side sheet, and every method switches on the edge
 * value. Results are built from the behavior's parentWidth, childWidth, innerMargin and
 * parentInnerEdge fields, which are read at call time, so those fields must be current before any
 * call. getExpandedOffset and getHiddenOffset feed getSlideOffset, getMinPosition and
 * isReleasedNearHidden. setMargin is the writer the margin animation uses.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SheetDelegate;
import com.google.android.material.sidesheet.SideSheetBehavior;

// edge 0: sheet attached to the left edge of the parent; any other value: the right edge.
public final class SideSheetEdgeDelegate extends SheetDelegate {
    public final SideSheetBehavior sheetBehavior;
    public final int edge;

    @Override
    public final int getExpandedOffset() {
        switch (edge) {
            case 0 : {
                // Clamped at 0; for example, parentInnerEdge 0 and innerMargin 16 give 16.
                return Math.max(0, sheetBehavior.parentInnerEdge + sheetBehavior.innerMargin);
            }
            default : {
                // For example, parentWidth 1080, childWidth 400 and innerMargin 20 give 660; a
                // child plus margin wider than the parent clamps to 0.
                return Math.max(0, sheetBehavior.parentWidth - sheetBehavior.childWidth - sheetBehavior.innerMargin);
            }
        }
    }


    @Override
    public final void adjustMargin(ViewGroup.MarginLayoutParams params, int position, int margin) {
        switch (edge) {
            case 0 : {
                // Positions beyond parentWidth leave the params untouched; otherwise the given
                // margin is stored as it is.
                if (position <= sheetBehavior.parentWidth) {
                    params.leftMargin = margin;
                    return;
                }
                return;
            }
            default : {
                int width = sheetBehavior.parentWidth;
                if (position <= width) {
                    // The right margin is derived from the position and the margin argument is
                    // ignored; for example, width 1080 and position 900 give 180.
                    params.rightMargin = width - position;
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final int getHiddenOffset() {
        switch (edge) {
            case 0 : {
                // Places the sheet fully past the left edge; for example, childWidth 300 and
                // innerMargin 20 give −320. The right-edge sheet hides at parentWidth, just past
                // the right edge.
                return -sheetBehavior.childWidth - sheetBehavior.innerMargin;
            }
            default : {
                return sheetBehavior.parentWidth;
            }
        }
    }

    @Override
    public final int getInnerEdge() {
        switch (edge) {
            case 0 : {
                return sheetBehavior.innerMargin;
            }
            default : {
                return sheetBehavior.parentWidth;
            }
        }
    }

    @Override
    public final int getMinPosition() {
        switch (edge) {
            case 0 : {
                // Unlike the hidden offset, this leaves out innerMargin; the right-edge sheet
                // cannot move left of its expanded offset.
                return -sheetBehavior.childWidth;
            }
            default : {
                return getExpandedOffset();
            }
        }
    }


    @Override
    public final int getOuterEdge(View view) {
        switch (edge) {
            case 0 : {
                // innerMargin is added on the side of the sheet that faces the parent's interior.
                return view.getRight() + sheetBehavior.innerMargin;
            }
            default : {
                return view.getLeft() - sheetBehavior.innerMargin;
            }
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout layout) {
        switch (edge) {
            case 0 : {
                return layout.getLeft();
            }
            default : {
                return layout.getRight();
            }
        }
    }


    @Override
    public final int getSheetEdge() {
        switch (edge) {
            case 0 : {
                // The returned value is the reverse of the edge value: 1 for edge 0 and 0
                // otherwise.
                return 1;
            }
            default : {
                return 0;
            }
        }
    }

    @Override
    public final boolean isExpandingVelocity(float xVelocity) {
        switch (edge) {
            case 0 : {
                // Expanding means moving toward the parent's interior: rightward for a left sheet
                // and leftward for a right sheet.
                return xVelocity > 0.0f;
            }
            default : {
                return xVelocity < 0.0f;
            }
        }
    }

    @Override
    public final boolean isReleasedNearHidden(View view) {
        switch (edge) {
            case 0 : {
                // Integer midpoint between the expanded and hidden offsets; for example, 20 and
                // −320 give 170, so a right side below 170 counts as near hidden.
                return view.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
            }
            default : {
                int left = view.getLeft();
                int midpoint = sheetBehavior.parentWidth;


                // Midpoint between the expanded offset and parentWidth; for example, 660 and 1080
                // give 870, so a left side past 870 counts as near hidden.
                midpoint = (getExpandedOffset() + midpoint) / 2;

                return left > midpoint;
            }
        }
    }

    @Override
    public final boolean isSwipeSignificant(float xVelocity, float yVelocity) {
        switch (edge) {
            case 0 : {
                // Only horizontally dominant swipes count, and then only above 500 in absolute x
                // velocity; both branches apply the same test.
                if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    float speed = Math.abs(xVelocity);
                    sheetBehavior.getClass();
                    return speed > 500;
                }
                return false;
            }
            default : {
                if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    float speed = Math.abs(xVelocity);
                    sheetBehavior.getClass();
                    return speed > 500;
                }
                return false;
            }
        }
    }

    @Override
    public final int getEdgeMargin(ViewGroup.MarginLayoutParams params) {
        switch (edge) {
            case 0 : {
                return params.leftMargin;
            }
            default : {
                return params.rightMargin;
            }
        }
    }

    @Override
    public final float getSlideOffset(int position) {
        switch (edge) {
            case 0 : {
                float hiddenOffset = getHiddenOffset();
                // Gives 0 when hidden and 1 when expanded. For example, hidden −320, expanded 20
                // and position −150 give 0.5.
                return ((float) (position) - hiddenOffset) / ((float) (getExpandedOffset()) - hiddenOffset);
            }
            default : {
                float f = sheetBehavior.parentWidth;
                // Gives 0 at G and 1 at the expanded offset. For example, G 1080, expanded 660 and
                // position 870 give 0.5. If G equals the expanded offset, float division yields NaN or
                // infinity instead of throwing.
                return (f - (float) (position)) / (f - (float) (getExpandedOffset()));
            }
        }
    }

    @Override
    public final boolean shouldHide(View view, float yVelocity) {
        switch (edge) {
            case 0 : {
                float left = view.getLeft();
                SideSheetBehavior behavior = sheetBehavior;
                // Adds the view's left position to yVelocity scaled by hideFriction and hides when
                // the absolute sum exceeds 0.5; for example, left 0 with no velocity stays, while
                // left 10 hides.
                float yc = (float) Math.abs((left + yVelocity * behavior.hideFriction));
                behavior.getClass();
                return yc > 0.5f;
            }
            default : {
                float viewRight = view.getRight();
                SideSheetBehavior behavior = sheetBehavior;
                // The right-edge branch makes the same test with the view's right position.
                float yc = (float) Math.abs(viewRight + yVelocity * behavior.hideFriction);
                behavior.getClass();
                return yc > 0.5f;
            }
        }
    }

    /**
     * Reads the same field as getEdgeMargin.
     */
    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams params) {
        switch (edge) {
            case 0 : {
                return params.leftMargin;
            }
            default : {
                return params.rightMargin;
            }
        }
    }

    @Override
    public final void setMargin(ViewGroup.MarginLayoutParams params, int margin) {
        switch (edge) {
            case 0 : {
                // Written without the position check that adjustMargin makes.
                params.leftMargin = margin;
                return;
            }
            default : {
                params.rightMargin = margin;
                return;
            }
        }
    }




    public SideSheetEdgeDelegate(SideSheetBehavior behavior, int edge) {
        super();
        // edge is not checked, so any value other than 0 takes the right-edge branches.
        this.edge = edge;
        this.sheetBehavior = behavior;
    }
}
