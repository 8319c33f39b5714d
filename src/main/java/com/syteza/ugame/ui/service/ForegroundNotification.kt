/*
 * Builds the ongoing foreground notification, titled with the app name and using the app icon,
 * under a minimum-importance channel.
 */
package com.syteza.ugame.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.syteza.ugame.R

private const val CHANNEL_ID = "game_center_service_id"
private const val CHANNEL_NAME = "GameCenter"

object ForegroundNotification {

    fun create(context: Context): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on every call, before the builder refers to CHANNEL_ID; posting
        // to a channel that does not exist would fail.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN)
        )
        return Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.getString(R.string.app_name))
            .setOngoing(true)
            .build()
    }
}
