package com.drarizo.rjcrptoalert

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Launcher: hosts auth_nav_graph (AuthFragment), which opens MainActivity after a login.
 */
class AuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
    }
}
