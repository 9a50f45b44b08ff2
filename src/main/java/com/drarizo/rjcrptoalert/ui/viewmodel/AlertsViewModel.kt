/*
 * Turns the repository's live asset stream into a LiveData list where each asset is marked by
 * whether a saved row exists for it under the current provider, and lets the UI remove such a row.
 * The init collector runs for the view model's lifetime and rebuilds the whole list on each
 * emission. deleteFavorite deletes the row, sets a toast message and asks the repository to
 * refresh live data. After showing a toast, the UI calls onToastMessageShown.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.network.model.AssetDisplay
import com.drarizo.rjcrptoalert.network.model.AssetDisplayWithFavorite
import com.drarizo.rjcrptoalert.repository.CryptoRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AlertsViewModel(
    private val cryptoRepository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao
) : ViewModel() {

    private val _savedAssets = MutableLiveData<List<AssetDisplayWithFavorite>>()
    val savedAssets: LiveData<List<AssetDisplayWithFavorite>> get() = _savedAssets

    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> get() = _toastMessage

    init {
        viewModelScope.launch {
            cryptoRepository.liveAssetsFlow.collect { assets ->
                val currentProviderId = cryptoRepository.getCurrentProviderId()
                // Assigning value directly works here because viewModelScope runs on the main
                // thread.
                _savedAssets.value = enrichWithFavoriteStatus(assets, currentProviderId)
            }
        }
    }

    fun deleteFavorite(assetToDelete: AssetDisplayWithFavorite) {
        viewModelScope.launch {
            val assetDisplay = assetToDelete.assetDisplay
            val currentProviderId = cryptoRepository.getCurrentProviderId()

            val cryptoInDb = cryptoRepository.getSingleSavedCrypto(savedCryptoDao, currentProviderId, assetDisplay.assetId)

            // A null lookup means nothing is saved for this provider and asset id, so no delete,
            // toast or refresh happens.
            if (cryptoInDb != null) {
                cryptoRepository.removeSavedCrypto(savedCryptoDao, cryptoInDb)
                _toastMessage.value = "${assetDisplay.name} favoritlərdən silindi."
                cryptoRepository.refreshLiveAssetData(savedCryptoDao)
            } else {
                Log.w("AlertsViewModel", "${assetDisplay.name} bazada tapılmadı, silinə bilmədi.")
            }
        }
    }

    // Checks every asset against the saved list in parallel and marks the saved ones as favorites.
    private suspend fun enrichWithFavoriteStatus(
        assets: List<AssetDisplay>,
        providerId: String
    ): List<AssetDisplayWithFavorite> {
        if (assets.isEmpty()) return emptyList()
        // coroutineScope waits for every lookup, and awaitAll returns results in input order. If
        // one lookup fails, the others are cancelled and the call fails.
        return coroutineScope {
            assets.map { asset ->
                async {
                    val existing = cryptoRepository.getSingleSavedCrypto(savedCryptoDao, providerId, asset.assetId)
                    AssetDisplayWithFavorite(asset, existing != null)
                }
            }.awaitAll()
        }
    }

    fun onToastMessageShown() {
        // Resetting to null keeps a re-subscribing observer, for example after rotation, from
        // showing the same toast twice.
        _toastMessage.value = null
    }
}
