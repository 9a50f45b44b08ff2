/*
 * Creates AlertsViewModel for ViewModelProvider from the repository and DAO given to this factory.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.repository.CryptoRepository

class AlertsViewModelFactory(
    private val cryptoRepository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AlertsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AlertsViewModel(cryptoRepository, savedCryptoDao) as T
        }
        // Any class that is not AlertsViewModel or one of its supertypes is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class for Alerts")
    }
}
