// Stand-in for Firebase's DefaultUserAgentPublisher (com.google.firebase.platforminfo; Firebase is
// not served): the library versions a user agent would be built from.
package platform;

import java.util.Set;

public final class ProviderRegistry {
    public final Set<ProviderSource> libraryVersions;
    public final ProviderSingleton registrar;

    public ProviderRegistry(Set<ProviderSource> libraryVersions, ProviderSingleton registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
