/*
 * Sends a login request with the email, password and device details through AuthRepository and
 * reports the outcome as LoginResult values. Loading is set at once, then Success or Error
 * follows. When the HTTP response succeeds and has a body, the token is saved through
 * SessionManager only if the body's success flag is true. The body is passed on either way. Error
 * bodies are parsed with Gson as LoginResponse to get a message and a status.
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
import com.drarizo.rjcrptoalert.util.SessionManager

import kotlinx.coroutines.launch

class LoginViewModel(internal val app: Application) : AndroidViewModel(app) {

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> get() = _loginResult

    /**
     * Call this on the main thread, because Loading is set with setValue. The later results come
     * from the coroutine through postValue.
     */
    fun loginUser(email: String, pass: String, deviceId: String, deviceName: String) {
        _loginResult.value = LoginResult.Loading

        viewModelScope.launch {
            try {
                // Device ID və adı da sorğu ilə göndərilir
                val response = AuthRepository.login(
                    LoginRequest(email, pass, deviceId, deviceName)
                )

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    // Success is posted whatever body.success holds, so observers must check that
                    // flag to tell a rejected login from an accepted one.
                    if (body.success) {
                        SessionManager.saveAuthToken(app, body.token)
                    }
                    _loginResult.postValue(LoginResult.Success(body))
                } else {
                    // Serverdən gələn səhvi oxuyuruq
                    val errorString = response.errorBody()?.string()
                    // Gson returns null for a null error string, which leads to the fallback
                    // message with the HTTP code. Malformed JSON throws instead and ends up in the
                    // catch below.
                    val errorResponse = Gson().fromJson(errorString, LoginResponse::class.java)

                    val errorMessage = errorResponse?.message ?: "Naməlum server xətası (Kod: ${response.code()})"
                    val status = errorResponse?.status

                    _loginResult.postValue(LoginResult.Error(errorMessage, status))
                }
            } catch (e: Exception) {
                // Any exception here, including one from reading or parsing the error body, is
                // reported with its message and no status.
                _loginResult.postValue(LoginResult.Error("Şəbəkə xətası: ${e.message}"))
            }
        }
    }
}
