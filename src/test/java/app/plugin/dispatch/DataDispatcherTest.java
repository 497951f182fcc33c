/*
 * Exercises PlatformCallDispatcher in the roles that its constructor arguments select. With a
 * database, kinds 3, 4 and 5 act as work DAOs. Other argument shapes give a transport backend
 * registry, a billing event logger, a field-info builder, a product list parser, a front-pushing
 * list, a two-map container store, a database provider and a list combiner. Each test builds one
 * role and checks it through the objects it wraps, mostly the public target and delegate fields,
 * all under Robolectric on the application context.
 */
package app.plugin.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.os.Bundle;
import androidx.compose.runtime.I_2;
import androidx.compose.runtime.k0_2;
import androidx.work.impl.WorkDatabase_Impl;
import arraymaps.MultiValueStore;
import com.android.billingclient.api.m_2;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.play_billing.j1_2;
import com.google.android.gms.internal.play_billing.l1_2;
import com.google.android.gms.internal.play_billing.t1_2;
import encoders.FieldInfo;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sqlite.DatabaseConfig;
import sqlite.DatabaseConnection;
import util.BillingTransport;
import util.ContextHolder;
import workdb.WorkRecord;

@RunWith(RobolectricTestRunner.class)
public class DataDispatcherTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Runtime retention lets the field-info test read these annotations back by reflection.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @interface Tag {
    int value();
  }

  /**
   * first carries both Tag(1) and Deprecated; second carries Tag(2), which later replaces first's
   * Tag in the builder.
   */
  @Tag(1) @Deprecated static int first;
  @Tag(2) static int second;

  @Test
  public void workDaosInsertInATransactionAndQueryByParameter() {
    WorkDatabase_Impl db = new WorkDatabase_Impl(context);
    // On the database, kind 3 stores dependencies: each record links a dependent id, its first
    // argument, to the id it depends on, its second.
    PlatformCallDispatcher dependencies = new PlatformCallDispatcher(db, 3);
    dependencies.runInTransaction(new WorkRecord("b", "a"));
    dependencies.runInTransaction(new WorkRecord("c", "a"));
    dependencies.runInTransaction(new WorkRecord("d", "x"));
    List<String> dependents = dependencies.getDependentWorkSpecIds("a");
    // The query gives no guaranteed order, so the result is sorted before comparing. A null id
    // matches nothing and yields an empty list.
    dependents.sort(null);
    assertEquals(List.of("b", "c"), dependents);
    assertTrue(dependencies.getDependentWorkSpecIds(null).isEmpty());

    // Kind 4 stores Long preferences by key. A stored null, a missing key and a null key all read
    // back as null.
    PlatformCallDispatcher preferences = new PlatformCallDispatcher(db, 4);
    preferences.runInTransaction(new WorkRecord("last_cleanup", 42L));
    preferences.runInTransaction(new WorkRecord("unset", null));
    assertEquals(Long.valueOf(42), preferences.getPreferenceLong("last_cleanup"));
    assertNull(preferences.getPreferenceLong("unset"));
    assertNull(preferences.getPreferenceLong(null));

    // Kind 5 links tags to work ids. Inserting the same pair twice still yields sync once, so
    // duplicate pairs are not returned twice.
    PlatformCallDispatcher tags = new PlatformCallDispatcher(db, 5);
    tags.runInTransaction(new WorkRecord("sync", "w"));
    tags.runInTransaction(new WorkRecord("sync", "w"));
    tags.runInTransaction(new WorkRecord("daily", "w"));
    List<String> found = tags.getWorkTags("w");
    found.sort(null);
    assertEquals(List.of("daily", "sync"), found);
  }

  @Test
  public void backendsComeFromDiscoveryMetaData() {
    // With no discovery service registered in the package manager, no backend names are known and
    // every lookup gives null.
    PlatformCallDispatcher none = new PlatformCallDispatcher(0, context);
    assertNull(none.createBackendFactory("cct"));

    ServiceInfo service = new ServiceInfo();
    service.packageName = context.getPackageName();
    service.name = TransportBackendDiscovery.class.getName();
    service.metaData = new Bundle();
    // Only keys prefixed backend: count, and each value is a comma list, so cct and gdt both map
    // to the CCT factory. A class that cannot be loaded yields null instead of throwing, and the
    // other: prefix is ignored.
    service.metaData.putString("backend:" + CctBackendFactory.class.getName(), "cct, gdt,");
    service.metaData.putString("backend:com.example.MissingFactory", "missing");
    service.metaData.putString("other:" + CctBackendFactory.class.getName(), "other");
    shadowOf(context.getPackageManager()).addOrUpdateService(service);

    PlatformCallDispatcher registry = new PlatformCallDispatcher(0, context);
    assertTrue(registry.createBackendFactory("cct") instanceof CctBackendFactory);
    assertTrue(registry.createBackendFactory("gdt") instanceof CctBackendFactory);
    assertNull(registry.createBackendFactory("missing"));
    assertNull(registry.createBackendFactory("other"));
    // The empty name from the trailing comma, and a null name, both find nothing.
    assertNull(registry.createBackendFactory(""));
    assertNull(registry.createBackendFactory(null));
  }

  @Test
  public void billingEventsGoThroughTheTransportAndLoggingNeverThrows() {
    // A null context leaves the transport disabled; logging through it must still return normally.
    PlatformCallDispatcher off = new PlatformCallDispatcher((Context) null, new t1_2());
    assertTrue(((BillingTransport) off.delegate).disabled);
    off.logEvent(new j1_2());

    PlatformCallDispatcher logger = new PlatformCallDispatcher(context, new t1_2());
    logger.logEventWithCode(new j1_2(), 7);
    logger.logPurchaseFlow(new j1_2(), 5, 300L, true);
    logger.logBillingResult(null);
    logger.logPurchaseHistory(null, 0L, false);
    logger.logPurchaseResult(new l1_2(), 0L, true);

    List<String> sent = new ArrayList<>();
    // Reads the transport runtime's event store directly in insertion order to get each event's
    // backend, transport name and payload text.
    try (Cursor cursor = TransportRuntime.getInstance().store.openDatabase().rawQuery(
        "SELECT t.backend_name, e.transport_name, e.payload FROM events e JOIN transport_contexts t ON e.context_id = t._id ORDER BY e._id", null)) {
      while (cursor.moveToNext()) {
        sent.add(cursor.getString(0) + " " + cursor.getString(1) + " " + new String(cursor.getBlob(2)));
      }
    }
    // Five logging calls give only three rows: the two calls passed null store nothing, yet none
    // of them throws. The rows follow call order, so the code 7 event comes first and the purchase
    // flow's 300 ms duration shows in the second.
    assertEquals(3, sent.size());
    assertTrue(sent.get(0), sent.get(0).startsWith("cct PLAY_BILLING_LIBRARY C1_2{response=t1_2{code=7 durationMs=0 } event=j1_2{"));
    assertTrue(sent.get(1), sent.get(1).contains("code=5 durationMs=300 } event=j1_2{eventType=0 flags=A1_2{aiaEnabled=true"));
    assertTrue(sent.get(2), sent.get(2).contains("code=5 durationMs=0 } event=l1_2{purchaseType=0 flags=A1_2{aiaEnabled=true"));
  }

  @Test
  public void fieldAnnotationsAreKeptByTypeAndCopiedWhenBuilt() throws Exception {
    // The builder starts with a name and no annotations; putAnnotation keys each annotation by its
    // annotation type, so a second Tag replaces the first.
    PlatformCallDispatcher field = new PlatformCallDispatcher("amount", null, null);
    Tag one = getClass().getDeclaredField("first").getAnnotation(Tag.class);
    Tag two = getClass().getDeclaredField("second").getAnnotation(Tag.class);
    field.putAnnotation(one);
    field.putAnnotation(getClass().getDeclaredField("first").getAnnotation(Deprecated.class));
    field.putAnnotation(two);
    // buildFieldInfo takes a snapshot. The Tag put afterwards is not seen, and the info holds two
    // entries: Deprecated and Tag(2).
    FieldInfo info = field.buildFieldInfo();
    field.putAnnotation(one);
    assertEquals("amount", info.name);
    assertEquals(2, info.properties.size());
    assertSame(two, info.properties.get(Tag.class));
    assertTrue(new PlatformCallDispatcher("bare", null, null).buildFieldInfo().properties.isEmpty());
  }

  @Test
  public void productsAreParsedFromTheJsonList() throws Exception {
    // Parses the products array. The bare 7 is not an object and is skipped, a product without a
    // type still parses, and JSON with no products key gives an empty list.
    List<?> products = (List<?>) new PlatformCallDispatcher(
        "{\"products\":[{\"productId\":\"pro\",\"type\":\"subs\"},7,{\"productId\":\"max\"}]}").delegate;
    assertEquals(2, products.size());
    assertEquals("pro subs", ((m_2) products.get(0)).productId + " " + ((m_2) products.get(0)).productType);
    assertEquals("max", ((m_2) products.get(1)).productId);
    assertTrue(((List<?>) new PlatformCallDispatcher("{}").delegate).isEmpty());
  }

  @Test
  public void pushedEntriesComeFirstAndTheObserverSeesTheList() {
    List<Object> list = new ArrayList<>();
    List<Object> seen = new ArrayList<>();
    // Each push inserts at the front of the shared list and then hands that same list to the
    // observer, so two pushes give two notifications and newest-first order.
    PlatformCallDispatcher entries = new PlatformCallDispatcher(0, (shared.ListObserver) changed -> seen.add(changed), list);
    io.flutter.plugins.localauth.h_2 older = new io.flutter.plugins.localauth.h_2();
    io.flutter.plugins.localauth.h_2 newer = new io.flutter.plugins.localauth.h_2();
    entries.pushEntry(older);
    entries.pushEntry(newer);
    assertEquals(List.of(newer, older), list);
    assertEquals(2, seen.size());
    assertSame(list, seen.get(1));
  }

  @Test
  public void removingAContainerDropsOnlyItsNestedContent() {
    // Kind 1 holds two MultiValueStore maps: target maps a container name to (name, owner) pairs,
    // and delegate maps an owner to the container names it appears in.
    PlatformCallDispatcher map = new PlatformCallDispatcher(1);
    MultiValueStore contents = (MultiValueStore) map.target;
    MultiValueStore containers = (MultiValueStore) map.delegate;
    I_2 ref = new I_2();
    I_2 other = new I_2();
    containers.add(ref, "A");
    containers.add(ref, "B");
    contents.add("A", new Pair<>("n1", ref));
    contents.add("A", new Pair<>("n2", other));
    contents.add("B", new Pair<>("n3", ref));

    // Removing ref visits its containers A and B and drops only pairs whose owner is ref. A keeps
    // n2, B becomes empty and disappears, and ref's own entry is removed. A single remaining value
    // is stored bare, as the equality with one Pair shows.
    map.removeMapping(ref);
    assertEquals(new Pair<>("n2", other), contents.map.get("A"));
    assertTrue(!contents.map.containsKey("B") && containers.map.isEmpty());

    // Once other is recorded under A, removing it empties A and so the whole contents map.
    containers.add(other, "A");
    map.removeMapping(other);
    assertTrue(contents.map.isEmpty());
  }

  @Test
  public void eachGetOpensTheCurrentlyConfiguredDatabase() {
    Iterator<String> names = List.of("first.db", "second.db").iterator();
    // Each get asks the config provider anew, so the two calls open first.db and second.db in
    // turn, and the first connection keeps its own config.
    PlatformCallDispatcher provider = new PlatformCallDispatcher(0,
        (inject.InstanceProvider) () -> new DatabaseConfig(names.next(), 1, "store/event_store.sql"), new ContextHolder(context));
    DatabaseConnection first = (DatabaseConnection) provider.get();
    assertEquals("second.db", ((DatabaseConnection) provider.get()).config.name);
    assertEquals("first.db", first.config.name);
    // Opening the first connection runs the schema script, which creates the events table.
    try (Cursor tables = first.getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] {"events"})) {
      assertEquals(1, tables.getCount());
    }
  }

  @Test
  public void derivedEntriesOfTheGroupComeBeforeTheCollectorsList() {
    List<String> base = List.of("base");
    // The collector is asked with a null group, and its list is appended last.
    changes.ChangeCollector collector = group -> {
      assertNull(group);
      return base;
    };
    PlatformCallDispatcher lists = new PlatformCallDispatcher(0,
        new k0_2(new Pair<>(1, "x"), new Pair<>(2, "y"), new Pair<>(1, "z")), collector);
    // Entries of the requested group come newest first, ahead of the collector's list: group 1
    // gives z then x. A null group takes all three entries in reverse order.
    assertEquals(List.of("z", "x", "base"), lists.getCombinedList(1));
    assertEquals(List.of("z", "y", "x", "base"), lists.getCombinedList(null));
    // With no derived entries the collector's list is returned as is, as the same instance.
    assertSame(base, new PlatformCallDispatcher(0, new k0_2(), collector).getCombinedList(2));
  }
}
