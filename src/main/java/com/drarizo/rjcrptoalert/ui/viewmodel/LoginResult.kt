package com.drarizo.rjcrptoalert.ui.viewmodel

import com.drarizo.rjcrptoalert.network.model.LoginResponse

// UI-də göstərmək üçün vəziyyətlərin təyin edilməsi (States)
sealed class LoginResult {
    data class Success(val response: LoginResponse) : LoginResult()
    /**
     * status is null when the error comes from an exception rather than a server error body.
     */
    data class Error(val message: String, val status: String? = null) : LoginResult()
    object Loading : LoginResult()
}
