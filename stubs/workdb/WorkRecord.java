// Stand-in for WorkManager's two-column entities (Dependency, Preference, WorkTag): first and second column.
package workdb;

public final class WorkRecord {
  public final String first;
  public final Object second;

  public WorkRecord(String first, Object second) {
    this.first = first;
    this.second = second;
  }
}
