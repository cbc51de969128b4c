// Stand-in for emoji2's MetadataRepo (the code's name SnackbarManager is a misnomer; emoji2 is not
// served): the emoji typeface and the metadata buffer read from the font file.
package emoji;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public class SnackbarManager {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public SnackbarManager(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
