package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Item animator base, written on the public RecyclerView.ItemAnimator API: the RecyclerView's own
 * listener (set by RecyclerView.setItemAnimator) does the unhide/recycle work when an animation ends.
 */
public abstract class BaseItemAnimator extends RecyclerView.ItemAnimator {
    public ArrayList b;
    public long c;
    public long d;
    public long e;
    public long f;

    /**
     * Does nothing for an invalid holder (no adapter position). Otherwise its old position is read.
     */
    public static void readOldPosition(RecyclerView.ViewHolder holder) {
        if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        holder.getOldPosition();
    }

    public abstract boolean animateChange(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

    public abstract void endAnimation(RecyclerView.ViewHolder holder);

    public abstract void endAnimations();

    public abstract boolean isRunning();

    /**
     * Tells the RecyclerView the holder's animation ended; it makes the holder recyclable again and
     * removes or recycles its view.
     */
    public final void dispatchFinished(RecyclerView.ViewHolder holder) {
        dispatchAnimationFinished(holder);
    }
}
