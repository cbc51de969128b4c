// Stand-in for Firebase's DefaultUserAgentPublisher (com.google.firebase.platforminfo; Firebase is
// not served): the library versions a user agent would be built from.
package platform;

import java.util.Set;

public final class DefaultUserAgentPublisher {
    public final Set<LibraryVersion> libraryVersions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
