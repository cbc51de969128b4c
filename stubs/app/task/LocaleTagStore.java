// Stand-in for AppCompat's AppLocalesStorageHelper.readLocales (newer than AppCompat 1.3.1): the
// app locale tags AppCompat stored in its record file, or "" when none were stored.
package app.task;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;

public final class LocaleTagStore {
    static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private LocaleTagStore() {
    }

    public static String getStoredTags(Context context) {
        String tags = "";
        try (FileInputStream in = context.openFileInput(FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    tags = parser.getAttributeValue(null, "application_locales");
                    break;
                }
            }
        } catch (Exception e) {
            // No stored record: no tags.
        }
        return tags == null ? "" : tags;
    }
}
