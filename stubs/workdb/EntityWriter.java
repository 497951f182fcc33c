// Stand-in for the Room insertion adapters of WorkManager's DAOs: mode 1 writes a dependency
// (work spec, prerequisite), mode 3 a preference (key, long value), mode 5 a tag (tag, work spec).
package workdb;

import android.database.sqlite.SQLiteStatement;
import storage.Database;

public final class EntityWriter {
  private final Database database;
  private final String sql;

  public EntityWriter(Database database, int mode) {
    this.database = database;
    switch (mode) {
      case 1:
        sql = "INSERT OR IGNORE INTO dependency (work_spec_id, prerequisite_id) VALUES (?, ?)";
        break;
      case 3:
        sql = "INSERT OR REPLACE INTO Preference (`key`, long_value) VALUES (?, ?)";
        break;
      case 5:
        sql = "INSERT OR IGNORE INTO worktag (tag, work_spec_id) VALUES (?, ?)";
        break;
      default:
        sql = null;
    }
  }

  public void insert(WorkRecord record) {
    if (sql == null) {
      throw new UnsupportedOperationException("This writer has no entity table");
    }
    // Each insert compiles a fresh statement in this stub, unlike Room's insertion adapter, which
    // acquires and then releases one shared, reused statement.
    SQLiteStatement statement = database.openDatabase().compileStatement(sql);
    statement.bindString(1, record.first);
    if (record.second == null) {
      statement.bindNull(2);
    } else if (record.second instanceof Long) {
      statement.bindLong(2, (Long) record.second);
    } else {
      statement.bindString(2, record.second.toString());
    }
    statement.executeInsert();
  }
}
