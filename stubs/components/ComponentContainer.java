// Stand-in for Firebase's ComponentContainer (com.google.firebase.components; Firebase is not
// served): hands a component factory the instances and sets it depends on.
package components;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);

    <T> Object getProvider(Class<T> type);
}
