// Stand-in for Jetpack Glance's per-widget state (androidx.glance.appwidget.state), kept in a DataStore file per widget.
package androidx.glance.appwidget.state

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import java.io.File
import kotlinx.coroutines.flow.first

private val stores = HashMap<String, DataStore<Preferences>>()

private fun store(context: Context, id: GlanceId): DataStore<Preferences> {
    val file = File(context.filesDir, "datastore/appWidget-${(id as AppWidgetId).appWidgetId}.preferences_pb")
    return synchronized(stores) { stores.getOrPut(file.path) { PreferenceDataStoreFactory.create { file } } }
}

/**
 * Takes no state definition, unlike Glance's generic version, and always reads the Preferences
 * store.
 */
suspend fun getAppWidgetState(context: Context, glanceId: GlanceId): Preferences = store(context, glanceId).data.first()

suspend fun updateAppWidgetState(context: Context, glanceId: GlanceId, updateState: suspend (MutablePreferences) -> Unit) {
    store(context, glanceId).edit { updateState(it) }
}
