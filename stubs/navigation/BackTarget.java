// Stand-in for Material's MaterialBackHandler (newer than material 1.2.1): the view that handles a
// back gesture.
package navigation;

public interface BackTarget {
    void handleBackInvoked();
}
