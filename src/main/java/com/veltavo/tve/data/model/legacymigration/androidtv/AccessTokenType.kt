/*
 * Lists the three token kinds an AccessToken can carry in accessTokenType.
 */
package com.veltavo.tve.data.model.legacymigration.androidtv

enum class AccessTokenType {
    None,
    AnonToken,
    AuthToken
}
