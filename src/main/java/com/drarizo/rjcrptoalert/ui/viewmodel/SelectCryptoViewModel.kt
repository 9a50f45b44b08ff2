/*
 * Loads the asset list from the repository and marks each entry as favorite or not for a given API
 * provider by looking it up among saved cryptos. It exposes that list, a loading flag and a
 * one-shot toast text as LiveData. Toggling a favorite adds or deletes the saved row through the
 * repository, patches the matching entry in the published list without reloading it, and then asks
 * the repository to refresh its live asset data. The list patch only takes effect after
 * fetchAllAssets has published a list; before that it is skipped.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.network.model.AssetDisplay
import com.drarizo.rjcrptoalert.network.model.AssetDisplayWithFavorite
import com.drarizo.rjcrptoalert.repository.CryptoRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SelectCryptoViewModel(
    private val cryptoRepository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao
) : ViewModel() {

    private val TAG = "SelectCryptoVM"

    private val _assetsWithFavorites = MutableLiveData<List<AssetDisplayWithFavorite>>()
    val assetsWithFavorites: LiveData<List<AssetDisplayWithFavorite>> = _assetsWithFavorites

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // Favori əlavə/çıxarma əməliyyatı üçün toast mesajı
    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> = _toastMessage

    /**
     * The finally block clears isLoading on success and on failure. A failed fetch or lookup is
     * only logged, so the previously published list stays as it was.
     */
    fun fetchAllAssets(currentProvider: ApiProvider) {
        viewModelScope.launch {
            _isLoading.value = true
            Log.d(TAG, "Bütün aktivləri çəkməyə başlayır...")
            try {
                val assetsList = cryptoRepository.getAssetsWithIcons()
                val updatedList = enrichWithFavoriteStatus(assetsList, currentProvider.id)
                _assetsWithFavorites.value = updatedList
                Log.d(TAG, "${updatedList.size} aktiv çəkildi və favorit statusu yoxlanıldı.")

            } catch (e: Exception) {
                Log.e(TAG, "Aktivləri çəkərkən xəta: ", e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Bir aktivin favori statusunu dəyişdirir və təsdiq üçün toast mesajı göstərir.
     *
     * @param assetWithFavorite Aktiv və onun cari favori statusu (dəyişdiriləcək aktiv).
     * @param currentProvider Həmin aktivin hazırda istifadə olunan kripto yönləndiricisi.
     */
    fun toggleFavoriteStatus(assetWithFavorite: AssetDisplayWithFavorite, currentProvider: ApiProvider) {
        viewModelScope.launch {
            val asset = assetWithFavorite.assetDisplay
            val currentIsFavorite = assetWithFavorite.isFavorite
            // The direction of the toggle comes only from the isFavorite flag passed in, not from
            // a fresh database read. A new row reuses assetId as both its API id and its symbol.
            if (!currentIsFavorite) {
                // Aktivi favorilərə əlavə et
                val newCrypto = SavedCrypto(
                    apiProviderId = currentProvider.id, assetIdOnApi = asset.assetId,
                    symbol = asset.assetId, name = asset.name
                )
                cryptoRepository.addSavedCrypto(savedCryptoDao, newCrypto)
                _toastMessage.value = "${asset.name} favoritlərə əlavə olundu!"
                updateFavoriteStatusInCurrentList(asset.assetId, !currentIsFavorite)

            } else {
                // Aktivi favorilərdən sil
                val cryptoToRemove = cryptoRepository.getSingleSavedCrypto(savedCryptoDao, currentProvider.id, asset.assetId)
                if (cryptoToRemove != null) {
                    cryptoRepository.removeSavedCrypto(savedCryptoDao, cryptoToRemove)
                    _toastMessage.value = "${asset.name} favoritlərdən çıxarıldı!"
                    updateFavoriteStatusInCurrentList(asset.assetId, !currentIsFavorite)
                } else {
                    // No saved row exists for this provider and asset, so nothing is deleted and
                    // no toast is set. The entry is still marked not favorite so the list matches
                    // storage.
                    updateFavoriteStatusInCurrentList(asset.assetId, !currentIsFavorite)
                }
            }
            // Home reads the repository's live list, so it is refreshed as AlertsViewModel does.
            cryptoRepository.refreshLiveAssetData(savedCryptoDao)
        }
    }

    /**
     * Gələn aktiv siyahısını verilən provayder üçün favori statusu ilə zənginləşdirir.
     * Hər aktiv üçün yoxlama paralel aparılır.
     */
    private suspend fun enrichWithFavoriteStatus(assets: List<AssetDisplay>, providerId: String): List<AssetDisplayWithFavorite> {
        // coroutineScope waits for every async lookup and fails as a whole if any one throws,
        // which lands in fetchAllAssets' catch. awaitAll keeps input order: assets [A, B] yield [A
        // with flag, B with flag] even if B's lookup finishes first.
        return coroutineScope {
            assets.map { asset ->
                async {
                    val isFav = cryptoRepository.getSingleSavedCrypto(savedCryptoDao, providerId, asset.assetId) != null
                    AssetDisplayWithFavorite(asset, isFav)
                }
            }.awaitAll()
        }
    }

    /**
     * Publishes a new list instead of mutating entries, so observers receive a fresh value. Every
     * entry whose assetId matches is changed.
     */
    private fun updateFavoriteStatusInCurrentList(assetId: String, newFavStatus: Boolean) {
        val currentList = _assetsWithFavorites.value ?: return

        val updatedList = currentList.map {
            if (it.assetDisplay.assetId == assetId) {
                it.copy(isFavorite = newFavStatus)
            } else {
                it
            }
        }
        _assetsWithFavorites.value = updatedList
    }

    /**
     * After the UI has shown the toast it resets the value to null, so observers that attach again
     * get null rather than the same text.
     */
    fun onToastMessageShown() {
        _toastMessage.value = null
    }
}
