/*
 * After the device boots, restores the daily reminder by running DailyReminderManager's
 * rescheduling on an IO coroutine, and keeps the broadcast open with goAsync until that work ends.
 */
package com.work.worknumbooking.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent has a null action, which is not in the set, so it is ignored like any
        // other action.
        if (intent?.action !in BOOT_ACTIONS) return
        // Keep the broadcast alive until the reminder has been rescheduled
        val pendingResult = goAsync()
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                DailyReminderManager(appContext).rescheduleIfNeededSuspend()
            } finally {
                // This runs in finally, so the broadcast is released even if rescheduling throws.
                pendingResult.finish()
            }
        }
    }

    companion object {
        private val BOOT_ACTIONS: Set<String> = setOf(
            Intent.ACTION_BOOT_COMPLETED,
            "android.intent.action.QUICKBOOT_POWERON",
            "com.htc.intent.action.QUICKBOOT_POWERON"
        )
    }
}
