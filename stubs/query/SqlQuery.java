// Stand-in for androidx.sqlite's SupportSQLiteQuery: the SQL text and the binding of its arguments.
package query;

import framework.SqliteWrapper;

public interface SqlQuery {
    String getSql();

    void bindTo(SqliteWrapper program);
}
