package com.drarizo.rjcrptoalert

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.Spinner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() = StandIn.start()

    @Test
    fun launcherShowsTheLoginForm() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loginStateLayout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<Button>(R.id.loginButton).visibility)
    }

    @Test
    fun mainActivityShowsHeaderAndNavigationAndSwitchesProvider() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.apiSpinner)
        // reset() switches the repository back to ApiProvider.BinanceApi, so the spinner is
        // expected on that entry.
        assertEquals("Binance API", spinner.selectedItem)
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(5, bottom.menu.size())
        assertEquals(R.id.navigation_home, bottom.selectedItemId)
        // single() fails if there are zero or several entries for "alert_check", so this also
        // proves that setup enqueues the work exactly once on a fresh WorkManager.
        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("alert_check").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        // Index 1 is expected to map to ApiProvider.KrakenApi; the switch completes
        // asynchronously, so waitFor pumps the main looper until the repository reports the new
        // id.
        spinner.setSelection(1)
        StandIn.waitFor { CryptoRepository.getCurrentProviderId() == ApiProvider.KrakenApi.id }
    }

    @Test
    fun mainActivityAsksForNotificationsUntilGranted() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the permission not yet granted, the first launch requests exactly one permission.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(first).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Once the permission is granted, a new MainActivity requests nothing at all, so
        // lastRequestedPermission stays null.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).lastRequestedPermission)
    }
}
