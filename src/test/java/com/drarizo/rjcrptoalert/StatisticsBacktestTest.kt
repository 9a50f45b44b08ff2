/*
 * Robolectric tests that drive the Statistics tab and the Backtesting screen through their views,
 * plus one test that calls BacktestingViewModel directly. Tests feed closing prices through
 * StandIn.useKlines and save a BTC favourite into the app database's saved-crypto dao. They then
 * poll with StandIn.waitFor until asynchronous loading reaches the views or the LiveData, and only
 * then assert. The price series are built by hand so that prices, changes, trade counts and
 * balances can be worked out exactly. pickBtcAndFill runs on the root view that openBacktesting
 * returns, so it comes after openBacktesting has saved the favourite and opened the screen.
 */
package com.drarizo.rjcrptoalert

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.network.model.BacktestResult
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.ui.viewmodel.BacktestingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StatisticsBacktestTest {
    /**
     * A getter, so each read asks AppDatabase.getDatabase for the dao of the current application
     * instead of keeping one instance in the test object.
     */
    private val savedDao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).savedCryptoDao()

    @Before
    fun setUp() = StandIn.start()

    private fun saveBtc() = runBlocking { savedDao.insert(SavedCrypto(apiProviderId = "BINANCE_API", assetIdOnApi = "BTC", symbol = "BTC", name = "BTC / USDT")) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun statisticsListAFavouriteWithRsiSignalAndTheChosenPeriodsChange() {
        val activity = openTab(R.id.navigation_statistics)
        // Waiting for the empty message first means the tab has finished loading with no
        // favourites, so the later refresh is what brings in the BTC row.
        StandIn.waitFor { activity.findViewById<View>(R.id.statisticsEmptyTextView).visibility == View.VISIBLE }
        // No losses: RSI 99.0; SMA20 crosses above SMA50 on the last day: "Al". 80 a day ago, 50 a week ago.
        StandIn.useKlines(mapOf("BTCUSDT" to List(84) { 50.0 } + listOf(50.0, 50.0, 50.0, 50.0, 80.0, 100.0)))
        saveBtc()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.statisticsSwipeRefreshLayout)
        pullToRefresh(swipe)
        val list = activity.findViewById<RecyclerView>(R.id.statisticsRecyclerView)
        // Waiting for the refresh indicator to stop as well as for the row keeps the assertions
        // off a list that is still loading.
        StandIn.waitFor { list.childCount == 1 && !swipe.isRefreshing }
        val row = list.getChildAt(0)
        // The change is day over day, (100 − 80) / 80 = +25.00%, and the price is the last close
        // of 100.
        assertEquals(listOf("BTC / USDT", "$100.00", "+25.00%", "99.0", "Al"),
            listOf(R.id.statisticItemName, R.id.statisticItemPrice, R.id.statisticItemChange, R.id.statisticItemRsiValue, R.id.statisticItemSignal).map { row.text(it) })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.statisticsEmptyTextView).visibility)

        activity.findViewById<View>(R.id.filterButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The filter menu lists the three periods in this order, so item 1 below is the second
        // entry.
        assertEquals(listOf("Günlük", "Həftəlik", "Aylıq"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        // With the second period the change is measured against the close of 50: (100 − 50) / 50 =
        // +100.00%.
        StandIn.waitFor { list.getChildAt(0)?.text(R.id.statisticItemChange) == "+100.00%" }
    }

    /** Opens Backtesting through the Statistics tab's button, with the BTC favourite saved. */
    private fun openBacktesting(): Pair<View, Fragment> {
        saveBtc()
        val activity = openTab(R.id.navigation_statistics)
        activity.findViewById<View>(R.id.navigateToBackButton).performClick()
        StandIn.waitFor { activity.findViewById<View>(R.id.startSimulationButton) != null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The pair is the activity's content view, used for lookups, and the fragment the
        // NavHostFragment is showing; the !! throws if none is shown yet.
        return activity.findViewById<View>(android.R.id.content) to host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun View.pickBtcAndFill(balance: String) {
        val pick = findViewById<AutoCompleteTextView>(R.id.cryptoAutoCompleteTextView)
        StandIn.waitFor { pick.adapter?.count == 1 }
        // Opens the dropdown and clicks its first row (the popup's list is not laid out here, so the row is clicked by position).
        pick.showDropDown()
        // AutoCompleteTextView keeps its popup in the private field mPopup, read here by
        // reflection; getDeclaredField throws NoSuchFieldException if the platform class lacks
        // that field.
        val rows = (AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(pick) as ListPopupWindow).listView!!
        rows.performItemClick(rows.adapter.getView(0, null, rows), 0, 0)
        // Commission, take profit and stop loss are fixed; only the balance varies, and an empty
        // balance is how missingInputsShowAToastAndRunNothing makes the inputs invalid.
        listOf(R.id.initialBalanceEditText to balance, R.id.commissionEditText to "1", R.id.takeProfitEditText to "10", R.id.stopLossEditText to "10")
            .forEach { (id, v) -> findViewById<EditText>(id).setText(v) }
    }

    @Test
    fun aBacktestOverAYearUsesEveryCandleAndFillsTheResultsCard() {
        // The only crossover is on the last of 130 days; a request for just 90 candles would miss it.
        StandIn.useKlines(mapOf("BTCUSDT" to List(129) { 80.0 } + 100.0))
        val (root, _) = openBacktesting()
        root.pickBtcAndFill("1000")
        root.findViewById<View>(R.id.startSimulationButton).performClick()
        StandIn.waitFor { root.findViewById<View>(R.id.resultsCard).visibility == View.VISIBLE }
        // Bought at 100 with 1% commission and still held: 9.9 units worth 990.
        assertEquals(listOf("$1,000.00", "$990.00", "1", "0.00%", "0.00%"),
            listOf(R.id.resultInitialBalance, R.id.resultFinalBalance, R.id.resultTotalTrades, R.id.resultWinRate, R.id.resultMaxDrawdown).map { root.text(it) })
        // −$10.00 is 990 − 1000, and −1.00% is −10 out of the 1000 start.
        assertEquals("-$10.00 (-1.00%)", root.text(R.id.resultTotalProfitLoss))
    }

    @Test
    fun missingInputsShowAToastAndRunNothing() {
        val (root, fragment) = openBacktesting()
        root.findViewById<View>(R.id.startSimulationButton).performClick()
        assertEquals("Zəhmət olmasa, bir kriptovalyuta seçin.", ShadowToast.getTextOfLatestToast())
        root.pickBtcAndFill("")
        // With a coin chosen but an empty balance, the second check fails instead of the first.
        root.findViewById<View>(R.id.startSimulationButton).performClick()
        assertEquals("Zəhmət olmasa, bütün parametrləri düzgün daxil edin.", ShadowToast.getTextOfLatestToast())
        // isLoading never having received a value shows that neither click started a backtest.
        assertNull(ViewModelProvider(fragment)[BacktestingViewModel::class.java].isLoading.value)
        assertEquals(View.GONE, root.findViewById<View>(R.id.resultsCard).visibility)
    }

    @Test
    fun simulationTakesProfitStopsLossesChargesCommissionAndMeasuresDrawdown() {
        // Buy at 100 (crossover), dip to 95, take profit at 120 (>= 110); later buy at 100 again, stop loss at 85 (<= 90).
        StandIn.useKlines(mapOf("BTCUSDT" to List(60) { 80.0 } + listOf(100.0, 95.0, 120.0) + List(55) { 80.0 } + listOf(100.0, 85.0)))
        saveBtc()
        val vm = BacktestingViewModel(CryptoRepository, savedDao)
        // Per the comment above, 1% commission and levels of 10 for take profit and stop loss, so
        // a buy at 100 exits at 110 or above, or at 90 or below.
        vm.runBacktest("BTC", 1000.0, 365, 1.0, 10.0, 10.0)
        StandIn.waitFor { vm.backtestResult.value != null }
        // 1000 / 100 = 10 units, less 1% gives 9.9 units, marked at 120 for 1188.
        val peak = 1000.0 / 100 * 0.99 * 120                  // first position marked at 120, before its sale
        // 1188 less 1% on the sale is 1176.12, which buys 11.7612 units at 100, or 11.643588 after
        // commission.
        val held = peak * 0.99 / 100 * 0.99                   // units of the second buy
        // Sold at 85 less 1%: about 979.81, a loss of about 20.19, which is −2.02% of the 1000
        // start.
        val final = held * 85 * 0.99
        // Two trades, one win and one loss, give 50%; the drawdown is (1188 − 989.70) / 1188 ≈
        // 16.69%, with the second position valued at 85 before its sale fee.
        assertEquals(BacktestResult(1000.0, final, final - 1000, (final - 1000) / 10, 2, 50.0, (peak - held * 85) / peak * 100), vm.backtestResult.value)
    }
}
