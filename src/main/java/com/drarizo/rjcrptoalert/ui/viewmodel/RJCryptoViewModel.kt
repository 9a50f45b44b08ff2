/*
 * Holds the state for a crypto list screen. The screen shows either the repository's live assets
 * or, while a search query is set, the Binance symbols whose base asset contains that query, with
 * each row marked as favorite or not. Three LiveData sources feed one MediatorLiveData: the live
 * list with favorite marks, the query and the fetched symbol list. Whichever source changes
 * decides which list the UI sees. Favorite state is looked up per item through the repository in
 * parallel coroutines, and the UI clears error and toast messages after showing them.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.network.api.BinanceSymbolInfo
import com.drarizo.rjcrptoalert.network.model.AssetDisplay
import com.drarizo.rjcrptoalert.network.model.AssetDisplayWithFavorite
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Every DAO access goes through the repository, which receives the DAO as an argument on each
 * call.
 */
class RJCryptoViewModel(
    private val cryptoRepository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao
) : ViewModel() {

    private val TAG = "RJCryptoVM"

    // Əsas data mənbəyi
    private val _initialDisplayAssetsWithFavorites = MutableLiveData<List<AssetDisplayWithFavorite>>(emptyList())

    // Axtarış nəticələri üçün
    private val _allAvailableBinanceSymbols = MutableLiveData<List<BinanceSymbolInfo>>(emptyList())
    private val _searchQuery = MutableLiveData<String>("")

    // UI-ın təqdim edəcəyi list
    private val _displayedAssets = MediatorLiveData<List<AssetDisplayWithFavorite>>()

    // UI-a göndəriləcək "public" LiveData-lar
    val rjCryptoAssetsWithFavorites: LiveData<List<AssetDisplayWithFavorite>> = _displayedAssets
    /**
     * Starts true so the UI shows progress before any data arrives. It is set false by a flow
     * emission, by the end of the initial load or by a finished search.
     */
    private val _isLoading = MutableLiveData<Boolean>(true)
    val isLoading: LiveData<Boolean> = _isLoading
    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = _errorMessage
    /**
     * LiveData hands its latest value to each new observer, so a toast stays pending until
     * onToastMessageShown clears it.
     */
    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> = _toastMessage
    // The search still running; a newer query or a cleared box cancels it, so its results are dropped.
    private var searchJob: Job? = null

    init {
        // Repository-dən gələn data dəyişdikdə, əsas siyahını yenilə
        viewModelScope.launch {
            // collect suspends for the lifetime of viewModelScope, so every emission re-marks the
            // whole list. The provider id is read per emission, so favorites are matched against
            // whichever provider is current.
            cryptoRepository.liveAssetsFlow.collect { cryptoFromRepo ->
                Log.d(TAG, "Repository-dən yeni data gəldi: ${cryptoFromRepo.size} element.")
                val currentProviderId = cryptoRepository.getCurrentProviderId()
                val fetchedWithFavoriteStatus = enrichWithFavoriteStatus(cryptoFromRepo, currentProviderId)
                _initialDisplayAssetsWithFavorites.value = fetchedWithFavoriteStatus
                // The first emission ends the spinner even if triggerInitialLoad has not finished
                // yet.
                _isLoading.value = false
            }
        }

        // Əgər axtarış boş olarsa, əsas siyahını göstər
        _displayedAssets.addSource(_initialDisplayAssetsWithFavorites) { initialList ->
            if ((_searchQuery.value ?: "").isEmpty()) {
                // While a query is set, new live data is stored but not shown. It appears once the
                // query source sees an empty query.
                _displayedAssets.value = initialList ?: emptyList()
            }
        }

        // Hər hansı bir axtarış sorğusu gələndə, axtarış nəticələrini yenilə
        _displayedAssets.addSource(_searchQuery) { query ->
            val lowerCaseQuery = query?.trim()?.lowercase(Locale.getDefault()) ?: ""
            // The query is trimmed and lowercased first, so "  BTC " becomes "btc", and a query of
            // only spaces counts as empty.
            if (lowerCaseQuery.isEmpty()) {
                // A cancelled search no longer ends the loading it started, so it ends here.
                searchJob?.takeIf { it.isActive }?.let { it.cancel(); _isLoading.value = false }
                _displayedAssets.value = _initialDisplayAssetsWithFavorites.value ?: emptyList()
            } else {
                // If no symbols have been fetched yet, combine returns without changes, and the
                // symbols source re-runs the search when they arrive.
                combineBinanceSymbolsWithFavorites(_allAvailableBinanceSymbols.value, lowerCaseQuery)
            }
        }

        // Əgər Binance-dən bütün simvollar gələrsə, onları da nəzərə al
        _displayedAssets.addSource(_allAvailableBinanceSymbols) { fetchedSymbols ->
            val currentQuery = _searchQuery.value ?: ""
            // The query is not trimmed here because combine trims and lowercases it itself.
            if (currentQuery.isNotEmpty()) {
                combineBinanceSymbolsWithFavorites(fetchedSymbols, currentQuery)
            }
        }

        // Proqram ilk dəfə açıldıqda datanı yüklə
        triggerInitialLoad()
    }

    /**
     * fetchAllBinanceSymbolsForSearch only launches its own coroutine and returns, so awaitAll
     * waits for the live refresh alone. Loading can therefore end before the symbols arrive.
     */
    fun triggerInitialLoad() {
        viewModelScope.launch {
            _isLoading.value = true
            val liveAssetsJob = async { cryptoRepository.refreshLiveAssetData(savedCryptoDao) }
            val allSymbolsJob = async { fetchAllBinanceSymbolsForSearch() }
            awaitAll(liveAssetsJob, allSymbolsJob)
            _isLoading.value = false
        }
    }

    /**
     * Matching is a case-insensitive substring test on the base asset, so "eth" matches any base
     * asset containing "ETH". If the symbols or the query are empty, the displayed list is left as
     * it is.
     */
    private fun combineBinanceSymbolsWithFavorites(allSymbols: List<BinanceSymbolInfo>?, queryText: String?) {
        val lowerCaseQuery = queryText?.trim()?.lowercase(Locale.getDefault()) ?: ""
        if (allSymbols.isNullOrEmpty() || lowerCaseQuery.isEmpty()) return

        _isLoading.value = true
        // Cancelling first means only the newest query can write the displayed list.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val binanceProviderId = ApiProvider.BinanceApi.id
            val filtered = allSymbols.filter { it.baseAsset.lowercase(Locale.getDefault()).contains(lowerCaseQuery) }

            _displayedAssets.value = filtered.map { symbolInfo ->
                async { // Hər simvolun sevimli olub olmadığını paralel yoxla
                    // Rows are checked against the Binance provider id, not the current provider,
                    // because every search row comes from the Binance symbol list.
                    val isFavorite = cryptoRepository.getSingleSavedCrypto(savedCryptoDao, binanceProviderId, symbolInfo.baseAsset) != null
                    // Search rows carry no live market data, only the base asset as id and a label
                    // such as "BTC / USDT".
                    val assetDisplay = AssetDisplay(symbolInfo.baseAsset, "${symbolInfo.baseAsset} / ${symbolInfo.quoteAsset}", null, 1, null, null)
                    AssetDisplayWithFavorite(assetDisplay, isFavorite)
                }
            }.awaitAll() // Və hamısını gözlə
            _isLoading.value = false
        }
    }

    // YARDIMÇI METOD
    private suspend fun enrichWithFavoriteStatus(assets: List<AssetDisplay>, providerId: String): List<AssetDisplayWithFavorite> {
        // An empty list returns at once, with no scope or lookups.
        if (assets.isEmpty()) return emptyList()
        // Bütün assetlərin sevimli statusunu PARALEL olaraq, yəni eyni anda yoxla
        return coroutineScope {
            assets.map { asset ->
                async {
                    val isFavorite = cryptoRepository.getSingleSavedCrypto(savedCryptoDao, providerId, asset.assetId) != null
                    AssetDisplayWithFavorite(asset, isFavorite)
                }
            }.awaitAll()
        }
    }

    private fun fetchAllBinanceSymbolsForSearch() {
        // A non-empty cached list skips the request, so repeated loads don't refetch it. An empty
        // or failed result lets a later load try again.
        if (_allAvailableBinanceSymbols.value?.isNotEmpty() == true) return
        viewModelScope.launch {
            try {
                _allAvailableBinanceSymbols.value = cryptoRepository.getBinanceTradableSymbolsOnly()
            } catch (e: Exception) {
                // On failure the symbol list stays empty, so a search finds nothing to filter and
                // the shown list stays unchanged.
                _errorMessage.value = "Axtarış üçün simvollar çəkilərkən xəta baş verdi."
            }
        }
    }

    /**
     * Setting the value runs the query source at once on the calling thread.
     */
    fun setSearchQuery(query: String) { _searchQuery.value = query }

    /**
     * The stored record, not the row's isFavorite flag, decides whether this call removes or adds
     * the favorite.
     */
    fun toggleFavoriteStatus(assetWithFavorite: AssetDisplayWithFavorite) {
        viewModelScope.launch {
            val assetDisplay = assetWithFavorite.assetDisplay
            val providerId = cryptoRepository.getCurrentProviderId()
            val existingSaved = cryptoRepository.getSingleSavedCrypto(savedCryptoDao, providerId, assetDisplay.assetId)
            if (existingSaved != null) {
                cryptoRepository.removeSavedCrypto(savedCryptoDao, existingSaved)
                _toastMessage.value = "${assetDisplay.name} favoritlərdən çıxarıldı."
            } else {
                // The asset id also fills the symbol field, since the row has no separate symbol.
                val newSaved = SavedCrypto(apiProviderId = providerId, assetIdOnApi = assetDisplay.assetId, symbol = assetDisplay.assetId, name = assetDisplay.name)
                cryptoRepository.addSavedCrypto(savedCryptoDao, newSaved)
                _toastMessage.value = "${assetDisplay.name} favoritlərə əlavə olundu."
            }
            // O dərhal UI-da görünsün deyə, əsas siyahını da dərhal yenilə
            _displayedAssets.value?.let { currentList ->
                _displayedAssets.value = currentList.map {
                    // Flipping matching rows in place shows the change before the repository
                    // refresh emits a new list.
                    if (it.assetDisplay.assetId == assetDisplay.assetId) it.copy(isFavorite = !it.isFavorite) else it
                }
            }
            // The saved list, Home and Alerts read the repository's live list, so it is refreshed
            // as SelectCryptoViewModel does.
            cryptoRepository.refreshLiveAssetData(savedCryptoDao)
        }
    }

    /**
     * Resetting to null after display keeps a re-attached observer from showing the same message
     * again.
     */
    fun onErrorMessageShown() { _errorMessage.value = null }
    fun onToastMessageShown() { _toastMessage.value = null }
}
