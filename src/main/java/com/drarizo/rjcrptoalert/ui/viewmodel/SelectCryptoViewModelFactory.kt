/*
 * Passes the repository and saved-crypto DAO it is given into each SelectCryptoViewModel it
 * creates, and a request for any other ViewModel class throws.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.repository.CryptoRepository

class SelectCryptoViewModelFactory(
    private val cryptoRepository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SelectCryptoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectCryptoViewModel(cryptoRepository, savedCryptoDao) as T
        }
        // Reached for any requested class that SelectCryptoViewModel cannot be assigned to.
        throw IllegalArgumentException("Unknown ViewModel class for SelectCrypto")
    }
}
