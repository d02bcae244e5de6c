/*
 * Keeps the saved reminder setting and the alarm in step. Each path reads settings from
 * ReminderPreferences, then schedules or cancels through DailyReminderScheduler based on the
 * enabled flag, notification permission and exact-alarm permission. setEnabled resets the saved
 * flag to false when enabling cannot finish. rescheduleIfNeededSuspend only cancels the alarm and
 * leaves the flag as saved.
 */
package com.work.worknumbooking.notification

import android.content.Context
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class DailyReminderManager(context: Context) {

    private val appContext = context.applicationContext
    private val preferences = ReminderPreferences(appContext)

    fun rescheduleIfNeeded() {
        // Blocks the calling thread until the settings are read and the alarm is updated.
        runBlocking {
            rescheduleIfNeededSuspend()
        }
    }

    suspend fun rescheduleIfNeededSuspend() {
        val settings = preferences.settings.first()

        if (!settings.enabled) {
            DailyReminderScheduler.cancel(appContext)
            return
        }

        if (
            !NotificationHelper.areNotificationsEnabled(appContext) ||
            !DailyReminderScheduler.canScheduleExactAlarms(appContext)
        ) {
            DailyReminderScheduler.cancel(appContext)
            return
        }

        DailyReminderScheduler.schedule(appContext, settings.hour, settings.minute)
    }

    /**
     * Returns false when enabling fails, and the saved flag has then been reset to false.
     * Disabling always returns true.
     */
    suspend fun setEnabled(enabled: Boolean): Boolean {
        preferences.setEnabled(enabled)

        if (!enabled) {
            DailyReminderScheduler.cancel(appContext)
            return true
        }

        if (!NotificationHelper.areNotificationsEnabled(appContext)) {
            preferences.setEnabled(false)
            return false
        }

        if (!DailyReminderScheduler.canScheduleExactAlarms(appContext)) {
            preferences.setEnabled(false)
            return false
        }

        val settings = preferences.settings.first()
        val scheduled = DailyReminderScheduler.schedule(appContext, settings.hour, settings.minute)
        if (!scheduled) {
            preferences.setEnabled(false)
            return false
        }

        return true
    }

    suspend fun updateReminderTime(hour: Int, minute: Int) {
        preferences.setReminderTime(hour, minute)

        val settings = preferences.settings.first()
        // While disabled, only the time is saved, and it takes effect on the next enable or
        // reschedule.
        if (!settings.enabled) return

        if (
            NotificationHelper.areNotificationsEnabled(appContext) &&
            DailyReminderScheduler.canScheduleExactAlarms(appContext)
        ) {
            DailyReminderScheduler.schedule(appContext, hour, minute)
        }
    }
}
