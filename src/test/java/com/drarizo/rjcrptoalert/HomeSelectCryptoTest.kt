/*
 * Exercises Home and Select crypto in one MainActivity against candles built by the test. It first
 * favourites pairs from the select list and checks the toast, the card colour, the DAO and the
 * repository's live asset flow after each tap. It then returns Home and checks the saved cards,
 * their prices and the candle chart. cards() lays the list out at a fixed size so its view holders
 * exist. A second test seeds seven favourites to check the view-all limit and the add button's tab
 * switch.
 */
package com.drarizo.rjcrptoalert

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.data.CandleDataSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Issue 5: Home (J3) and Select crypto (J4) from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeSelectCryptoTest {
    private val pairs = listOf("BTC", "ETH", "BNB", "SOL", "XRP")
    // 40 distinct daily closes per pair; Home's chart takes the last 30.
    private val closes = pairs.withIndex().associate { (p, s) -> "${s}USDT" to (1..40).map { 1000.0 * (p + 1) + it } }

    @Before
    fun setUp() = StandIn.start()

    private fun RecyclerView.cards(): List<View> {
        // Measuring and laying out at 1080x2400 binds view holders for the visible positions.
        // Positions still without a holder are dropped by mapNotNull.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Returns null while the chart has no data. single() requires exactly one data set.
     */
    private fun closesOf(chart: CandleStickChart) = (chart.data?.dataSets?.single() as CandleDataSet?)?.values?.map { it.close.toDouble() }

    @Test
    fun savedPairsShowOnHomeWithPricesAndCandles() {
        StandIn.useKlines(closes)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.navController
        nav.navigate(R.id.action_homeFragment_to_selectCryptoFragment)
        // All five pairs must be bound before the taps start.
        StandIn.waitFor { activity.findViewById<RecyclerView>(R.id.allCryptoRecyclerView)?.cards()?.size == 5 }
        val list = activity.findViewById<RecyclerView>(R.id.allCryptoRecyclerView)
        assertEquals(pairs, list.cards().map { it.text(R.id.cryptoCardSymbolTextView) })
        // Card 4 is XRP, whose last close is 5040.
        assertEquals("$5,040.00", list.cards()[4].text(R.id.cryptoCardPriceTextView))
        val dao = AppDatabase.getDatabase(activity).savedCryptoDao()
        // Reads the saved asset ids straight from the DAO, bypassing LiveData.
        fun saved() = runBlocking { dao.getAllSavedCryptosNonLiveData() }.map { it.assetIdOnApi }.toSet()
        // Each tap toasts, recolours its card (the list is re-diffed off the main thread) and
        // refreshes the live list; the next tap waits for that refresh.
        fun click(i: Int, toast: String, colour: Int) {
            list.cards()[i].performClick()
            val c = ContextCompat.getColor(activity, colour)
            StandIn.waitFor { ShadowToast.getTextOfLatestToast() == toast && (list.cards()[i] as MaterialCardView).cardBackgroundColor.defaultColor == c }
            // The live asset flow must hold the same ids as the DAO before the next tap.
            StandIn.waitFor { CryptoRepository.liveAssetsFlow.value.map { it.assetId }.toSet() == saved() }
        }
        click(0, "BTC / USDT favoritlərə əlavə olundu!", R.color.card_favorite_background)
        click(1, "ETH / USDT favoritlərə əlavə olundu!", R.color.card_favorite_background)
        click(3, "SOL / USDT favoritlərə əlavə olundu!", R.color.card_favorite_background)
        assertEquals(setOf("BTC", "ETH", "SOL"), saved())
        // A second tap on a saved pair removes it and restores the default card colour.
        click(3, "SOL / USDT favoritlərdən çıxarıldı!", R.color.card_default_background)
        assertEquals(setOf("BTC", "ETH"), saved())

        nav.popBackStack()
        // Back on Home, only the two saved pairs remain.
        StandIn.waitFor { activity.findViewById<RecyclerView>(R.id.cryptoRecyclerView)?.cards()?.size == 2 }
        val home = activity.findViewById<RecyclerView>(R.id.cryptoRecyclerView)
        val chart = activity.findViewById<CandleStickChart>(R.id.priceCandleStickChart)
        StandIn.waitFor { chart.data != null }
        // The DAO's snapshot has no order, so the cards are compared as a set.
        val shown = home.cards().map { it.text(R.id.cryptoCardNameTextView).substringBefore(" /") }
        // BTC's and ETH's last closes are 1040 and 2040.
        assertEquals(setOf("BTC / USDT" to "$1,040.00", "ETH / USDT" to "$2,040.00"),
            home.cards().map { it.text(R.id.cryptoCardNameTextView) to it.text(R.id.cryptoCardPriceTextView) }.toSet())
        // With two favourites there is nothing more to view; the other test shows the button once
        // there are seven.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewAllButton).visibility)
        // The chart first shows the first card's pair. For BTC that is 1011..1040, the last 30 of
        // its closes.
        assertEquals(closes.getValue("${shown[0]}USDT").takeLast(30), closesOf(chart))
        home.cards()[1].performClick()
        // Tapping the other card swaps the chart to that pair's last 30 closes.
        StandIn.waitFor { closesOf(chart) == closes.getValue("${shown[1]}USDT").takeLast(30) }
    }

    @Test
    fun viewAllPastSixFavouritesOpensSelectCryptoAndAddOpensRJCrypto() {
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).savedCryptoDao()
        // Seven saved pairs, one more than Home shows.
        runBlocking { listOf("BTC", "ETH", "BNB", "SOL", "XRP", "ADA", "DOGE").forEach { dao.insert(SavedCrypto(apiProviderId = "BINANCE_API", assetIdOnApi = it, symbol = it, name = "$it / USDT")) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.navController
        val viewAll = activity.findViewById<View>(R.id.viewAllButton)
        StandIn.waitFor { viewAll.visibility == View.VISIBLE }
        // Home caps its cards at six.
        assertEquals(6, activity.findViewById<RecyclerView>(R.id.cryptoRecyclerView).cards().size)
        viewAll.performClick()
        assertEquals(R.id.selectCryptoFragment, nav.currentDestination?.id)
        nav.popBackStack()
        StandIn.waitFor { nav.currentDestination?.id == R.id.navigation_home }
        activity.findViewById<View>(R.id.addCryptoButton).performClick()
        // The add button selects the RJCrypto tab in the bottom bar and navigates there.
        assertEquals(R.id.navigation_rjcrypto, activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertEquals(R.id.navigation_rjcrypto, nav.currentDestination?.id)
    }
}
