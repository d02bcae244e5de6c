/*
 * Sets and clears the single exact alarm that wakes DailyReminderReceiver for the daily reminder.
 * schedule and cancel both get their PendingIntent from pendingIntent, with the same request code
 * and target, so cancel removes whatever schedule set and a second schedule replaces the first
 * alarm. setExactAndAllowWhileIdle fires once, so a daily cycle needs schedule called again after
 * each firing.
 */
package com.work.worknumbooking.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

object DailyReminderScheduler {
    private const val REQUEST_CODE = 1001

    /**
     * Exact alarms need no grant before Android 12 (S), so older versions always report true.
     */
    fun canScheduleExactAlarms(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            context.getSystemService(AlarmManager::class.java).canScheduleExactAlarms()

    /**
     * Sets one exact wake-up alarm at the next hour:minute, today if that is still ahead, else
     * tomorrow. Returns false when the system refuses the alarm.
     */
    fun schedule(context: Context, hour: Int, minute: Int): Boolean {
        val next = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // For example, asking for 20:00 at 21:15 gives a past time, so the alarm moves to
            // 20:00 tomorrow; a time exactly equal to now also moves forward a day.
            if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
        }
        return try {
            context.getSystemService(AlarmManager::class.java).setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, next.timeInMillis, pendingIntent(context)
            )
            true
        } catch (e: SecurityException) {
            false
        }
    }

    fun cancel(context: Context) {
        context.getSystemService(AlarmManager::class.java).cancel(pendingIntent(context))
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents from Android 12 on; FLAG_UPDATE_CURRENT reuses
     * the existing matching intent, which is what lets cancel find it.
     */
    private fun pendingIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
        context,
        REQUEST_CODE,
        Intent(context, DailyReminderReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
