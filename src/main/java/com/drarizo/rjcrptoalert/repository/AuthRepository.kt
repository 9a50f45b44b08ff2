/*
 * Wraps the login endpoint in a singleton that builds its Retrofit service on first use and passes
 * each request straight through.
 */
package com.drarizo.rjcrptoalert.repository

import com.drarizo.rjcrptoalert.network.RetrofitClient
import com.drarizo.rjcrptoalert.network.model.LoginRequest
import com.drarizo.rjcrptoalert.network.model.LoginResponse
import retrofit2.Response

object AuthRepository {

    /**
     * Built on the first login call, not when the object loads; Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance.
     */
    private val authService: AuthApiService by lazy {
        RetrofitClient.createAuthApiService()
    }

    suspend fun login(loginRequest: LoginRequest): Response<LoginResponse> {
        return authService.loginUser(loginRequest)
    }
}
