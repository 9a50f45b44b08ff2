/*
 * Tests the RJCrypto tab, which lists saved assets with prices, searches the server's symbols, and
 * lets the provider be chosen from a popup. setUp serves two closes per symbol and saves BTC and
 * ETH. rows() renders each bound row as "symbol price star" so whole screens can be compared as
 * sets. The tests star and unstar a search result and check the saved list afterwards. They also
 * cover a search cleared while still running, the empty-result text, and switching provider from
 * the popup.
 */
package com.drarizo.rjcrptoalert

import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Issue 6: the RJCrypto tab (J5) from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RJCryptoTest {
    /**
     * The DAO is looked up on each use because reset() replaces the database between tests.
     */
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).savedCryptoDao()

    @Before
    fun setUp() {
        StandIn.start()
        // The last close becomes the price: BTC 110, WBTC 95, ETH 25.5. WBTCUSDT is served but not
        // saved, so it appears only in search results.
        StandIn.useKlines(mapOf("BTCUSDT" to listOf(100.0, 110.0), "WBTCUSDT" to listOf(90.0, 95.0), "ETHUSDT" to listOf(20.0, 25.5)))
        // Saved before the activity opens, so the tab's first list shows both pairs starred.
        runBlocking { listOf("BTC", "ETH").forEach { dao.insert(SavedCrypto(apiProviderId = "BINANCE_API", assetIdOnApi = it, symbol = it, name = "$it / USDT")) } }
    }

    private fun rjCryptoTab() = openTab(R.id.navigation_rjcrypto).also {
        StandIn.waitFor { it.findViewById<View>(R.id.rjCryptoRecyclerView) != null }
    }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Identifies an icon by the drawable resource it was created from.
     */
    private fun iconOf(v: ImageView) = shadowOf(v.drawable).createdFromResId
    /** Each row as "symbol price star". */
    private fun rows(list: RecyclerView): Set<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.map {
            // A row counts as starred when its button shows the remove-favourite icon.
            val star = iconOf(it.findViewById(R.id.cryptoListItemFavoriteButton)) == R.drawable.ic_remove_favorite
            "${it.text(R.id.cryptoListItemSymbolTextView)} ${it.text(R.id.cryptoListItemPriceTextView)} ${if (star) "★" else "☆"}"
        }.toSet()
    }

    @Test
    fun listsSavedAssetsSearchesAndTogglesTheFavourite() {
        val activity = rjCryptoTab()
        val list = activity.findViewById<RecyclerView>(R.id.rjCryptoRecyclerView)
        StandIn.waitFor { rows(list) == setOf("BTC $110.00 ★", "ETH $25.50 ★") }
        val search = activity.findViewById<TextView>(R.id.searchEditText)

        // Issue 14: each star from a search result shows at once in the saved list.
        fun star(before: String, toast: String, after: String, savedList: Set<String>) {
            search.text = "bt"
            // "bt" matches BTC and WBTC. Search rows show N/A instead of a price.
            StandIn.waitFor { rows(list) == setOf("BTC N/A ★", "WBTC N/A $before") }
            // The two positions are the two search results; WBTC is picked by its text because the
            // order is not relied on.
            val row = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.single { it.text(R.id.cryptoListItemSymbolTextView) == "WBTC" }
            row.findViewById<View>(R.id.cryptoListItemFavoriteButton).performClick()
            StandIn.waitFor { ShadowToast.getTextOfLatestToast() == toast && rows(list) == setOf("BTC N/A ★", "WBTC N/A $after") }
            // The DAO holds WBTC exactly when the star ends up filled.
            assertEquals(after == "★", runBlocking { dao.getSingleSavedCrypto("BINANCE_API", "WBTC") } != null)
            search.text = ""
            // Clearing the search returns to the saved list, which includes WBTC at 95 once it has
            // been starred.
            StandIn.waitFor { rows(list) == savedList }
        }
        star("☆", "WBTC / USDT favoritlərə əlavə olundu.", "★", setOf("BTC $110.00 ★", "ETH $25.50 ★", "WBTC $95.00 ★"))
        star("★", "WBTC / USDT favoritlərdən çıxarıldı.", "☆", setOf("BTC $110.00 ★", "ETH $25.50 ★"))

        // Issue 20: a search still running when the box is cleared leaves the saved list shown.
        search.text = "t"
        // Clearing the box right after typing means the search for "t" may still be running; the
        // saved list must still be what shows.
        search.text = ""
        StandIn.waitFor { activity.findViewById<View>(R.id.rjCryptoProgressBar).visibility == View.GONE }
        assertEquals(setOf("BTC $110.00 ★", "ETH $25.50 ★"), rows(list))
    }

    @Test
    fun noMatchQuotesTheSearchAndKrakenFromThePopupHasNoData() {
        val activity = rjCryptoTab()
        val list = activity.findViewById<RecyclerView>(R.id.rjCryptoRecyclerView)
        val empty = activity.findViewById<TextView>(R.id.rjCryptoEmptyTextView)
        // The start's refreshes are over before the provider changes.
        StandIn.waitFor { rows(list) == setOf("BTC $110.00 ★", "ETH $25.50 ★") && activity.findViewById<View>(R.id.rjCryptoProgressBar).visibility == View.GONE }
        activity.findViewById<TextView>(R.id.searchEditText).text = "zzz"
        StandIn.waitFor { rows(list).isEmpty() && empty.visibility == View.VISIBLE }
        // The empty text quotes the query that found nothing.
        assertEquals("'zzz' üçün nəticə tapılmadı.", empty.text.toString())
        activity.findViewById<TextView>(R.id.searchEditText).text = ""

        val icon = activity.findViewById<ImageView>(R.id.apiSelectorIcon)
        icon.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup lists the two providers in the same order as the header spinner.
        assertEquals(listOf("Binance API", "Kraken"), (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() })
        // Calls the popup's listener directly, picking index 1.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        StandIn.waitFor { rows(list).isEmpty() && empty.visibility == View.VISIBLE }
        assertEquals("Kraken üçün məlumat tapılmadı.", empty.text.toString())
        assertEquals(ApiProvider.KrakenApi.id, CryptoRepository.getCurrentProviderId())
        assertEquals(R.drawable.ic_kraken, iconOf(icon))
        // The repository, the selector icon and the header spinner all change together.
        assertEquals("Kraken", activity.findViewById<Spinner>(R.id.apiSpinner).selectedItem)
    }
}
