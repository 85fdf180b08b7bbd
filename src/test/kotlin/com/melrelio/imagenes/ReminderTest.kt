/*
 * Issue 11: NotificationWorker's milestone reminders run through WorkManager, the editor's
 * reminder after 500 s away, and the app-open ad on a return to a screen. The worker's hour of
 * day is set by the default time zone, so both sides of 09:00-21:00 are run whatever the hour.
 */
package com.melrelio.imagenes

import android.app.Notification
import android.app.NotificationManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.melrelio.imagenes.TestSupport.context
import com.melrelio.imagenes.TestSupport.idle
import com.melrelio.imagenes.services.NotificationWorker
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.views.EditingActivity
import com.melrelio.imagenes.views.OnBoardActivity
import com.melrelio.imagenes.views.SplashActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.time.Instant
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Runs NotificationWorker through WorkManager and checks its milestone reminders, along with the
 * editor's reminder when left alone and the app-open ad on a screen's return. The milestone tests
 * store a start time under "Time" in AppSharedPreferences and shift the default time zone so that
 * the local hour falls inside or outside the allowed hours. They then run the worker once through
 * runWorker and read what the shadow NotificationManager was given. Between runs, the flags
 * NotificationSlot1 to NotificationSlot5 mark milestones done, and NotificationSlot with
 * NotificationMsg hold a milestone waiting for the hours. The zone is captured as the class is
 * built and restored after each test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReminderTest {
    /**
     * Captured before any hourOfDay call, so restoreZone puts back the zone the run started with.
     */
    private val zone = TimeZone.getDefault()
    private val day = TimeUnit.DAYS.toMillis(1)
    private val manager get() = context.getSystemService(NotificationManager::class.java)
    private val posted get() = shadowOf(manager).allNotifications
    /**
     * Each entry pairs a day with its expected text; the day is also the id the notification is
     * posted under.
     */
    private val milestones = listOf(
        1 to "Glad to see you editing your pictures. Take a look at cool new filters",
        3 to "Have you tried our new collages? Check them out",
        7 to "It’s selfie O’ Clock! Try the cool new features",
        14 to "Oh it’s so quiet! check out the coolest features",
        21 to "Things are really improved this time, check out the cool features")

    @Before
    fun start() = TestSupport.startProviders()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun eachMilestoneNotifiesOnceInsideTheHours() {
        hourOfDay(12)
        milestones.forEachIndexed { i, (days, message) ->
            startedAgo(days * day + TimeUnit.HOURS.toMillis(1))
            runWorker()
            assertEquals(1, posted.size)
            val notification = shadowOf(manager).getNotification(days)
            assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(message, notification.extras.getString(Notification.EXTRA_TEXT))
            assertEquals("com.melrelio.imagenes", notification.channelId)
            assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
            // The flag is numbered by list position, not by day: day 7 sets NotificationSlot3.
            assertTrue(flag("NotificationSlot${i + 1}"))
            assertFalse(flag("NotificationSlot"))
            // The milestone is done: a later run that day posts nothing.
            manager.cancelAll()
            runWorker()
            assertEquals(0, posted.size)
        }
        // Day 21 cleared the stored time.
        assertEquals(0L, AppSharedPreferences.getLong(context, "Time"))
    }

    @Test
    fun outsideTheHoursTheMilestoneWaitsArmedForALaterRun() {
        // 23:00 is outside the hours, so the milestone is stored as pending, a flag plus its
        // message, and nothing is posted.
        hourOfDay(23)
        startedAgo(day + TimeUnit.HOURS.toMillis(1))
        runWorker()
        assertEquals(0, posted.size)
        assertTrue(flag("NotificationSlot"))
        assertEquals(milestones[0].second, AppSharedPreferences.getString(context, "NotificationMsg"))
        // Back at noon, the pending message is posted under id 1 and the pending flag is cleared.
        hourOfDay(12)
        runWorker()
        assertEquals(milestones[0].second, shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TEXT))
        assertTrue(flag("NotificationSlot1"))
        assertFalse(flag("NotificationSlot"))
    }

    @Test
    fun doneMilestonesOtherDaysAndDaysPast21NotifyNothing() {
        hourOfDay(12)
        // Day 3 already notified.
        AppSharedPreferences.setBool(context, "NotificationSlot2", true)
        startedAgo(3 * day + TimeUnit.HOURS.toMillis(1))
        runWorker()
        // 71 hours are whole day 2, no milestone.
        val start = startedAgo(3 * day - TimeUnit.MINUTES.toMillis(1))
        runWorker()
        assertEquals(0, posted.size)
        assertFalse(flag("NotificationSlot"))
        assertEquals(start, AppSharedPreferences.getLong(context, "Time"))
        // Past day 21 the stored time is cleared.
        startedAgo(30 * day)
        runWorker()
        assertEquals(0, posted.size)
        assertEquals(0L, AppSharedPreferences.getLong(context, "Time"))
    }

    @Test
    fun leavingTheEditorRemindsAfter500SecondsUnlessComingBackFirst() {
        // Pausing for 100 s and then resuming cancels the reminder, and 500 s spent in the
        // foreground post nothing.
        val editor = TestSupport.openEditor(context.getString(R.string.edit_image))
        editor.pause()
        idle(100_000)
        editor.resume()
        idle(500_000)
        assertEquals(0, posted.size)
        editor.pause()
        // 499 s after the pause nothing is posted; 2 s more passes the 500 s mark, and the
        // reminder appears under id 0.
        idle(499_000)
        assertEquals(0, posted.size)
        idle(2_000)
        val reminder = shadowOf(manager).getNotification(0)
        assertEquals("Would you like to continue editing where you left of? Tap here!",
            reminder.extras.getString(Notification.EXTRA_TEXT))
        // A tap opens this editor on the same picture.
        val tap = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(EditingActivity::class.java.name, tap.component!!.className)
        // The tap intent carries the editor's own "uri" extra, which is how the same picture is
        // reopened.
        assertEquals(editor.get().intent.getStringExtra("uri"), tap.getStringExtra("uri"))
    }

    @Test
    fun aReturnAfterAPauseShowsOneAppOpenAd() {
        val screen = Robolectric.buildActivity(OnBoardActivity::class.java).setup()
        idle()
        // Counts the "onAdShowedFullScreenContent" log lines under the AppOpenManager tag, one per
        // ad shown.
        fun adsShown() = ShadowLog.getLogsForTag("AppOpenManager").count { it.msg == "onAdShowedFullScreenContent" }
        assertEquals(0, adsShown())
        // A full pause, stop, restart and resume gives exactly one ad.
        screen.pause().stop().restart().start().resume()
        idle()
        assertEquals(1, adsShown())
        // Restarted again without a new pause: no load.
        screen.stop().restart().start().resume()
        idle()
        assertEquals(1, adsShown())
    }

    /** Sets the default time zone so that the local time now falls in the given hour. */
    private fun hourOfDay(hour: Int) {
        // Picks a whole-hour offset in -12..11 that turns the current UTC hour into the wanted
        // one. For hour 12 at 03 UTC, floorMod(12 - 3 + 12, 24) - 12 = 9, and UTC+9 reads 12; for
        // hour 12 at 00 UTC the offset is -12.
        val offset = Math.floorMod(hour - Instant.now().atZone(ZoneOffset.UTC).hour + 12, 24) - 12
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }

    private fun flag(key: String) = AppSharedPreferences.getBool(context, key)

    /**
     * Stores the time ms before now as the start time and returns it, so a test can check it
     * later.
     */
    private fun startedAgo(ms: Long): Long =
        (System.currentTimeMillis() - ms).also { AppSharedPreferences.saveLong(context, "Time", it) }

    /** One run of the worker through WorkManager, which it asks to run it again. */
    private fun runWorker() {
        // Waits for the enqueue to finish, then polls for up to 20 s of real time until the
        // request shows one run attempt and is back in ENQUEUED, the sign that a run has ended
        // with the worker queued again.
        val work = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.from(NotificationWorker::class.java)
        work.enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            val info = work.getWorkInfoById(request.id).get()
            if (info.runAttemptCount == 1 && info.state == WorkInfo.State.ENQUEUED) return
            assertTrue("the worker ran and asked to run again", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }

}
