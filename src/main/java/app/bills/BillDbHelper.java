/*
 * Opens one of two SQLite databases, each with one table of an integer _id and a text column d: a
 * bill database named after the request id holding table B, or the shared Category.db holding
 * table C. The constructor used picks the file name and sets tableType, which onCreate and
 * onUpgrade then read to decide which table to create, or to drop and recreate.
 */
package app.bills;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.cache.group.ActionRequest;

//Table B holds the bills, one database per request; table C holds the categories in a single Category.db
public final class BillDbHelper extends SQLiteOpenHelper {
    /**
     * 0 selects table B and any other value table C; it is fixed per instance, so one helper only
     * ever creates or drops one of the two tables.
     */
    public final int tableType;
    //This BillDbHelper constructor fends for bill databases
    public BillDbHelper(Context context, ActionRequest actionRequest) {
        super(context, "Bill"+actionRequest.id+".db", null, 1);
        tableType=0;
    }
    //This BillDbHelper constructor fends for category database
    public BillDbHelper(Context context) {
        super(context, "Category.db", null, 1);
        tableType=1;
    }
    private synchronized void dropBillTable(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS B");
        // An upgrade discards every stored row of the table; onCreate then rebuilds the empty
        // table for this helper's tableType.
        onCreate(db);
    }
    private synchronized void dropCategoryTable(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS C");
        onCreate(db);
    }
    private synchronized void createBillTable(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE B ( _id INTEGER PRIMARY KEY, d TEXT )");
    }
    private synchronized void createCategoryTable(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE C ( _id INTEGER PRIMARY KEY, d TEXT )");
    }
    @Override
    public final void onCreate(SQLiteDatabase db) {
        switch (tableType) {
            case 0:
                createBillTable(db);
                break;
            default:
                createCategoryTable(db);
        }
    }
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        switch (tableType) {
            case 0:
                dropBillTable(db, oldVersion, newVersion);
                return;
        default:
                dropCategoryTable(db, oldVersion, newVersion);
        }
    }
}
