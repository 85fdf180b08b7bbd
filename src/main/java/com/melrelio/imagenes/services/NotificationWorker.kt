/*
 * Background job that sends reminder notifications on fixed days after a stored start time. Each
 * run, doWork calls checkReminders, which turns the elapsed days into a message and an id
 * and arms a shared pending flag in AppSharedPreferences. Only between 09:00 and 21:00 does it
 * hand them to showNotification. Per-milestone flags in the same preferences stop a milestone from
 * arming again once its notification has been shown. The pending flag and the stored message carry
 * over between runs until the time window allows display.
 */
package com.melrelio.imagenes.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.melrelio.imagenes.R
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.views.SplashActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A null WorkerParameters fails at construction because of the non-null assertion.
 */
class NotificationWorker(val context: Context, params: WorkerParameters?) : Worker(
    context, params!!
) {
    private val notificationChannelId = "com.melrelio.imagenes"
    private val channelName = "Notification"

    override fun doWork(): Result {
        checkReminders()
        // Returning retry rather than success makes WorkManager schedule this work again under its
        // backoff policy, so the checks repeat.
        return Result.retry()
    }

    private fun checkReminders() {
        val time = AppSharedPreferences.getLong(context, "Time")
        val mills = System.currentTimeMillis() - time
        // Elapsed days are truncated: 47 hours since the stored time gives 1, and 71 hours still
        // gives 2, which matches no milestone.
        val days = TimeUnit.MILLISECONDS.toDays(mills).toInt()
        val notificationId: Int
        if (days == 1) {
            AppSharedPreferences.saveString(
                context,
                "NotificationMsg",
                "Glad to see you editing your pictures. Take a look at cool new filters"
            )
            notificationId = 1
            // The pending flag is armed only if this milestone's own flag, which is set after a
            // successful display, is still false.
            if (!AppSharedPreferences.getBool(context, "NotificationSlot1")) {
                AppSharedPreferences.setBool(context, "NotificationSlot", true)
            }
        } else if (days == 3) {
            AppSharedPreferences.saveString(
                context,
                "NotificationMsg",
                "Have you tried our new collages? Check them out"
            )
            notificationId = 3
            if (!AppSharedPreferences.getBool(context, "NotificationSlot2")) {
                AppSharedPreferences.setBool(context, "NotificationSlot", true)
            }
        } else if (days == 7) {
            AppSharedPreferences.saveString(
                context,
                "NotificationMsg",
                "It’s selfie O’ Clock! Try the cool new features"
            )
            notificationId = 7
            if (!AppSharedPreferences.getBool(context, "NotificationSlot3")) {
                AppSharedPreferences.setBool(context, "NotificationSlot", true)
            }
        } else if (days == 14) {
            AppSharedPreferences.saveString(
                context,
                "NotificationMsg",
                "Oh it’s so quiet! check out the coolest features"
            )
            notificationId = 14
            if (!AppSharedPreferences.getBool(context, "NotificationSlot4")) {
                AppSharedPreferences.setBool(context, "NotificationSlot", true)
            }
        } else if (days == 21) {
            AppSharedPreferences.saveString(
                context,
                "NotificationMsg",
                "Things are really improved this time, check out the cool features"
            )
            notificationId = 21
            if (!AppSharedPreferences.getBool(context, "NotificationSlot5")) {
                AppSharedPreferences.setBool(context, "NotificationSlot", true)
            }
            // After the last milestone the stored start time is cleared, so later runs measure
            // elapsed time from zero.
            AppSharedPreferences.saveLong(context, "Time", 0)
        } else {
            // Other days arm nothing; id 1 is used only if a pending flag left from an earlier
            // milestone is still set.
            if (days > 21) AppSharedPreferences.saveLong(context, "Time", 0)
            notificationId = 1
        }


        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(
            "HH:mm:ss"
        )
        val currentTime = sdf.format(Date())
        val from = "09:00:00"
        val to = "21:00:00"
        @SuppressLint("SimpleDateFormat") val dateFormat =
            SimpleDateFormat(
                "HH:mm:ss"
            )
        // Formatting the current time as HH:mm:ss and parsing it back puts all three values on the
        // same base date, so only the time of day is compared.
        val date: Date? = dateFormat.parse(currentTime)
        val dateOne: Date? = dateFormat.parse(from)
        val dateTwo: Date? = dateFormat.parse(to)
        // Only notify between the "from" and "to" times of day
        if (AppSharedPreferences.getBool(context, "NotificationSlot") && ((date != null && date.after(
                dateOne
            )) && (date != null && date.before(dateTwo)))
        ) {
            // Both bounds are strict, so a run at exactly 09:00:00 or 21:00:00 is skipped and the
            // flag stays armed for a later run. The message is read from preferences, not taken
            // from this run's day count.
            showNotification(
                AppSharedPreferences.getString(context, "NotificationMsg"),
                notificationId
            )
            // Clearing the pending flag and marking the milestone means each milestone notifies at
            // most once; on a non-milestone day the when matches nothing.
            AppSharedPreferences.setBool(context, "NotificationSlot", false)
            when (days) {
                1 -> AppSharedPreferences.setBool(
                    context,
                    "NotificationSlot1",
                    true
                )

                3 -> AppSharedPreferences.setBool(
                    context,
                    "NotificationSlot2",
                    true
                )

                7 -> AppSharedPreferences.setBool(
                    context,
                    "NotificationSlot3",
                    true
                )

                14 -> AppSharedPreferences.setBool(
                    context,
                    "NotificationSlot4",
                    true
                )

                21 -> AppSharedPreferences.setBool(
                    context,
                    "NotificationSlot5",
                    true
                )
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun showNotification(msg: String, notificationId: Int) {
        // Android O and later need a channel, so one is created on every call before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                channelName, NotificationManager.IMPORTANCE_HIGH
            )
            // The pattern alternates 500 ms waits with 500 ms vibrations, starting with a wait.
            channel.vibrationPattern = longArrayOf(500, 500, 500, 500)
            channel.enableVibration(true)
            channel.enableLights(true)
            val manager: NotificationManager = context.getSystemService(
                NotificationManager::class.java
            )
            manager.createNotificationChannel(channel)
            val notification =
                Notification.Builder(context, notificationChannelId)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setContentIntent(openAppIntent())
                    .build()
            // Auto-cancel removes the notification when the user taps it; posting again with the
            // same id replaces an earlier one.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            manager.notify(
                notificationId,
                notification
            )
        } else {
            //API is lower than oreo
            val notification = Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(msg)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentIntent(openAppIntent())
                .build()
            // Below O the message becomes the title, and sound, vibration and lights come from the
            // device defaults, together with maximum priority.
            notification.defaults = notification.defaults or Notification.DEFAULT_SOUND //sound
            notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE;
            notification.defaults =
            notification.defaults or Notification.DEFAULT_LIGHTS
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            //Show Notification
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                notificationId,
                notification
            )
        }
    }

    // Tapping a reminder opens the app from its splash screen.
    private fun openAppIntent(): PendingIntent = PendingIntent.getActivity(
        context, 0, Intent(context, SplashActivity::class.java), PendingIntent.FLAG_IMMUTABLE
    )
}
