/*
 * Runs the Discover tab's scan end to end. Each test first replaces the served candles with
 * useKlines, then scanFromTab opens the tab and pulls to refresh. It waits for refreshing to start
 * and then to stop, and returns the content view. The tests then read the stored screener results
 * through the LiveData await helper and check the list rows or the empty text.
 */
package com.drarizo.rjcrptoalert

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.ScreenerResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** 59 flat closes then a jump: SMA20 crosses above SMA50 on the last day, no divergence -> BUY. */
val buyCloses = List(59) { 80.0 } + 100.0
/** Flat closes: no crossover, no divergence -> HOLD. */
val holdCloses = List(60) { 80.0 }


@RunWith(RobolectricTestRunner::class)
class DiscoverScanTest {
    /**
     * The DAO is looked up on each use because reset() closes and clears the database instance
     * between tests.
     */
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).screenerResultDao()

    @Before
    fun setUp() = StandIn.start()

    /** Opens Discover, pulls to refresh and waits until the spinner stops (the scan work finished). */
    private fun scanFromTab(): View {
        val activity = openTab(R.id.navigation_discover)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.discoverSwipeRefreshLayout)
        pullToRefresh(swipe)
        // Waiting for refreshing to start first keeps the next wait from passing before the scan
        // has begun.
        StandIn.waitFor { swipe.isRefreshing }
        // networkUp() is re-applied on every pass so WorkManager's network tracker sees a
        // validated network. The longer timeout leaves room for the scan work.
        StandIn.waitFor(30_000) { networkUp(); !swipe.isRefreshing }
        return activity.findViewById(android.R.id.content)
    }

    @Test
    fun pullToRefreshStoresAndListsOnlyTheBuySignal() {
        // For buyCloses, the day before the jump has both averages at 80. On the last day SMA20 =
        // (19*80 + 100)/20 = 81.0 and SMA50 = (49*80 + 100)/50 = 80.4, so the short average ends
        // above the long one.
        StandIn.useKlines(mapOf("AAAUSDT" to buyCloses, "BBBUSDT" to holdCloses))
        val list = scanFromTab().findViewById<RecyclerView>(R.id.discoverRecyclerView)
        // Only the BUY signal is stored; BBB's HOLD is not written to the table.
        assertEquals(listOf("AAA" to "BUY"), dao.getAllScreenerResults().await().map { it.assetId to it.signalType })
        StandIn.waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("AAA/USDT", row.findViewById<TextView>(R.id.discoveryItemName).text)
        assertEquals("SMA Crossover", row.findViewById<TextView>(R.id.discoveryItemReason).text)
        // The row shows the pair as "AAA/USDT", the reason text, and a display label for BUY
        // rather than the raw signal type.
        assertEquals("Al", row.findViewById<TextView>(R.id.discoveryItemSignal).text)
    }

    @Test
    fun aScanWithoutSignalsClearsTheOldOnesAndShowsTheEmptyText() {
        // This pre-seeded SELL row must be gone after the scan, so a scan replaces the table's
        // contents instead of appending to them.
        runBlocking { dao.insertAll(listOf(ScreenerResult(assetId = "OLD", assetName = "OLD/USDT", iconUrl = null, signalType = "SELL", signalReason = "SMA Crossover"))) }
        StandIn.useKlines(mapOf("BBBUSDT" to holdCloses))
        val root = scanFromTab()
        assertEquals(emptyList<ScreenerResult>(), dao.getAllScreenerResults().await())
        StandIn.waitFor { root.findViewById<RecyclerView>(R.id.discoverRecyclerView).childCount == 0 }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.discoverEmptyTextView).visibility)
    }

    @Test
    fun symbolsWhoseCandlesFailAreSkippedAndTheRestStored() {
        // XYZBTC: its candles are asked as XYZBTCUSDT, which the server refuses; SHORTUSDT has too few.
        StandIn.useKlines(mapOf("XYZBTC" to buyCloses, "SHORTUSDT" to buyCloses.takeLast(20), "AAAUSDT" to buyCloses))
        scanFromTab()
        // The failing and short symbols do not abort the scan; AAA is still stored.
        assertEquals(listOf("AAA/USDT"), dao.getAllScreenerResults().await().map { it.assetName })
    }
}
