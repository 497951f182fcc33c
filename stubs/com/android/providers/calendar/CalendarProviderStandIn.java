// Stand-in for the device's calendar provider (com.android.calendar) on in-memory SQLite.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CalendarProviderStandIn extends ContentProvider {
  /** When set, calendar inserts are refused (insert returns null). */
  public boolean refuseCalendars;
  public SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    // In memory only, unlike the device provider's database file.
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT, account_type TEXT,"
        + " name TEXT, calendar_displayName TEXT, calendar_color INTEGER, calendar_access_level INTEGER,"
        + " ownerAccount TEXT, visible INTEGER, sync_events INTEGER, calendar_timezone TEXT)");
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT,"
        + " description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, hasAlarm INTEGER)");
    db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER,"
        + " method INTEGER)");
    return true;
  }

  private static String table(Uri uri) {
    return uri.getPathSegments().get(0).toLowerCase();
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    return db.query(table(uri), projection, selection, args, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    String table = table(uri);
    if (table.equals("calendars")
        && (refuseCalendars || !"true".equals(uri.getQueryParameter("caller_is_syncadapter")))) {
      return null;
    }
    long id = db.insert(table, null, values);
    return id < 0 ? null : ContentUris.withAppendedId(
        Uri.parse("content://com.android.calendar/" + table), id);
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    String table = table(uri);
    if (table.equals("events")) {
      // Reminders go with their events here; for callers that are not sync adapters, the device
      // provider only flags events deleted.
      db.execSQL("DELETE FROM reminders WHERE event_id IN (SELECT _id FROM events"
          + (selection == null ? "" : " WHERE " + selection) + ")", args == null ? new Object[0] : args);
    }
    return db.delete(table, selection, args);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return db.update(table(uri), values, selection, args);
  }

  @Override
  public String getType(Uri uri) {
    // Null here; the device provider names MIME types.
    return null;
  }
}
