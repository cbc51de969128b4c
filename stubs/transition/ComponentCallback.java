// Stand-in for AndroidX Transition's TransitionListener (the R8-renamed "transition" names are
// not served).
package transition;

public interface ComponentCallback {
    void onStart(ComponentEvent event);

    void onEnd(ComponentEvent event);

    void onCancel(ComponentEvent event);

    void onPause();

    void onResume();
}
