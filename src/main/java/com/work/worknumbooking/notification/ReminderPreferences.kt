/*
 * Persists the daily reminder's on/off flag and time in a Preferences DataStore and exposes them
 * as a Flow of ReminderSettings. Writes go through suspend edit calls, and each committed edit
 * reaches collectors of settings as a new value. Every ReminderPreferences for the same file
 * reuses one DataStore from a process-wide map, so separately created instances read and write the
 * same data.
 */
package com.work.worknumbooking.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.File

/**
 * A snapshot of stored values; hour and minute are not range-checked here, so callers must pass
 * 0-23 and 0-59.
 */
data class ReminderSettings(
    val enabled: Boolean,
    val hour: Int,
    val minute: Int,
)

/**
 * The daily reminder's settings, kept in a Preferences DataStore file. The reminder is off by
 * default, at DEFAULT_HOUR:DEFAULT_MINUTE.
 */
class ReminderPreferences(context: Context) {

    /**
     * Built from the application context, so the file path is the same for every caller.
     */
    private val dataStore = dataStoreFor(
        File(context.applicationContext.filesDir, "datastore/$FILE_NAME")
    )

    /**
     * Absent keys fall back to defaults, so a fresh file yields enabled=false, hour=20, minute=0.
     */
    val settings: Flow<ReminderSettings> = dataStore.data.map { prefs ->
        ReminderSettings(
            enabled = prefs[KEY_ENABLED] ?: false,
            hour = prefs[KEY_HOUR] ?: DEFAULT_HOUR,
            minute = prefs[KEY_MINUTE] ?: DEFAULT_MINUTE,
        )
    }

    suspend fun setEnabled(enabled: Boolean) {
        dataStore.edit { it[KEY_ENABLED] = enabled }
    }

    /**
     * Both keys change in one edit, so a reader never sees the new hour paired with the old
     * minute.
     */
    suspend fun setReminderTime(hour: Int, minute: Int) {
        dataStore.edit {
            it[KEY_HOUR] = hour
            it[KEY_MINUTE] = minute
        }
    }

    companion object {
        const val DEFAULT_HOUR = 20
        const val DEFAULT_MINUTE = 0
        private const val FILE_NAME = "daily_reminder.preferences_pb"

        private val KEY_ENABLED = booleanPreferencesKey("enabled")
        private val KEY_HOUR = intPreferencesKey("hour")
        private val KEY_MINUTE = intPreferencesKey("minute")

        // DataStore allows one instance per file in a process, so every ReminderPreferences
        // shares the one made for its file.
        private val dataStores = mutableMapOf<String, DataStore<Preferences>>()

        /**
         * The lock makes the look-up and the creation one step, so two threads cannot both create
         * a DataStore for the same absolute path.
         */
        private fun dataStoreFor(file: File): DataStore<Preferences> = synchronized(dataStores) {
            dataStores.getOrPut(file.absolutePath) {
                PreferenceDataStoreFactory.create { file }
            }
        }
    }
}
