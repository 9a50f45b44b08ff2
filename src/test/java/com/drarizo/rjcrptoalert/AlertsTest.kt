/*
 * Drives MainActivity under Robolectric through the Alerts tab and the alert setup screen, with
 * data from a real database and StandIn. The tests cover deleting a favourite from its row and
 * opening setup with its chart and filtered history. They also cover saving percentage targets,
 * toggling the SMA switch, and refusing to save for an asset that is not a favourite.
 */
package com.drarizo.rjcrptoalert

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.data.db.TriggeredAlertHistory
import com.drarizo.rjcrptoalert.ui.fragment.AlertSetupFragmentArgs
import com.github.mikephil.charting.charts.CombinedChart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    /**
     * Nullable, unlike the worker test's helper, so assertNull can check deletions.
     */
    private fun saved(asset: String) = runBlocking { db.savedCryptoDao().getSingleSavedCrypto("BINANCE_API", asset) }
    private fun history(asset: String, provider: String, text: String) = runBlocking {
        // Every history row inserted here is an upward one.
        db.triggeredAlertHistoryDao().insert(TriggeredAlertHistory(cryptoAssetId = asset, cryptoName = "$asset / USDT", apiProviderId = provider, conditionMet = text, isPriceTrendingUp = true))
    }

    @Before
    fun setUp() = StandIn.start()

    /** Saves [asset] as a favourite, starts MainActivity, opens the Alerts tab and waits for its row with [price]. */
    private fun alertsTab(asset: String, price: String): MainActivity {
        runBlocking { db.savedCryptoDao().insert(SavedCrypto(apiProviderId = "BINANCE_API", assetIdOnApi = asset, symbol = asset, name = "$asset / USDT")) }
        val activity = openTab(R.id.navigation_alerts)
        // The price is shown with a dollar sign, thousands separators and two decimals.
        StandIn.waitFor { activity.findViewById<TextView>(R.id.alertItemConditionTextView)?.text == "Hazırki qiymət: $price" }
        assertEquals("$asset / USDT", activity.findViewById<TextView>(R.id.alertItemNameTextView).text)
        // Exactly one saved favourite must give exactly one row.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.alertsRecyclerView).childCount)
        return activity
    }

    @Test
    fun starDeletesTheFavouriteAndTheListEmpties() {
        val activity = alertsTab("BTC", "$51,119.02")
        activity.findViewById<View>(R.id.alertItemDeleteButton).performClick()
        // The empty-state text appears once the list has no rows left.
        StandIn.waitFor { activity.findViewById<View>(R.id.alertsEmptyTextView).visibility == View.VISIBLE }
        assertEquals("BTC / USDT favoritlərdən silindi.", ShadowToast.getTextOfLatestToast())
        // The favourite is gone from the database, not just from the list.
        assertNull(saved("BTC"))
    }

    @Test
    fun rowOpensSetupWithChartTargetsSwitchAndHistory() {
        StandIn.useKlines(mapOf("TSTUSDT" to buyCross))
        // Only this first row matches both the asset and the provider; the other two must be
        // filtered out below.
        history("TST", "BINANCE_API", "Al siqnalı")
        history("TST", "KRAKEN_API", "başqa provayder")
        history("BTC", "BINANCE_API", "başqa aktiv")
        // $400.00 is the last close of buyCross.
        val activity = alertsTab("TST", "$400.00")
        activity.findViewById<RecyclerView>(R.id.alertsRecyclerView).getChildAt(0).performClick()
        StandIn.waitFor { activity.findViewById<TextView>(R.id.setupTitleTextView)?.text == "TST / USDT" }
        // The navigation arguments are read back from the current back stack entry.
        val args = AlertSetupFragmentArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!)
        assertEquals("TST / USDT" to "TST", args.cryptoName to args.cryptoId)

        // 60 candles, SMA 20 and SMA 50 lines, and the one buy crossover on the last day
        val chart = activity.findViewById<CombinedChart>(R.id.alertSetupChart)
        // Waiting for two scatter sets means the chart data has been filled in.
        StandIn.waitFor { chart.data?.scatterData?.dataSets?.size == 2 }
        assertEquals(60, chart.data.candleData.dataSets.single().entryCount)
        // An SMA over 60 closes has 60 - 20 + 1 = 41 points for period 20 and 60 - 50 + 1 = 11
        // points for period 50.
        assertEquals(listOf(41, 11), chart.data.lineData.dataSets.map { it.entryCount })
        assertEquals(listOf(1, 0), chart.data.scatterData.dataSets.map { it.entryCount })
        // x is the candle index, and 59 is the last of 0..59.
        assertEquals(59f, chart.data.scatterData.dataSets[0].getEntryForIndex(0).x)

        // only this asset's history under this provider
        val list = activity.findViewById<RecyclerView>(R.id.alertHistoryRecyclerView)
        StandIn.waitFor { list.childCount == 1 }
        assertEquals("Al siqnalı", list.getChildAt(0).findViewById<TextView>(R.id.historyConditionTextView).text)
        // With a history row present, the no-history text stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noHistoryTextView).visibility)

        // Issue 16: targets that have notified before are armed again by the save.
        runBlocking { db.savedCryptoDao().insert(saved("TST")!!.copy(alertBasePrice = 300.0, isUpAlertTriggered = true, isDownAlertTriggered = true)) }
        activity.findViewById<EditText>(R.id.upPercentageTargetEditText).setText("5")
        activity.findViewById<EditText>(R.id.downPercentageTargetEditText).setText("3")
        activity.findViewById<View>(R.id.saveAlertButton).performClick()
        StandIn.waitFor { ShadowToast.getTextOfLatestToast() == "Manual faiz xəbərdarlıqları yadda saxlanıldı." }
        val s = saved("TST")!!
        // The save takes 400, the current price, as the new base and clears both triggered flags.
        assertEquals(listOf(5.0, 3.0, 400.0, false, false), listOf(s.alertPriceUpPercent, s.alertPriceDownPercent, s.alertBasePrice, s.isUpAlertTriggered, s.isDownAlertTriggered))

        activity.findViewById<View>(R.id.movingAverageSwitch).performClick()
        StandIn.waitFor { saved("TST")!!.smaCrossoverAlertEnabled }
        // Toggling the switch keeps the saved up percentage.
        assertEquals(5.0, saved("TST")!!.alertPriceUpPercent)
    }

    @Test
    fun setupForANonFavouriteShowsNoHistoryAndRefusesToSave() {
        // Nothing is saved first, so ETH is not a favourite.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates straight to setup with name and id arguments, bypassing the Alerts tab.
        activity.navController.navigate(R.id.alertSetupFragment, AlertSetupFragmentArgs("ETH / USDT", "ETH").toBundle())
        StandIn.waitFor { activity.findViewById<View>(R.id.noHistoryTextView)?.visibility == View.VISIBLE }
        activity.findViewById<EditText>(R.id.upPercentageTargetEditText).setText("5")
        activity.findViewById<View>(R.id.saveAlertButton).performClick()
        StandIn.waitFor { ShadowToast.getTextOfLatestToast() == "Xəta: Kriptovalyuta favoritlərdə tapılmadı." }
        // The refused save must create no row.
        assertNull(saved("ETH"))
    }
}
