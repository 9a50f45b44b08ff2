/*
 * Declares the Retrofit endpoint that posts a login request as the body and returns the raw HTTP
 * response with its parsed body.
 */
package com.drarizo.rjcrptoalert.repository

import com.drarizo.rjcrptoalert.network.model.LoginRequest
import com.drarizo.rjcrptoalert.network.model.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApiService {
    @POST("app/rca/api/app_login.php")
    suspend fun loginUser(@Body loginRequest: LoginRequest): Response<LoginResponse>
}
