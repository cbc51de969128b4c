/*
 * Function that maps a string value to a new list built from the given URIs. Each URI that passes
 * the filter's host and path check gets the value added as the "nas" query parameter.
 */
package app.cache;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Function;

public final class UriRewriter implements Function {
    public final UriFilter filter;
    public final ArrayList uris;

    public UriRewriter(UriFilter filter, ArrayList uris) {
        this.filter = filter;
        this.uris = uris;
    }

    @Override
    public final Object apply(Object obj) {
        String value = (String) obj;
        UriFilter uriFilter = this.filter;
        ArrayList rewritten = new ArrayList();
        Iterator it = this.uris.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            boolean z = false;
            // An empty or null value disables rewriting, so every URI is added unchanged. The
            // output keeps the input's order and size.
            if (UriFilter.matches(uri, uriFilter.allowedHosts, uriFilter.allowedPaths) && !TextUtils.isEmpty(value)) {
                z = true;
            }
            if (z) {
                rewritten.add(UriFilter.withQueryParameter(uri, "nas", value));
            } else {
                rewritten.add(uri);
            }
        }
        return rewritten;
    }
}
