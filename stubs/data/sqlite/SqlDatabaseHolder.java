// Stand-in for Room's RoomDatabase: the open helper handing out the database and the access checks
// made before a statement is compiled.
package data.sqlite;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import framework.SqliteWrapper;

public class SqlDatabaseHolder {
    public final Helper helper;

    public SqlDatabaseHolder(SQLiteOpenHelper openHelper) {
        this.helper = new Helper(openHelper);
    }

    /** assertNotMainThread. */
    public void checkAccess() {
        // Room skips this check when main-thread queries are allowed; this stub always applies it.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** assertNotSuspendingTransaction: there are no coroutine transactions here, so nothing to check. */
    public void checkState() {
    }

    public static final class Helper {
        public final SQLiteOpenHelper openHelper;

        public Helper(SQLiteOpenHelper openHelper) {
            this.openHelper = openHelper;
        }

        public SqliteWrapper getDatabase() {
            return new SqliteWrapper(openHelper.getWritableDatabase());
        }
    }
}
