// Stand-in for Firebase's ComponentFactory interface (com.google.firebase.components; Firebase is
// not served): builds one component from its container.
package components;

public interface ComponentCreator {
    Object create(ComponentContainer container);
}
