package app.recycler;

/**
 * Change callback: onChanged() for a whole-set change, onItemRangeChanged(start, count) for a range.
 */
public abstract class AdapterChangeObserver {
    public abstract void onChanged();

    public abstract void onItemRangeChanged(int start, int count);
}
