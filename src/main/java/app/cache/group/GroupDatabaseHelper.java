/*
 * Opens one of two SQLite files by kind: kind 1 opens Participant.db and any other value opens
 * Group.db, each at schema version 1. The created table has an integer primary key _id and a text
 * column d holding serialized records. onUpgrade drops the table and recreates it empty, which
 * discards every stored row.
 */
package app.cache.group;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GroupDatabaseHelper
        extends SQLiteOpenHelper {
    public final int kind;

    public GroupDatabaseHelper(
            Context context, int kindOfTable) {
        super(context, kindOfTable == 1 ? "Participant.db" : "Group.db", null, 1);
        kind = kindOfTable;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Only kind 0 creates table G; every other kind, including 1, creates table P.
        switch (kind) {
            case 0:
                database.execSQL("CREATE TABLE G ( _id INTEGER PRIMARY KEY, d TEXT )");
                return;
            default:
                database.execSQL("CREATE TABLE P ( _id INTEGER PRIMARY KEY, d TEXT )");
                return;
        }
    }

    @Override
    public final void onUpgrade(
            SQLiteDatabase database,
            int oldVersion,
            int newVersion) {
        switch (kind) {
            case 0:
                database.execSQL("DROP TABLE IF EXISTS G");
                database.execSQL("CREATE TABLE G ( _id INTEGER PRIMARY KEY, d TEXT )");
                return;
            default:
                database.execSQL("DROP TABLE IF EXISTS P");
                database.execSQL("CREATE TABLE P ( _id INTEGER PRIMARY KEY, d TEXT )");
                return;
        }
    }
}
