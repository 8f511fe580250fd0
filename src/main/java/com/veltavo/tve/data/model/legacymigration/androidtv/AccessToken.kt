/*
 * Holds one token record whose properties Gson fills from the JSON keys named in each
 * SerializedName, mixing plain response keys with underscore-prefixed keys that carry expiry
 * Dates, the token kind, affiliate name and client id.
 */
package com.veltavo.tve.data.model.legacymigration.androidtv

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * expiresIn is a plain Long while tokenExpirationTime is an absolute Date; nothing in this class
 * derives one from the other or checks that they agree.
 */
data class AccessToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("api_uuid") val apiUuid: String,
    @SerializedName("affiliate_id") val affiliateId: String,
    @SerializedName("auth_session") val authSession: Long,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("hashed_uuid") val hashedUuid: String,
    @SerializedName("hba_status") val hbaStatus: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("state") val state: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("uuid") val uuid: String,


    @SerializedName("_activationExpirationTime") val activationExpirationTime: Date,
    @SerializedName("_tokenExpirationTime") val tokenExpirationTime: Date,
    @SerializedName("_accessTokenType") val accessTokenType: AccessTokenType,
    @SerializedName("_affiliateName") val affiliateName: String,
    @SerializedName("_authClientId") val authClientId: String
)
