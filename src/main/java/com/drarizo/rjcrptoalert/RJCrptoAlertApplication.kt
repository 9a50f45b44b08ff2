package com.drarizo.rjcrptoalert

import android.app.Application
import androidx.work.Configuration

/**
 * WorkManager initialises on demand from this configuration (no startup provider is merged into
 * the manifest).
 */
class RJCrptoAlertApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
