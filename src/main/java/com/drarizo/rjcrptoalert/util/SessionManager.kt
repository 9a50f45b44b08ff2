/*
 * Stores the auth token in private shared preferences under one key, and saving null clears it.
 */
package com.drarizo.rjcrptoalert.util

import android.content.Context

object SessionManager {
    private const val PREFS_NAME = "session_prefs"
    private const val KEY_AUTH_TOKEN = "auth_token"

    /**
     * A null token removes the saved one.
     */
    fun saveAuthToken(context: Context, token: String?) {
        val editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        if (token == null) editor.remove(KEY_AUTH_TOKEN) else editor.putString(KEY_AUTH_TOKEN, token)
        // apply writes to disk asynchronously, while the in-memory value changes at once.
        editor.apply()
    }
}
