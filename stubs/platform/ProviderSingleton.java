// Stand-in for Firebase's GlobalLibraryVersionRegistrar (com.google.firebase.platforminfo; Firebase
// is not served): the process-wide registry of library versions.
package platform;

import java.util.HashSet;
import java.util.Set;

public final class ProviderSingleton {
    public static volatile ProviderSingleton instance;
    public final Set<ProviderSource> versions = new HashSet<>();
    public final int kind;

    public ProviderSingleton(int kind) {
        this.kind = kind;
    }
}
