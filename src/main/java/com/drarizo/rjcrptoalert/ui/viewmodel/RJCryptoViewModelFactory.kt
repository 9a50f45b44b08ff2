/*
 * Builds RJCryptoViewModel for ViewModelProvider, handing it the repository and saved-crypto DAO
 * held here; any other requested class is rejected with an IllegalArgumentException.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.repository.CryptoRepository

class RJCryptoViewModelFactory(
    private val cryptoRepository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is RJCryptoViewModel or a supertype of it, so the cast
        // below holds.
        if (modelClass.isAssignableFrom(RJCryptoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RJCryptoViewModel(cryptoRepository, savedCryptoDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class for RJCryptoViewModel")
    }
}
