// Stand-in for a database configuration: file name, schema version and the schema script.
package sqlite;

public final class DatabaseConfig {
  public final String name;
  public final int version;
  public final String schema;

  public DatabaseConfig(String name, int version, String schema) {
    this.name = name;
    this.version = version;
    this.schema = schema;
  }
}
