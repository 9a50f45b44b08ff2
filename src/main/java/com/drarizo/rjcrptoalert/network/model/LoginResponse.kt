package com.drarizo.rjcrptoalert.network.model

import com.google.gson.annotations.SerializedName

/**
 * Both the success and the error body. Every field has a default, so Gson uses the no-arg
 * constructor and a missing key keeps its default.
 */
data class LoginResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("token") val token: String? = null,
    @SerializedName("activationCode") val activationCode: String? = null
)
