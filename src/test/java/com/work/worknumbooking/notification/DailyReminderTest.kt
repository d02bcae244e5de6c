/*
 * Runs the daily reminder stack under Robolectric and checks its effects through the shadow alarm
 * and notification managers. Tests drive DailyReminderManager or write settings directly, then
 * read the stored settings back through a fresh ReminderPreferences, which shares the one
 * DataStore for its file. assertAlarmAt expects exactly one RTC_WAKEUP alarm aimed at
 * DailyReminderReceiver within the next 24 hours. Broadcast tests first run the main looper, then
 * poll, because the receivers finish their work after the broadcast returns.
 */
package com.work.worknumbooking.notification

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.work.worknumbooking.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DailyReminderTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val manager = DailyReminderManager(context)

    /**
     * Exact alarms start granted before each test; tests needing a refusal switch it off
     * themselves.
     */
    @Before
    fun grantExactAlarms() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    /**
     * first() blocks for the current stored value, giving each assertion a fresh read.
     */
    private fun stored() = runBlocking { ReminderPreferences(context).settings.first() }

    /** Delivers pending broadcasts, then waits up to 5 s for the receiver's background work. */
    private fun waitFor(done: () -> Boolean) {
        // Idling the main looper delivers queued broadcasts; polling every 20 ms then covers
        // background work, and the final assert fails the test if the 5 s deadline passes.
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(done())
    }

    private fun assertAlarmAt(hour: Int, minute: Int) {
        // peek leaves the alarm in place; the !! fails the test when none is scheduled.
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(
            DailyReminderReceiver::class.java.name,
            shadowOf(alarm.operation).savedIntent.component!!.className
        )
        val now = System.currentTimeMillis()
        // Strictly future and at most a day ahead, matching schedule's roll to tomorrow for past
        // times.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 24 * 3600_000L)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // Seconds must be 0 because schedule clears seconds and milliseconds.
        assertEquals(listOf(hour, minute, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], at[Calendar.SECOND]))
    }

    @Test
    fun turningTheReminderOnAndOffSetsAndCancelsTheAlarm() = runBlocking {
        // The flag is off on a fresh store, and turning it on both stores true and sets an alarm
        // at the default time.
        assertFalse(stored().enabled)
        assertTrue(manager.setEnabled(true))
        assertTrue(stored().enabled)
        assertAlarmAt(ReminderPreferences.DEFAULT_HOUR, ReminderPreferences.DEFAULT_MINUTE)

        // Turning off must both store false and cancel the pending alarm.
        assertTrue(manager.setEnabled(false))
        assertFalse(stored().enabled)
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun turningOnWithoutPermissionFailsAndLeavesTheFlagOff() = runBlocking {
        // First blocked notifications, then refused exact alarms: either one makes setEnabled
        // return false without storing the flag or leaving an alarm.
        notifications.setNotificationsEnabled(false)
        assertFalse(manager.setEnabled(true))
        assertFalse(stored().enabled)

        notifications.setNotificationsEnabled(true)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        assertFalse(manager.setEnabled(true))
        assertFalse(stored().enabled)
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun changingTheTimeMovesTheAlarmOnlyWhenOn() = runBlocking {
        // A time change while off is stored but schedules nothing.
        manager.updateReminderTime(7, 30)
        assertEquals(7 to 30, stored().let { it.hour to it.minute })
        assertNull(alarms.peekNextScheduledAlarm())

        manager.setEnabled(true)
        assertAlarmAt(7, 30)
        // Moving the time while on replaces the alarm; assertAlarmAt also checks that only one
        // remains.
        manager.updateReminderTime(22, 15)
        assertAlarmAt(22, 15)
    }

    @Test
    fun rescheduleFollowsTheStoredSettings() {
        // Settings are written directly, bypassing the manager, so only rescheduleIfNeeded can
        // turn them into an alarm.
        runBlocking { ReminderPreferences(context).setReminderTime(6, 45) }
        runBlocking { ReminderPreferences(context).setEnabled(true) }
        manager.rescheduleIfNeeded()
        assertAlarmAt(6, 45)

        // When exact alarms are refused, rescheduling leaves no alarm; once granted again, the
        // stored time returns.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        manager.rescheduleIfNeeded()
        assertNull(alarms.peekNextScheduledAlarm())

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        manager.rescheduleIfNeeded()
        assertAlarmAt(6, 45)
        runBlocking { ReminderPreferences(context).setEnabled(false) }
        manager.rescheduleIfNeeded()
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun bootBroadcastsRescheduleTheAlarm() {
        runBlocking { ReminderPreferences(context).setEnabled(true) }
        // An unrelated action sent straight to BootReceiver must schedule nothing.
        context.sendBroadcast(Intent("com.example.OTHER").setClass(context, BootReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(alarms.peekNextScheduledAlarm())

        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, "android.intent.action.QUICKBOOT_POWERON")) {
            context.sendBroadcast(Intent(action))
            waitFor { alarms.peekNextScheduledAlarm() != null }
            assertAlarmAt(ReminderPreferences.DEFAULT_HOUR, ReminderPreferences.DEFAULT_MINUTE)
            // getNextScheduledAlarm removes the alarm, so the next boot action starts with none
            // pending.
            alarms.getNextScheduledAlarm()
        }
    }

    @Test
    fun firedAlarmPostsTheReminderAndQueuesTheNextOne() = runBlocking {
        manager.updateReminderTime(8, 5)
        manager.setEnabled(true)
        // Firing the alarm delivers its intent; the receiver must post the notification and set
        // the next alarm, which waitFor polls for.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        waitFor { alarms.peekNextScheduledAlarm() != null }
        assertAlarmAt(8, 5)

        // single() fails unless exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals(NotificationHelper.CHANNEL_ID, posted.channelId)
        assertEquals(
            context.getString(R.string.daily_reminder_title),
            posted.extras.getString(Notification.EXTRA_TITLE)
        )
    }
}
