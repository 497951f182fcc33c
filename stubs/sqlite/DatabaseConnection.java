// Stand-in for datatransport's SchemaManager: opens the database and, on creation, runs the schema
// script shipped with the main code (a class-path resource).
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class DatabaseConnection extends SQLiteOpenHelper {
  public final DatabaseConfig config;

  public DatabaseConnection(Context context, DatabaseConfig config) {
    super(context, config.name, null, config.version);
    this.config = config;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    try (InputStream in = DatabaseConnection.class.getClassLoader().getResourceAsStream(config.schema)) {
      for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
        if (!statement.isBlank()) {
          db.execSQL(statement);
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Upgrading runs nothing in this stub, unlike datatransport's SchemaManager, which applies its
   * schema migrations in order.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
