/*
 * Runs a login request on the view-model's coroutine scope and publishes each stage through one
 * LiveData of AuthState. performLogin adds the device id and name to the credentials and calls the
 * repository. A usable body goes to handleApiResponse, which maps the server status to a state;
 * failures become Error states.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.drarizo.rjcrptoalert.network.model.LoginRequest
import com.drarizo.rjcrptoalert.network.model.LoginResponse
import com.drarizo.rjcrptoalert.repository.AuthRepository
import com.drarizo.rjcrptoalert.util.DeviceUtil
import com.drarizo.rjcrptoalert.util.SessionManager
import kotlinx.coroutines.launch

class AuthViewModel(private val app: Application) : AndroidViewModel(app) {

    private val _authState = MutableLiveData<AuthState>(AuthState.Idle)
    val authState: LiveData<AuthState> = _authState

    fun performLogin(email: String, password: String) {
        viewModelScope.launch {
            // Loading is set before any network work, so observers can show progress while the
            // request runs.
            _authState.value = AuthState.Loading
            try {
                val devId = DeviceUtil.getDeviceId(app)
                val devName = DeviceUtil.getDeviceName()
                val request = LoginRequest(email, password, devId, devName)
                
                val retrofitResponse = AuthRepository.login(request)
                
                // A successful response with an empty body falls into the error branch and becomes
                // an Error instead of crashing.
                if (retrofitResponse.isSuccessful && retrofitResponse.body() != null) {
                    handleApiResponse(retrofitResponse.body()!!)
                } else {
                    try {
                        val errorJson = retrofitResponse.errorBody()?.string()
                        val errObj = Gson().fromJson(errorJson, LoginResponse::class.java)
                        // The error body is read with the LoginResponse shape; without a message,
                        // a 500 reply shows the fallback text ending in Kod: 500.
                        val errMessage = errObj?.message ?: "Naməlum server xətası (Kod: ${retrofitResponse.code()})"
                        _authState.value = AuthState.Error(errMessage)
                    } catch (jsonEx: Exception) {
                        // Unparseable error-body JSON is reported with the same network-error
                        // prefix as a thrown request failure.
                        _authState.value = AuthState.Error("Şəbəkə xətası: ${jsonEx.message}")
                    }
                }
            } catch (e: Exception) {
                _authState.value = AuthState.Error("Şəbəkə xətası: ${e.message}")
            }
        }
    }

    private fun handleApiResponse(response: LoginResponse) {
        when (response.status) {
            "LOGIN_SUCCESS" -> {
                // The token is stored before Success is published, so observers reacting to
                // Success find it saved.
                SessionManager.saveAuthToken(app, response.token)
                _authState.value = AuthState.Success(response.token!!)
            }
            "LICENSE_EXPIRED", "USER_NOT_ACTIVATED" -> {
                // The server's activation code is passed on as is and may be null.
                _authState.value = AuthState.LicenseEntry(response.activationCode)
            }
            "USER_BANNED" -> {
                _authState.value = AuthState.Banned
            }
            "INVALID_CREDENTIALS" -> {
                _authState.value = AuthState.NoAccount
            }
            else -> {
                _authState.value = AuthState.Error(response.message)
            }
        }
    }

    fun returnToIdleState() {
        _authState.value = AuthState.Idle
    }
}
