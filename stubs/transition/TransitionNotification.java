// Stand-in for AndroidX Transition's TransitionNotification (newer than the transition version
// served): tells one listener of one transition event.
package transition;

import androidx.transition.Transition;

public interface TransitionNotification {
    void notifyListener(Transition.TransitionListener listener, Transition transition);
}
