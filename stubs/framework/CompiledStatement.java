// Stand-in for androidx.sqlite's FrameworkSQLiteStatement: a compiled platform statement.
package framework;

import android.database.sqlite.SQLiteStatement;

public class CompiledStatement extends SqliteWrapper {
    public CompiledStatement(SQLiteStatement statement) {
        super(statement);
    }
}
