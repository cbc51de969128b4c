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

/**
 * Static state shared by the whole app: the parsed config, the filtered entries and the chosen
 * index.
 */
public abstract class AdConfig {
    public static JSONObject data = new JSONObject();
    public static int index;
    public static final ArrayList filteredItems = new ArrayList();
    public static WeakReference contextRef = new WeakReference(null);

    // Keeps the entries whose "language" pattern matches the current locale, or that have none.
    public static void loadLanguageFilters() {
        JSONArray jSONArray;
        try {
            // A null config is treated as an empty object, so a missing "array" key is reported
            // and the method returns early.
            jSONArray = (data == null ? new JSONObject() : data).getJSONArray("array");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "127");
            return;
        }
        ArrayList arrayList = filteredItems;
        try {
            // The list is cleared first, so a failure partway through leaves only the entries
            // added so far.
            arrayList.clear();
            String string = Locale.getDefault().toString();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                String string2 = jSONObject.getString("language");
                // An empty pattern matches every locale.
                if (string2.isEmpty()) {
                    arrayList.add(jSONObject);
                } else {
                    try {
                        Pattern patternCompile = Pattern.compile("" + string2);
                        // The pattern must match the whole locale string, for example "en_US", not
                        // just part of it.
                        if (patternCompile.matcher(string).matches()) {
                            arrayList.add(jSONObject);
                        }
                    } catch (Exception e2) {
                        AppUtils.logError(e2, "sampleCodeMOAD", "217");
                        // An entry with an invalid pattern is kept rather than dropped.
                        arrayList.add(jSONObject);
                    }
                }
            }
        } catch (Exception e3) {
            AppUtils.logError(e3, "sampleCodeMOAD", "127");
        }
    }

    public static String getBackground(JSONObject jSONObject) {
        try {
            return "" + jSONObject.getString("background");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "93");
            return "";
        }
    }

    public static String getImage(JSONObject jSONObject) {
        try {
            return "" + jSONObject.getString("image");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "84");
            return "";
        }
    }

    /**
     * If line1 holds a number such as "0x7f..." or a decimal id, it is replaced by that string
     * resource; otherwise the raw text is kept.
     */
    public static String getLine1(JSONObject jSONObject) {
        String string;
        try {
            string = "" + jSONObject.getString("line1");
            try {
                Context context = (Context) contextRef.get();
                if (context != null) {
                    string = context.getString(Integer.decode(string).intValue());
                }
            } catch (Exception e) {
                Log.d("sampleCodeMOAD", " (*) line 1 not a number R value");
            }
        } catch (Exception e2) {
            AppUtils.logError(e2, "sampleCodeMOAD", "47");
            string = "";
        }
        return string;
    }

    public static String getLine2(JSONObject jSONObject) {
        try {
            return "" + jSONObject.getString("line2");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "56");
            return "";
        }
    }

    public static String getLink(JSONObject jSONObject) {
        try {
            return "" + jSONObject.getString("link");
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "102");
            return "";
        }
    }

    /**
     * Unparseable input resets the config to an empty object, never to null.
     */
    public static void setData(String str) {
        try {
            data = new JSONObject(str);
            Log.d("sampleCodeMOAD", "data: " + data);
        } catch (Exception e) {
            AppUtils.logError(e, "sampleCodeMOAD", "112");
            data = new JSONObject();
        }
    }

    public static void setIndex(int i) {
        // Wraps into range, for example i=7 with 3 items gives 1. A non-zero i with an empty list
        // throws ArithmeticException.
        index = i == 0 ? 0 : Math.max(0, i) % filteredItems.size();
        Log.d("sampleCodeMOAD", "set nb to: " + index);
    }
}
