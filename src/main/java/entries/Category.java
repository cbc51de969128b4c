package entries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import org.json.JSONObject;

import java.util.ArrayList;

import app.bills.BillDbHelper;
import logging.ErrorLogger;

/**
 * A bill category, stored as JSON in column d of table C in Category.db: na name, ic icon index,
 * co colour, ar "1" when hidden.
 */
public final class Category implements Comparable<Category> {
    /** Bumped on every save, so lists can tell that the categories changed. */
    public static long version = 0;

    /**
     * With -1 the update in save matches no row, so the first save inserts one and takes its id.
     */
    public long id = -1;
    public String name = "";
    public int iconIndex = 0;
    public String color = "";
    public String flag = "";

    public final synchronized void setId(long id) {
        this.id = id;
    }

    public final synchronized void setName(String name) {
        this.name = name;
    }

    public final synchronized void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public final synchronized void setColor(int value) {
        // Stored as # plus eight hex digits, alpha first; for example, 0xFF336699 becomes
        // "#ff336699".
        this.color = "#" + String.format("%08x", value);
    }

    /** Color.GRAY when no colour is set or it cannot be parsed. */
    public final int getColor() {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.GRAY;
        }
    }

    public final synchronized void setFlag(boolean hidden) {
        this.flag = hidden ? "1" : "";
    }

    public final synchronized String toJson() throws org.json.JSONException {
        // These keys must match the ones fromJson reads.
        return new JSONObject().put("na", name).put("ic", iconIndex).put("co", color).put("ar", flag).toString();
    }

    public final synchronized void fromJson(String json) throws org.json.JSONException {
        JSONObject o = new JSONObject(json);
        // A missing key reads as "" or 0 instead of throwing, so a row lacking a field still
        // loads.
        name = o.optString("na");
        iconIndex = o.optInt("ic");
        color = o.optString("co");
        flag = o.optString("ar");
    }

    /** Updates the row with this id, or inserts a new row and takes its id. */
    public final synchronized void save(Context context) {
        // The counter is bumped before the write, so it changes even when the save fails.
        version++;
        try {
            SQLiteDatabase database = new BillDbHelper(context).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("d", toJson());
            // Update first; a count of 0 means no row has this id.
            int count = database.update("C", values, "_id = ?", new String[]{Long.toString(id)});
            // insert returns -1 when it fails, which leaves the entry looking unsaved.
            if (count == 0)
                id = database.insert("C", null, values);
            database.close();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("C59: "), "demoStudioC");
        }
    }

    /** Loads the row with the given id; an unknown id leaves the entry as it was. */
    public final synchronized void load(Context context, String idText) {
        try {
            SQLiteDatabase database = new BillDbHelper(context).getReadableDatabase();
            // idText is bound as an argument and never placed into the SQL text.
            Cursor cursor = database.query("C", null, "_id = ?", new String[]{idText}, null, null, null);
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                // id is set before fromJson, so unreadable JSON leaves the new id paired with the
                // old fields.
                fromJson(cursor.getString(cursor.getColumnIndexOrThrow("d")));
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("C77: "), "demoStudioC");
        }
    }

    /** All categories in _id order; an error returns the ones read so far. */
    public static ArrayList loadAll(Context context) {
        // Holds Category objects.
        ArrayList list = new ArrayList();
        try {
            SQLiteDatabase database = new BillDbHelper(context).getReadableDatabase();
            // Sorted by _id, not by name; sort with compareTo for name order.
            Cursor cursor = database.query("C", null, null, null, null, null, "_id ASC");
            while (cursor.moveToNext()) {
                Category entry = new Category();
                entry.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                entry.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("d")));
                list.add(entry);
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("C96: "), "demoStudioC");
        }
        return list;
    }

    @Override
    public final int compareTo(Category other) {
        // Only the name counts, ignoring case, so two categories with the same name compare equal
        // even when their ids differ.
        return name.compareToIgnoreCase(other.name);
    }
}
