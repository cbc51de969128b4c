// Stand-in for Firebase's OptionalProvider (com.google.firebase.components; Firebase is not
// served): a provider set at most once (result, UNSET until then) and the handler waiting for it.
package components;

import app.component.ComponentFactory;

import providers.Provider;

public class OptionalProvider implements Provider {
    public static final Provider UNSET = () -> null;

    public volatile Provider result = UNSET;
    public ComponentFactory factory;

    @Override
    public Object get() {
        return result.get();
    }
}
