package com.drarizo.rjcrptoalert.util

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.drarizo.rjcrptoalert.R
import java.util.concurrent.atomic.AtomicInteger

class NotificationHelper(private val context: Context) {

    /**
     * Creates the channel (a no-op once it exists) and posts. Each call gets its own id, so
     * notifications don't replace each other. On API 33+ without POST_NOTIFICATIONS nothing is
     * posted.
     */
    fun showNotification(title: String, message: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Kripto xəbərdarlıqları", NotificationManager.IMPORTANCE_DEFAULT))
        if (isPermissionMissing(context)) return
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
        manager.notify(nextId.getAndIncrement(), notification)
    }

    companion object {
        private const val CHANNEL_ID = "crypto_alerts"

        /** True on API 33+ while POST_NOTIFICATIONS is not granted. */
        fun isPermissionMissing(context: Context) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        // Seeded from the clock in seconds, so ids of an earlier process don't repeat.
        private val nextId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())
    }
}
