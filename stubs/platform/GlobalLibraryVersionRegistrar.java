// Stand-in for Firebase's GlobalLibraryVersionRegistrar (com.google.firebase.platforminfo; Firebase
// is not served): the process-wide registry of library versions.
package platform;

import java.util.HashSet;
import java.util.Set;

public final class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar instance;
    public final Set<LibraryVersion> versions = new HashSet<>();
    public final int kind;

    public GlobalLibraryVersionRegistrar(int kind) {
        this.kind = kind;
    }
}
