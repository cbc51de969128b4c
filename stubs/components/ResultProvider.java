// Stand-in for Firebase's OptionalProvider (com.google.firebase.components; Firebase is not
// served): a provider set at most once (result, UNSET until then) and the handler waiting for it.
package components;

import app.component.ComponentFactory;

import providers.LoadResult;

public class ResultProvider implements LoadResult {
    public static final LoadResult UNSET = () -> null;

    public volatile LoadResult result = UNSET;
    public ComponentFactory factory;

    @Override
    public Object get() {
        return result.get();
    }
}
