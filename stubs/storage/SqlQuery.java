// Stand-in for Room's RoomSQLiteQuery: SQL with its bound arguments.
package storage;

import android.database.sqlite.SQLiteProgram;

public final class SqlQuery {
  public final String sql;
  private final String[] args;

  private SqlQuery(int argCount, String sql) {
    this.sql = sql;
    this.args = new String[argCount];
  }

  /**
   * Unlike Room, there is no pool: acquire always builds a new query.
   */
  public static SqlQuery acquire(int argCount, String sql) {
    return new SqlQuery(argCount, sql);
  }

  public void bindNull(int index) {
    args[index - 1] = null;
  }

  public void bindString(int index, String value) {
    args[index - 1] = value;
  }

  void bindTo(SQLiteProgram program) {
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        program.bindNull(i + 1);
      } else {
        program.bindString(i + 1, args[i]);
      }
    }
  }

  public void release() {
    java.util.Arrays.fill(args, null);
  }
}
