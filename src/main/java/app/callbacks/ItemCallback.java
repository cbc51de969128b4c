package app.callbacks;

/**
 * Told which position of a list the user picked (IconListAdapter.callback).
 */
public interface ItemCallback {
    /**
     * position is the index of the picked row in the list.
     */
    void onSelected(Integer position);
}
