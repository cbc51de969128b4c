/*
 * Callbacks through which text styling reads a target's state, pushes state changes and asks it to
 * redo its layout.
 */
package ui.text;

public interface StatefulTarget {
    boolean onStateChange(int[] state);
    int[] getState();
    void invalidateLayout();
}
