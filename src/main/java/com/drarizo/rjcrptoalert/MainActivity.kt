/*
 * Runs the signed-in screen: it wires the bottom navigation bar to the nav host, fills the header
 * spinner from the api_names array, and schedules a recurring alert check. The spinner and
 * SharedViewModel feed each other. Picking an entry sends its name to the view model. Each
 * selected provider that comes back sets the header icon, moves the spinner to the matching entry,
 * and starts a refresh of live data for the saved cryptos stored in the database.
 */
package com.drarizo.rjcrptoalert

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.databinding.LayoutHeaderBinding
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.ui.viewmodel.SharedViewModel
import com.drarizo.rjcrptoalert.util.NotificationHelper
import com.drarizo.rjcrptoalert.worker.AlertCheckWorker
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private val sharedViewModel: SharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The cast fails at once if nav_host_fragment is missing or is not a NavHostFragment; the
        // same controller serves both the bottom bar and the settings button.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setupWithNavController(navController)

        val header = LayoutHeaderBinding.bind(findViewById(R.id.mainHeaderView))
        val apiNames = resources.getStringArray(R.array.api_names)
        header.apiSpinner.adapter = ArrayAdapter(this, R.layout.spinner_item_selected, apiNames).apply {
            setDropDownViewResource(R.layout.spinner_item_dropdown)
        }
        header.apiSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Spinner positions follow the order of apiNames, so the position picks the name
                // directly.
                sharedViewModel.selectApiProviderByName(apiNames[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        header.settingsImageView.setOnClickListener {
            navController.navigate(NavGraphDirections.actionGlobalToSettingsFragment())
        }

        // Runs at start and on every provider change (also one made in the RJCrypto tab).
        sharedViewModel.selectedApiProvider.observe(this) { provider ->
            header.apiIconImageView.setImageResource(if (provider is ApiProvider.KrakenApi) R.drawable.ic_kraken else R.drawable.ic_binance)
            // indexOf gives -1 for a null provider or for a name absent from the array, and
            // coerceAtLeast turns that into 0, so the spinner falls back to its first entry.
            val position = apiNames.indexOf(provider?.displayName).coerceAtLeast(0)
            // Skipping an equal position means a change that came from the spinner itself is not
            // set back into it.
            if (header.apiSpinner.selectedItemPosition != position) header.apiSpinner.setSelection(position)
            // The refresh is tied to the activity's lifecycle and is cancelled when the activity
            // is destroyed; each emission starts its own refresh.
            lifecycleScope.launch {
                CryptoRepository.refreshLiveAssetData(AppDatabase.getDatabase(this@MainActivity).savedCryptoDao())
            }
        }

        scheduleAlertCheck()
        // NotificationHelper posts nothing without this permission (API 33+), so it is asked for here.
        if (NotificationHelper.isPermissionMissing(this)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }

    private fun scheduleAlertCheck() {
        // Fifteen minutes is the shortest period WorkManager accepts, and the connected-network
        // constraint holds the check back while the device is offline.
        val request = PeriodicWorkRequest.Builder(AlertCheckWorker::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // KEEP leaves an already scheduled check as it is, so each start does not reset its timer.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("alert_check", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
