// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader under its obfuscated
// name q_2 (emoji2 1.0.0 is used, but holds that loader only as a package-private nested class):
// the context (a), the lock (d), the waiting callback (h), the font fetch (d()) and the clean-up
// after loading (b()).
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class q_2 {
    public final Context a;
    public final FontRequest request;
    public final Object d = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback h;

    public q_2(Context context, FontRequest request) {
        this.a = context.getApplicationContext();
        this.request = request;
    }

    /** retrieveFontInfo: the first font the provider returns for the request. */
    public final FontsContractCompat.FontInfo d() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(a, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** cleanUp: the callback is dropped once loading has finished or failed. */
    public final void b() {
        synchronized (d) {
            h = null;
        }
    }
}
