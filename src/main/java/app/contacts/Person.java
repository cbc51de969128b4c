/*
 * Person is a contact record (first and last name, email, phone, color, enabled flag) that is
 * stored in table "P" as one JSON text column "d" keyed by _id. The fields are the working copy:
 * toJson packs them into json before save writes it, and the loaders read json from a row and then
 * call fromJson to fill the fields. The static loaders open a fresh GroupDatabaseHelper on each
 * call and return whatever rows parsed, even after a failure. loadSelected builds on loadAllAsMap
 * to pick out a request's participants. saveCount is shared by all instances.
 */
package app.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.provider.BaseColumns;
import android.util.Log;

import app.cache.group.ActionRequest;
import app.cache.group.GroupDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import logging.ErrorLogger;

public final class Person implements Comparable {
	/**
	 * Counts every call to save across all instances; nothing in this class reads or resets it.
	 */
	public static long saveCount;
	/**
	 * -1 until a row id is known; loadById, the loaders and a successful insert in save replace
	 * it.
	 */
	public long id = -1;
	public String json = "";
	public String firstName = "";
	public String lastName = "";
	public String email = "";
	public String phone = "";
	public String color = "";
	public String enabledFlag = "";
	
	
	
	/**
	 * Compares "first last" lowercased in the default locale, so case is ignored: "anna Zed"
	 * against "Anna bell" compares "anna zed" with "anna bell" and gives a positive result.
	 */
	public int compareByName(Person another) {
		Locale.getDefault();
		Object objectForName = firstName+" "+lastName;
		String nameTemp = String.valueOf(objectForName).toLowerCase();
		Locale.getDefault();
		Object objectForOtherName = String.valueOf(another.firstName+" "+another.lastName).toLowerCase();
		return nameTemp.compareTo(String.valueOf(objectForOtherName));
	}
	
	public synchronized void fromJson() {
		try {
			// Each getString throws when its key is missing, so fields read before the failing key
			// are updated and the rest keep their old values; the error is only logged.
			JSONObject jObject = new JSONObject(json);
			firstName = jObject.getString("fn");
			lastName = jObject.getString("ln");
			email = jObject.getString("em");
			color = jObject.getString("co");
			phone = jObject.getString("pi");
			enabledFlag = jObject.getString("ar");
		} catch (Exception e) {
			Log.e("demoAppLogs", "P109: "+e.getMessage()+this.toString());
		}
	}


	public synchronized void toJson() {
		try {
			// Writes the same six keys that fromJson reads, so a toJson then fromJson round trip
			// restores the fields; json is replaced only if every put succeeds.
			JSONObject jObject = new JSONObject();
			jObject.put("fn", firstName);
			jObject.put("ln", lastName);
			jObject.put("em", email);
			jObject.put("co", color);
			jObject.put("pi", phone);
			jObject.put("ar", enabledFlag);
			json = jObject.toString();
		} catch (Exception e) {
			Log.e("demoAppLogs", "P123: "+e.getMessage()+this.toString());

		}
	}
	


	@Override
	public int compareTo(Object another) {
		return compareByName((Person)another);
	}




	public boolean isEnabled() {
		// Only the exact text "1" counts as enabled; "", "0" or "true" all give false.
		return enabledFlag.equals("1");
	}


	public int getColor() {
		// Default is 0xFF000000, opaque black, returned when color is empty or Color.parseColor
		// rejects it.
		int returnedColor = 0xFF << 24;
		try {
			returnedColor = Color.parseColor(color);
		} catch (Exception e) {
			ErrorLogger.log(e, new StringBuilder("G126: "), "demoAppLogs");
		}
		return returnedColor;
	}
	
	public synchronized void loadById(Context ctx, String where) {
		GroupDatabaseHelper groupDatabaseHelper = new GroupDatabaseHelper(ctx, 1);
		SQLiteDatabase db = groupDatabaseHelper.getReadableDatabase();
		// Matches _id with LIKE against the given text and takes the first row in ascending _id
		// order.
		Cursor cursor = db.query("P", null, "_id like ?", new String[]{where}, null, null, "_id ASC");
		try {
			// If no row matches, moveToFirst returns false and the getString that follows throws,
			// so the method returns with json and the name fields unchanged.
			cursor.moveToFirst();
			id = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
			json = cursor.getString(cursor.getColumnIndexOrThrow("d"));
		} catch (Exception e) {
			e.printStackTrace();
			cursor.close();
			db.close();
			return;
		}
		cursor.close();
		db.close();
		// Runs only when both the id and the d column were read, so the fields always come from
		// this row's JSON.
		fromJson();
	}

	/**
	 * A row is inserted only when the update touches no rows. The returned row id is stored in id.
	 */
	public synchronized void save(Context ctx) {
		saveCount++;
		// Refreshes json from the fields first, so the stored text matches the current values.
		toJson();
		GroupDatabaseHelper groupDbHelper = new GroupDatabaseHelper(ctx, 1);
		SQLiteDatabase db = groupDbHelper.getReadableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("d", json);
		// The id is bound as text, e.g. 42 becomes "42".
		int countUpdated = db.update("P", cv, "_id LIKE ?", new String[]{id+""});
		db.close();
		if (countUpdated == 0) {
			db = groupDbHelper.getWritableDatabase();
			cv = new ContentValues();
			cv.put("d", json);
			long rowid = db.insert("P", null, cv);
			db.close();
			// insert returns -1 on failure; id then keeps its old value, so a later save tries to
			// insert again.
			if (rowid == -1) {
				Log.e("demoAppLogs", "Data not stored in DB!");
			} else {
				id = rowid;
				Log.d("demoAppLogs", "Data stored in DB!");
			}
		} else {
			Log.d("demoAppLogs", "Data updated in DB!");
		}
		return;
	}
	

	public synchronized void setEnabled(boolean enabled) {
		if (enabled) {
			// Stores "1" or "0", the only values isEnabled and the "ar" JSON key use for this
			// flag.
			setEnabled("1");
		} else  {
			setEnabled("0");
		}
	}
	
	
	public synchronized void setEnabled(String string) {
		enabledFlag = string;
	}


	public synchronized void setColor(int argb) {
		// Hex is written as eight digits: 0x0000FF00 gives "#0000ff00".
		color = "#"+String.format("%08x", Color.argb((argb >> 24) & 0xFF, (argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF));
	}
	
	
	public synchronized void setJson(String json) {
		this.json = json;
	}


	public synchronized void setEmail(String email) {
		this.email = email;
	}


	public synchronized void setFirstName(String firstName) {
		this.firstName = firstName; 
	}


	public synchronized void setLastName(String lastName) {
		this.lastName = lastName;
	}

	@Override
	public String toString() {
		// Used as the suffix of this class's log messages, so each error line shows the row id and
		// raw JSON.
		return "\n"+super.toString()+"\n<<demoAppLogs>> "+id+": "+json;
	}

	/**
	 * Load all Persons from DB
	 */
	public static ArrayList<Person> loadAll(Context ctx) {
		ArrayList<Person> savedPersons = new ArrayList<Person>();
		try {

			GroupDatabaseHelper groupDatabaseHelper = new GroupDatabaseHelper(ctx, 1);
			SQLiteDatabase db = groupDatabaseHelper.getReadableDatabase();
			Cursor cursor = db.query("P", null, null, null, null, null, "_id ASC");
			try {
				// A failure in any row stops the loop; the catch below returns the persons parsed
				// so far, in _id order.
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					Person person = new Person();
					long recordId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
					synchronized (person) {
						person.id = recordId;
					}
					person.setJson(cursor.getString(cursor.getColumnIndexOrThrow("d")));
					person.fromJson();
					savedPersons.add(person);
				}
			} catch (Exception e) {
				e.printStackTrace();
				cursor.close();
				db.close();
				return savedPersons;
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			ErrorLogger.log(e, new StringBuilder("P262: "), "demoAppLogs");
		}
		return savedPersons;
	}
	
	
	/**
	 * Load all Persons from DB, keyed by id
	 */
	public static HashMap<Long, Person> loadAllAsMap(Context ctx) {
		HashMap<Long, Person> savedPersons = new HashMap<Long, Person>();
		try {
			GroupDatabaseHelper groupDatabaseHelper = new GroupDatabaseHelper(ctx, 1);
			SQLiteDatabase db = groupDatabaseHelper.getReadableDatabase();
			Cursor cursor = db.query("P", null, null, null, null, null, "_id ASC");
			try {
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					Person newPerson = new Person();
					// Rows are keyed by their _id, so the map holds one entry per row.
					long recordId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
					synchronized (newPerson) {
						newPerson.id = recordId;
					}
					newPerson.setJson(cursor.getString(cursor.getColumnIndexOrThrow("d")));
					newPerson.fromJson();
					savedPersons.put(newPerson.id,newPerson);
				}
			} catch (Exception e) {
				e.printStackTrace();
				cursor.close();
				db.close();
				return savedPersons;
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			ErrorLogger.log(e, new StringBuilder("P324: "), "demoAppLogs");
		}
		return savedPersons;
	}


	public static ArrayList<Person> loadSelected(Context ctx, ActionRequest group) {
		ArrayList<Person> savedPersons = new ArrayList<Person>();
		try {
			ArrayList<Long> participants = group.participants;
			HashMap<Long, Person> savedPersonsMap = loadAllAsMap(ctx);
			// An empty participants list means every stored person; the ids are added to the
			// request's own list, so it stays filled after this call.
			if (participants.size() == 0)
				participants.addAll(savedPersonsMap.keySet());
			for (long id : participants)
			{
				// Ids with no stored row are skipped, so participants [3, 9] with only row 3
				// present returns just person 3, in the list's order.
				Person person = savedPersonsMap.get(id);
				if (person != null) savedPersons.add(person);
			}
		} catch (Exception e) {
			ErrorLogger.log(e, new StringBuilder("P300:"), "demoAppLogs");
		}
		 return savedPersons;
	}
	
}
