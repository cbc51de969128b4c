// Stand-in for androidx.sqlite's framework wrappers (FrameworkSQLiteDatabase / FrameworkSQLiteProgram):
// the wrapped platform object (delegate) and the bind calls passed on to it.
package framework;

import android.database.sqlite.SQLiteProgram;

public class SqliteWrapper {
    public final Object delegate;

    public SqliteWrapper(Object delegate) {
        this.delegate = delegate;
    }

    public void bindNull(int index) {
        ((SQLiteProgram) delegate).bindNull(index);
    }

    public void bindLong(int index, long value) {
        ((SQLiteProgram) delegate).bindLong(index, value);
    }

    public void bindString(String value, int index) {
        ((SQLiteProgram) delegate).bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        ((SQLiteProgram) delegate).bindBlob(index, value);
    }
}
