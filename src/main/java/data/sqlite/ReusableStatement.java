package data.sqlite;

import android.database.sqlite.SQLiteProgram;

import framework.SqliteWrapper;
import query.SqlQuery;

import java.io.Closeable;
import java.util.TreeMap;

/**
 * Pooled query that stores its bind arguments and applies them to a program on demand.
 *
 * Instances are taken from the pool with obtain() and handed back with recycle();
 * both are serialised on the pool lock.
 */
public final class ReusableStatement implements SqlQuery, Closeable {

    // Bind-type tags — local to this class.
    private static final int BIND_NULL   = 1;
    private static final int BIND_LONG   = 2;
    private static final int BIND_DOUBLE = 3;
    private static final int BIND_STRING = 4;
    private static final int BIND_BLOB   = 5;

    // Pool keyed by capacity; TreeMap gives ceilingEntry.
    public static final TreeMap<Integer, ReusableStatement> pool = new TreeMap<>();

    public volatile String sql;    // SQL set when obtained from the pool
    public int argCount;

    // 1-indexed arrays (index 0 unused).
    public final int[]    bindTypes;
    public final long[]   longValues;
    public final double[] doubleValues;
    public final String[] stringValues;
    public final byte[][] blobValues;

    public final int capacity;

    public ReusableStatement(int cap) {
        capacity     = cap;
        // Arrays hold cap + 1 slots because index 0 is unused, so valid bind indices are 1 to cap.
        bindTypes    = new int[cap + 1];
        longValues   = new long[cap + 1];
        doubleValues = new double[cap + 1];
        stringValues = new String[cap + 1];
        blobValues   = new byte[cap + 1][];
    }

    /**
     * Reuses the smallest pooled instance whose capacity is at least argCount, or else allocates
     * one of exactly argCount. Bind slots are not cleared, so every slot from 1 to argCount must
     * be bound before bindTo.
     */
    public static ReusableStatement obtain(String sql, int argCount) {
        ReusableStatement reused = null;
        synchronized (pool) {
            // ceilingEntry picks the smallest capacity that fits. For example, argCount 3 with
            // pooled capacities {2, 5, 8} takes 5. Removing the entry keeps one instance from
            // going to two callers.
            java.util.Map.Entry<Integer, ReusableStatement> e = pool.ceilingEntry(argCount);
            if (e != null) {
                pool.remove(e.getKey());
                reused = e.getValue();
                reused.sql          = sql;
                reused.argCount     = argCount;
                return reused;
            }
        }
        // Not in pool — allocate fresh
        reused          = new ReusableStatement(argCount);
        reused.sql      = sql;
        reused.argCount = argCount;
        return reused;
    }

    public void recycle() {
        synchronized (pool) {
            // The pool holds one instance per capacity, so this replaces any pooled instance of
            // the same size.
            pool.put(capacity, this);
            // Past 15 entries, the largest capacities are dropped. For example, 16 entries gives
            // excess 1, so 6 are removed and 10 remain.
            int excess = pool.size() - 15;
            if (excess > 0) {
                // Trim the pool down to its ten smallest entries.
                int toRemove = excess + 5;
                java.util.Iterator<Integer> it = pool.descendingKeySet().iterator();
                while (toRemove-- > 0) { it.next(); it.remove(); }
            }
        }
    }

    // ── Bind methods ──────────────────────────────────────────────────────

    public void bindNull(int index) {
        bindTypes[index] = BIND_NULL;
    }

    public void bindLong(int index, long value) {
        bindTypes[index]  = BIND_LONG;
        longValues[index] = value;
    }

    /**
     * The value comes before the index here, the reverse of bindLong.
     */
    public void bindString(String value, int index) {
        bindTypes[index]    = BIND_STRING;
        stringValues[index] = value;
    }

    @Override
    public String getSql() {
        return sql;
    }

    /**
     * Binds the stored values to the given program.
     */
    @Override
    public void bindTo(SqliteWrapper compiled) {
        int i;
        // obtain guarantees argCount is at most capacity. A slot whose type is still 0 matches no
        // case, so that parameter is not bound.
        for (i = 1; i <= argCount; i++) {
            switch (bindTypes[i]) {
                case BIND_NULL:
                    compiled.bindNull(i);
                    break;
                case BIND_LONG:
                    compiled.bindLong(i, longValues[i]);
                    break;
                case BIND_DOUBLE:
                    ((SQLiteProgram) compiled.delegate).bindDouble(i, doubleValues[i]);
                    break;
                case BIND_STRING:
                    compiled.bindString(stringValues[i], i);
                    break;
                case BIND_BLOB:
                    compiled.bindBlob(i, blobValues[i]);
                    break;
            }
        }
    }

    /**
     * Does nothing. Call recycle() to return the instance to the pool.
     */
    @Override
    public void close() {
    }
}
