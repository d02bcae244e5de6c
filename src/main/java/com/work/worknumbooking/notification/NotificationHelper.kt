/*
 * Posts the daily reminder notification and reports whether the user allows notifications. On
 * Android 8 (O) and later, the channel is created before building, because a channel-based
 * notification whose channel does not exist is not shown. Every post uses the same
 * NOTIFICATION_ID, so a new reminder replaces one still on screen rather than stacking.
 */
package com.work.worknumbooking.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.work.worknumbooking.R

object NotificationHelper {
    const val CHANNEL_ID = "daily_reminder"
    const val NOTIFICATION_ID = 1001

    /** False when the user has blocked the app's notifications. */
    fun areNotificationsEnabled(context: Context): Boolean =
        context.getSystemService(NotificationManager::class.java).areNotificationsEnabled()

    fun showDailyReminder(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Creating an already existing channel is allowed, and the system keeps the importance the
        // user set, so calling this on every post is harmless.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.daily_reminder_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            Notification.Builder(context, CHANNEL_ID)
        } else {
            // Before Android 8 the channel-less constructor is the only one available.
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        val notification = builder
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.daily_reminder_title))
            .setContentText(context.getString(R.string.daily_reminder_text))
            .setAutoCancel(true)
            .build()
        // Reusing the fixed id replaces any earlier reminder notification.
        manager.notify(NOTIFICATION_ID, notification)
    }
}
