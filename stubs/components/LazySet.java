// Stand-in for Firebase's LazySet (com.google.firebase.components; Firebase is not served): the
// providers queued while the set is not yet built (pending) and the values once it is (values).
package components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LazySet {
    public volatile Set values;
    public final Set pending = ConcurrentHashMap.newKeySet();
}
