// Stand-in for AndroidX Transition's TransitionNotification (the R8-renamed "transition" names are
// not served): tells one listener of one transition event.
package transition;

public interface ComponentRegistrarLink {
    void notifyListener(ComponentCallback callback, ComponentEvent event);
}
