/*
 * Holds an ad configuration parsed from JSON in shared static state and filters its entries by the
 * device locale. setData replaces data, loadLanguageFilters rebuilds filteredItems from the
 * "array" in data, and setIndex wraps a position into that filtered list, so filtering has to run
 * before setIndex is given a nonzero value. The getters each read one string field of an entry and
 * return an empty string, after logging, when the field is missing. getLine1 also tries to resolve
 * its value as a string resource id through contextRef.
 */
package ads;

import android.content.Context;
import android.util.Log;

import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdConfig {
    /**
     * Parsed configuration. setData falls back to an empty object on bad JSON, so the shown code
     * never leaves it null.
     */
    public static JSONObject data = new JSONObject();
    /**
     * Position into filteredItems, kept in the range 0 to size minus 1 by setIndex.
     */
    public static int index;
    /**
     * Entries kept by loadLanguageFilters. The list is cleared and refilled from scratch on each
     * successful call.
     */
    public static final ArrayList filteredItems = new ArrayList();
    /**
     * Context that getLine1 uses to resolve resource ids. It starts empty, so line1 stays raw text
     * until a context is stored.
     */
    public static WeakReference contextRef = new WeakReference(null);

    // Keeps the entries whose "language" pattern matches the current locale, or that have none.
    public static void loadLanguageFilters() {
        JSONArray entries;
        try {
            // A missing "array" throws and returns before the clear, so the previously filtered
            // list survives.
            entries = (data == null ? new JSONObject() : data).getJSONArray("array");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "127");
            return;
        }
        ArrayList items = filteredItems;
        try {
            items.clear();
            // Locale text such as en_US. matches() must cover all of it, so the pattern "en.*"
            // keeps an entry for en_US while "en" alone does not.
            String locale = Locale.getDefault().toString();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = (JSONObject) entries.get(i);
                // getString throws for an entry without a "language" key, which ends the loop
                // through the outer catch and leaves only the entries added before it.
                String language = entry.getString("language");
                if (language.isEmpty()) {
                    items.add(entry);
                } else {
                    try {
                        Pattern pattern = Pattern.compile("" + language);
                        if (pattern.matcher(locale).matches()) {
                            items.add(entry);
                        }
                    } catch (Exception e2) {
                        // An invalid pattern keeps the entry rather than dropping it.
                        AppUtils.logError(e2, "sampleCodeMOAD", "217");
                        items.add(entry);
                    }
                }
            }
        } catch (Exception e3) {
            AppUtils.logError(e3, "sampleCodeMOAD", "127");
        }
    }

    /**
     * Like the other single-field getters, this returns "" and logs when the key is missing or the
     * entry is null.
     */
    public static String getBackground(JSONObject entry) {
        try {
            return "" + entry.getString("background");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "93");
            return "";
        }
    }

    public static String getImage(JSONObject entry) {
        try {
            return "" + entry.getString("image");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "84");
            return "";
        }
    }

    public static String getLine1(JSONObject entry) {
        String line1;
        try {
            line1 = "" + entry.getString("line1");
            try {
                Context context = (Context) contextRef.get();
                if (context != null) {
                    // Integer.decode accepts decimal, 0x-hex and #-hex text, so "0x10" gives id
                    // 16. Plain text fails to parse, and so does an unknown id, and in both cases
                    // the raw string is kept.
                    line1 = context.getString(Integer.decode(line1).intValue());
                }
            } catch (Exception e) {
                Log.d("sampleCodeMOAD", " (*) line 1 not a number R value");
            }
        } catch (Exception e2) {
            AppUtils.logError(e2, "sampleCodeMOAD", "47");
            line1 = "";
        }
        return line1;
    }

    public static String getLine2(JSONObject entry) {
        try {
            return "" + entry.getString("line2");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "56");
            return "";
        }
    }

    public static String getLink(JSONObject entry) {
        try {
            return "" + entry.getString("link");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "102");
            return "";
        }
    }

    public static void setData(String json) {
        try {
            // On a parse failure data becomes an empty object, so a later loadLanguageFilters
            // finds no "array" and leaves the filtered list untouched.
            data = new JSONObject(json);
            Log.d("sampleCodeMOAD", "data: " + data);
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "112");
            data = new JSONObject();
        }
    }

    public static void setIndex(int i) {
        // Negative values clamp to 0 before wrapping: with 3 filtered entries, 7 gives 1 and -4
        // gives 0. Zero skips the modulo, so it works even with no entries.
        index = i == 0 ? 0 : Math.max(0, i) % filteredItems.size();
        Log.d("sampleCodeMOAD", "set nb to: " + index);
    }
}
