// Stand-in for Room's RoomDatabase: one SQLite database opened through DatabaseConnection.
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import sqlite.DatabaseConfig;
import sqlite.DatabaseConnection;

public abstract class Database {
  private final DatabaseConnection connection;

  protected Database(Context context, DatabaseConfig config) {
    connection = new DatabaseConnection(context, config);
  }

  public SQLiteDatabase openDatabase() {
    return connection.getWritableDatabase();
  }

  /** Room forbids blocking calls inside a suspending transaction; none is ever started here. */
  public void assertNotSuspendingTransaction() {}

  /**
   * No main-thread check is made here, unlike Room, which throws when a query runs on the main
   * thread.
   */
  public Cursor query(SqlQuery query) {
    return openDatabase().rawQueryWithFactory((db, driver, table, program) -> {
      query.bindTo(program);
      return new SQLiteCursor(driver, table, program);
    }, query.sql, null, null);
  }

  public void beginTransaction() {
    openDatabase().beginTransaction();
  }

  public void setTransactionSuccessful() {
    openDatabase().setTransactionSuccessful();
  }

  public void endTransaction() {
    openDatabase().endTransaction();
  }
}
