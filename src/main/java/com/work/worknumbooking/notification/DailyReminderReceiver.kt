/*
 * Handles the reminder alarm by showing the daily notification. It then schedules the next one
 * from the saved time, if the reminder is still enabled and both permissions hold.
 */
package com.work.worknumbooking.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DailyReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val pendingResult = goAsync()
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                NotificationHelper.showDailyReminder(appContext)

                // Queue the next day's reminder
                val settings = ReminderPreferences(appContext).settings.first()
                if (
                    settings.enabled &&
                    NotificationHelper.areNotificationsEnabled(appContext) &&
                    DailyReminderScheduler.canScheduleExactAlarms(appContext)
                ) {
                    DailyReminderScheduler.schedule(appContext, settings.hour, settings.minute)
                }
            } finally {
                // This runs in finally, so the broadcast is released even if showing or scheduling
                // throws.
                pendingResult.finish()
            }
        }
    }
}
