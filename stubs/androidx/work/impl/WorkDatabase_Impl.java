// Stand-in for WorkManager's Room database (schema: src/main/resources/workdb/work.sql).
package androidx.work.impl;

import android.content.Context;
import sqlite.DatabaseConfig;
import storage.Database;

public final class WorkDatabase_Impl extends Database {
  public WorkDatabase_Impl(Context context) {
    super(context, new DatabaseConfig("androidx.work.workdb", 1, "workdb/work.sql"));
  }
}
