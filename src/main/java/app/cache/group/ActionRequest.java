/*
 * Holds one record whose fields are mirrored as a JSON object in json and stored as column d of
 * table G, opened through GroupDatabaseHelper with kind 0. toJson stamps the times through touch
 * and writes the fields out, and fromJson reads them back, so json and the fields agree only right
 * after one of them runs. save serializes and then updates the row whose _id matches id, inserting
 * a new row when none matches. loadAll and loadById build objects from stored rows.
 */
package app.cache.group;

import logging.ErrorLogger;
import app.util.AppUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionRequest {
    /**
     * Stays -1 until loadAll, loadById or a successful insert in save sets it from the row key.
     */
    public long id = -1;
    /**
     * Text form of the fields, refreshed by toJson and parsed by fromJson; the setters change
     * fields without touching it.
     */
    public String json = "";
    public String name = "";
    public String description = "";
    public String currency = "";
    /**
     * Raw list expected to hold Long values: fromJson adds longs and toJson casts each element to
     * long, so any other element type makes toJson fail and leave json as it was.
     */
    public ArrayList participants = new ArrayList();
    public String picture = "";
    public String color = "";
    /**
     * Holds "1" after setFlag(true) and "" after setFlag(false), but fromJson copies whatever
     * string is stored.
     */
    public String closedFlag = "";
    public String createdAt = "";
    public String updatedAt = "";

    public ActionRequest() {
        synchronized (this) {
            // setDate writes createdAt and updatedAt, not closedFlag, so a new object starts with both set
            // to the current time.
            setDate(AppUtils.formatDate(Calendar.getInstance().getTime()));
        }
    }

    /**
     * Counts save calls across all instances and is never reset here.
     */
    public static long saveCount = 0;

    /**
     * Parses at once, so a malformed string is logged and can leave the fields partly updated, as
     * fromJson describes.
     */
    public final synchronized void setJson(String json) {
        this.json = json;
        fromJson();
    }

    /**
     * Only an empty or null createdAt takes the timestamp, so a createdAt set earlier survives touch.
     */
    public final synchronized void setTimestamp(String timestamp) {
        this.updatedAt = timestamp;
        if (createdAt == null || createdAt.isEmpty())
            this.createdAt = timestamp;
    }

    public final synchronized void setName(String name) {
        this.name = name;
    }

    public final synchronized void setDescription(String description) {
        this.description = description;
    }

    public final synchronized void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Color.argb rebuilds the same int, written as eight hex digits: 0x00FF0000 gives "#00ff0000".
     */
    public final synchronized void setColor(int value) {
        int alpha = (value >> 24) & 0xff;
        int red = (value >> 16) & 0xff;
        int green = (value >> 8) & 0xff;
        int blue = value & 0xff;
        this.color = "#" + String.format("%08x", Color.argb(alpha, red, green, blue));
    }

    public final synchronized void setDate(String date) {
        this.createdAt = date;
        this.updatedAt = date;
    }

    /**
     * This flag is stored in closedFlag, the field serialized under the key "di".
     */
    public final synchronized void setFlag(boolean flag) {
        closedFlag = flag ? "1" : "";
    }

    public final synchronized void setParticipants(ArrayList participants) {
        this.participants = participants;
    }

    /**
     * Keys are read in a fixed order and getString throws on a missing key, so fields before the
     * failing key take new values and later ones keep old ones: a missing "pi" updates name,
     * description, currency and participants but nothing from picture onward. The error is logged,
     * not thrown.
     */
    public final synchronized void fromJson() {
        try {
            JSONObject object = new JSONObject(json);
            name = object.getString("na");
            description = object.getString("de");
            currency = object.getString("cu");
            JSONArray list = object.getJSONArray("pa");
            // Clears the list in place, which also empties a list the caller passed to
            // setParticipants, since that method stores the same reference.
            participants.clear();
            for (int i = 0; i < list.length(); i++)
                participants.add(list.getLong(i));
            picture = object.getString("pi");
            color = object.getString("co");
            closedFlag = object.getString("di");
            createdAt = object.getString("ca");
            updatedAt = object.getString("ua");
        } catch (Exception e) {
            Log.e("demoStudioG", new StringBuilder().append("G36: ").append(e.getMessage()).append(toString()).toString());
        }
    }

    /**
     * Calls touch first, so updatedAt changes on every serialization, and so does an empty
     * createdAt.
     */
    public final synchronized void toJson() {
        try {
            touch();
            JSONObject object = new JSONObject();
            object.put("na", name);
            object.put("de", description);
            object.put("cu", currency);
            JSONArray list = new JSONArray();
            Iterator iterator = participants.iterator();
            while (iterator.hasNext())
                list.put((long) iterator.next());
            object.put("pa", list);
            object.put("pi", picture);
            object.put("co", color);
            object.put("di", closedFlag);
            object.put("ca", createdAt);
            object.put("ua", updatedAt);
            this.json = object.toString();
        } catch (Exception e) {
            Log.e("demoStudioG", new StringBuilder().append("G44: ").append(e.getMessage()).append(toString()).toString());
        }
    }

    /**
     * Reads every row of G in ascending _id order and returns one parsed object per row. An
     * exception inside the loop stops it and returns the objects built so far; one while opening
     * or querying is logged and returns an empty list.
     */
    public static ArrayList loadAll(Context context) {
        ArrayList list = new ArrayList();
        try {
            ActionRequest object;
            SQLiteDatabase database = new GroupDatabaseHelper(context, 0).getReadableDatabase();
            Cursor cursor = database.query("G", null, null, null, null, null, "_id ASC");
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // The constructor stamps the current time, which ca and ua overwrite when the
                    // stored JSON parses.
                    object = new ActionRequest();
                    // Integer.parseInt means a key outside int range throws and ends loading at
                    // that row.
                    long rowId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                    synchronized (object) {
                        object.id = rowId;
                    }
                    object.setJson(cursor.getString(cursor.getColumnIndexOrThrow("d")));
                    object.fromJson();
                    list.add(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cursor.close();
                database.close();
                return list;
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("G262: "), "demoStudioG");
        }
        return list;
    }

    public final synchronized void touch() {
        setTimestamp(AppUtils.formatDate(Calendar.getInstance().getTime()));
    }

    /**
     * Serializes first, so the stored text always carries a fresh updatedAt.
     */
    public final synchronized void save(Context context) {
        saveCount++;
        toJson();
        GroupDatabaseHelper helper = new GroupDatabaseHelper(context, 0);
        int count;
        SQLiteDatabase database = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("d", json);
        // Matches rows whose _id is LIKE the decimal text of id, so id 7 gives the argument "7".
        count = database.update("G", values, "_id LIKE ?", new String[]{new StringBuilder().append("").append(id).toString()});
        database.close();
        // Zero rows updated means no row has this id, so a new row is inserted with a key that
        // SQLite assigns, and that key becomes id.
        if (count == 0) {
            database = helper.getWritableDatabase();
            ContentValues insertValues = new ContentValues();
            insertValues.put("d", json);
            long insert = database.insert("G", null, insertValues);
            database.close();
            // On a failed insert id keeps its old value, so a later save again tries an update and
            // then an insert.
            if (insert == -1)
                Log.e("demoStudioG", "Data not stored in DB!");
            else {
                id = insert;
                Log.d("demoStudioG", "Data stored in DB!");
            }
        } else
            Log.d("demoStudioG", "Data updated in DB!");
    }

    /**
     * Loads the first row whose _id is LIKE idText. With no match the read throws and the object
     * is left unchanged; otherwise id and json are set and then parsed.
     */
    public final void loadById(Context context, String idText) {
        SQLiteDatabase database = new GroupDatabaseHelper(context, 0).getReadableDatabase();
        Cursor cursor = database.query("G", null, "_id like ?", new String[]{idText}, null, null, "_id ASC");
        try {
            cursor.moveToFirst();
            id = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
            json = cursor.getString(cursor.getColumnIndexOrThrow("d"));
        } catch (Exception e) {
            e.printStackTrace();
            cursor.close();
            database.close();
            return;
        }
        cursor.close();
        database.close();
        fromJson();
    }

    /**
     * "#00ff0000" from setColor(0x00FF0000) gives that int back, while the empty default or any
     * malformed text is logged and yields Color.BLACK.
     */
    public final int getColorValue() {
        try {
            return Color.parseColor(this.color);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("G126: "), "demoStudioG");
        }
        return Color.BLACK;
    }

    @Override
    public final String toString() {
        return "\n" + super.toString() + "\n<<demoStudioG>> " + id + ": " + json;
    }
}
