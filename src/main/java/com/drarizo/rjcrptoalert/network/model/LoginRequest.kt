/*
 * The login body sent as JSON, with Gson writing each field under its serialized key, email
 * through deviceName.
 */
package com.drarizo.rjcrptoalert.network.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceName") val deviceName: String
)
