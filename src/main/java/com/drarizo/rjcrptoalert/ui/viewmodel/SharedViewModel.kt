package com.drarizo.rjcrptoalert.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.repository.CryptoRepository

/**
 * Activity-scoped provider choice, shared by the fragments. Starts at Binance, as the repository
 * does.
 */
class SharedViewModel : ViewModel() {

    private val _selectedApiProvider = MutableLiveData<ApiProvider?>(ApiProvider.BinanceApi)
    val selectedApiProvider: LiveData<ApiProvider?> = _selectedApiProvider

    /**
     * An unknown name, or the current provider's, changes nothing; another one switches the
     * repository too.
     */
    fun selectApiProviderByName(name: String) {
        ApiProvider.fromDisplayName(name)?.takeIf { it != _selectedApiProvider.value }?.let {
            CryptoRepository.switchApi(it)
            _selectedApiProvider.value = it
        }
    }
}
