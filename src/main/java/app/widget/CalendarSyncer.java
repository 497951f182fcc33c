/*
 * Keeps one calendar per calendar name under a local "penvo" account in the Android calendar
 * provider, and rewrites that calendar's events from a list of maps. writeEvents finds the
 * calendar by account and name or creates it. It then deletes every event in it and inserts a
 * ten-minute event plus an alert reminder for each entry timed in the future. withAccountParams
 * builds the sync-adapter URI used for calendar creation and event deletion. CaptureCallbackTask
 * runs writeEvents and posts its reply through the main-thread handler held here.
 */
package app.widget;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在 Android 日历 Provider 里维护 penvo 自管的日历，并把传入的提醒写成日历事件 + 提醒。
 *
 * <p>
 * 日历挂在 ACCOUNT_TYPE_LOCAL 类型的本机 "penvo" 账户下，不存在时自动创建。
 *
 * <p>
 * 同步模型 = 全量替换：每次写入前删掉对应日历的所有事件，再按传入的列表整套重新写入；只写入晚于当前时间的事件。
 */
public final class CalendarSyncer {
    /**
     * Display names for the two known calendar names; any other name gets the display name "penvo"
     * when its calendar is created.
     */
    public static final Object titles =
            MapsKt.mapOf(
                new Pair("todo", "penvo 待办"),
                new Pair("recurring", "penvo 账单提醒"));

    public final Context context;
    public final Handler handler;
    public final ExecutorService executor;

    public CalendarSyncer(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * An empty calendar name returns without touching the provider, so the caller gets no error.
     * Each entry in events must be a Map; a non-Map entry fails the cast and aborts the loop.
     */
    public final void writeEvents(String calendarName, List events) throws IOException {
        if (calendarName.length() == 0) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentResolver calendarResolver = context.getContentResolver();
        String name = "penvo_" + calendarName;
        Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;

        Cursor cursor =
            calendarResolver.query(
                calendarsUri,
                new String[] {CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME
                    + "=? AND "
                    + CalendarContract.Calendars.ACCOUNT_TYPE
                    + "=? AND "
                    + CalendarContract.Calendars.NAME
                    + "=?",
                new String[] {"penvo", CalendarContract.ACCOUNT_TYPE_LOCAL, name},
                null);
        long calId;
        // 找到已有日历时跳过创建。
        found:
        {
            // A null cursor is handled like an empty one and leads to creating the calendar.
            if (cursor != null) {
                missing:
                {
                    // A first row gives the existing id and breaks past the creation code. An
                    // empty cursor breaks only out of this inner block and falls into creation. A
                    // throw while reading closes the cursor through closeFinally and is rethrown.
                    try {
                        if (!cursor.moveToFirst()) {
                            break missing;
                        }
                        calId = cursor.getLong(0);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(cursor, th);
                        }
                    }
                    cursor.close();
                    break found;
                }
                cursor.close();
            }

            ContentValues values = new ContentValues();
            values.put(CalendarContract.Calendars.ACCOUNT_NAME, "penvo");
            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
            values.put(CalendarContract.Calendars.NAME, name);
            String title = (String) ((Map) titles).get(calendarName);
            String displayName = (title != null) ? title : "penvo";
            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
            values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFFF08A24);
            values.put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            values.put(CalendarContract.Calendars.OWNER_ACCOUNT, "penvo");
            values.put(CalendarContract.Calendars.VISIBLE, 1);
            values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());

            // Inserting into Calendars needs the sync-adapter parameters; without them the
            // provider rejects the insert.
            Uri insertUri =
                withAccountParams(calendarsUri);
            Uri inserted = calendarResolver.insert(insertUri, values);
            // The exception reaches CaptureCallbackTask, which turns it into a sync_failed reply.
            if (inserted == null) {
                throw new IllegalStateException("创建日历失败");
            }
            calId = ContentUris.parseId(inserted);
        }

        Uri eventsUri =
            withAccountParams(CalendarContract.Events.CONTENT_URI);
        // Full replacement: every event of this calendar is removed before any insert. Going
        // through the sync-adapter URI removes the rows outright rather than only flagging them
        // deleted. If a later insert throws, the calendar keeps just the events written so far.
        resolver.delete(eventsUri, "calendar_id=?", new String[] {String.valueOf(calId)});

        long nowMs = System.currentTimeMillis();
        String timezoneId = TimeZone.getDefault().getID();

        for (Object entry : events) {
            Map event = (Map) entry;
            Object rawAt = event.get("at");
            // Entries without a numeric "at" are skipped; any Number type is accepted and read as
            // epoch milliseconds.
            Number at = rawAt instanceof Number ? (Number) rawAt : null;
            if (at == null) {
                continue;
            }
            long atValue = at.longValue();
            // Only future events are written; an entry timed exactly at the current millisecond is
            // skipped too.
            if (atValue <= nowMs) {
                continue;
            }
            // Non-string title or content becomes empty. E.g. title "Rent" with content "Pay now"
            // gives event title "Pay now" and description "Rent"; with empty content both are
            // "Rent".
            String title = event.get("title") instanceof String ? (String) event.get("title") : "";
            String content = event.get("content") instanceof String ? (String) event.get("content") : "";
            // 有正文时用正文作事件标题，标题写进描述。
            String eventTitle = (content.length() > 0) ? content : title;

            ContentValues values = new ContentValues();
            values.put("calendar_id", Long.valueOf(calId));
            values.put("title", eventTitle);
            values.put("description", title);
            values.put("dtstart", atValue);
            // Each event lasts 10 minutes: 10 * 60 * 1000 = 600000 ms after its start.
            values.put("dtend", atValue + 10 * 60 * 1000L);
            // The provider requires a time zone for timed events; the device default is used.
            values.put("eventTimezone", timezoneId);
            values.put("hasAlarm", 1);

            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            // A failed event insert only skips that entry's reminder; the loop goes on with the
            // next entry.
            if (eventUri == null) {
                continue;
            }
            long eventId = ContentUris.parseId(eventUri);

            ContentValues remindValues = new ContentValues();
            remindValues.put("event_id", Long.valueOf(eventId));
            // Minutes 0 fires at the event start.
            remindValues.put("minutes", 0);
            remindValues.put("method", CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, remindValues);
        }
    }

    public static Uri withAccountParams(Uri uri) {
        return
            uri.buildUpon()
                .appendQueryParameter(
                    CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "penvo")
                .appendQueryParameter(
                    CalendarContract.Calendars.ACCOUNT_TYPE,
                    CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
    }
}
