package app.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Hosts and path prefixes a URI must match to be rewritten.
 */
public final class UriFilter {
    public final ArrayList allowedHosts;
    public final ArrayList allowedPaths;

    public UriFilter(ArrayList hosts, ArrayList paths) {
        this.allowedHosts = hosts;
        this.allowedPaths = paths;
    }

    // True when the URI's host ends with one of the hosts and its path starts with one of the paths.
    public static boolean matches(Uri uri, ArrayList hosts, ArrayList paths) {
        String host = uri.getHost();
        String path = uri.getPath();
        // A URI without a host or a path, such as an opaque one, never matches.
        if (host == null || path == null) {
            return false;
        }
        boolean hostMatch = false;
        Iterator it = hosts.iterator();
        while (it.hasNext()) {
            // Suffix match: host "a.example.com" matches the entry "example.com". An empty host
            // list never matches.
            if (host.endsWith((String) it.next())) {
                hostMatch = true;
            }
        }
        if (!hostMatch) {
            return false;
        }
        // An empty path list makes every URI fail, even when its host matched.
        Iterator it2 = paths.iterator();
        while (it2.hasNext()) {
            if (path.startsWith((String) it2.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends, so an existing parameter with the same name stays and both appear.
     */
    public static Uri withQueryParameter(Uri uri, String name, String value) {
        return uri.buildUpon().appendQueryParameter(name, value).build();
    }
}
