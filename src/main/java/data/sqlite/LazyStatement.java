package data.sqlite;

import android.database.sqlite.SQLiteDatabase;

import framework.CompiledStatement;
import framework.SqliteWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Compiles its SQL lazily and reuses that statement while nobody else holds it;
 * a caller that finds it in use gets a freshly compiled one.
 * Subclasses only need to implement createSql().
 */
public abstract class LazyStatement {

    public final SqlDatabaseHolder database;
    public final AtomicBoolean inUse;
    public volatile CompiledStatement statement;

    public LazyStatement(SqlDatabaseHolder database) {
        this.inUse = new AtomicBoolean(false);
        this.database = database;
    }

    public abstract String createSql();

    /**
     * The first caller gets the shared statement, compiled once and reused. Any caller that finds
     * it taken gets a separately compiled one. Every caller should pass what it got to release().
     */
    public final CompiledStatement acquire() {
        this.database.checkAccess();
        if (!this.inUse.compareAndSet(false, true)) {
            String sql = createSql();
            this.database.checkAccess();
            this.database.checkState();
            SqliteWrapper db = this.database.helper.getDatabase();
            return new CompiledStatement(((SQLiteDatabase) db.delegate).compileStatement(sql));
        }
        if (this.statement == null) {
            String sql = createSql();
            this.database.checkAccess();
            this.database.checkState();
            SqliteWrapper db = this.database.helper.getDatabase();
            this.statement = new CompiledStatement(((SQLiteDatabase) db.delegate).compileStatement(sql));
        }
        return this.statement;
    }

    /**
     * Only handing back the shared statement frees it. Releasing a separately compiled one leaves
     * the flag as it is.
     */
    public final void release(CompiledStatement statement) {
        if (statement == this.statement) {
            this.inUse.set(false);
        }
    }
}
