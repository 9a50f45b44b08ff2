/*
 * Gives an id and a readable name for the device. The id is the system ANDROID_ID when present,
 * else a UUID kept in private preferences; the name is manufacturer plus model.
 */
package com.drarizo.rjcrptoalert.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

object DeviceUtil {
    private const val PREFS_NAME = "device_prefs"
    private const val KEY_DEVICE_ID = "device_id"

    /**
     * ANDROID_ID, or, when the system gives none, a random UUID saved on first use.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let { return it }
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Once stored, the same UUID is returned on later calls, so the fallback id stays stable
        // until the app's data is cleared.
        return prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }
    }

    /**
     * Manufacturer and model joined by a single space.
     */
    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
