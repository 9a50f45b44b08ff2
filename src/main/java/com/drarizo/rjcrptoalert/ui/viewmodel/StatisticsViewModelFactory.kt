/*
 * Creates StatisticsViewModel from a repository and a saved-crypto DAO. StatisticsFragment passes
 * the CryptoRepository object and the database's DAO.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.repository.CryptoRepository

class StatisticsViewModelFactory(
    private val repository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when StatisticsViewModel or one of its supertypes is requested; otherwise the
        // throw below runs.
        if (modelClass.isAssignableFrom(StatisticsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StatisticsViewModel(repository, savedCryptoDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class for Statistics")
    }
}
