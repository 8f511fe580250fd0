/*
 * Builds SonicClient connection parameters from Luna initialization arguments. Most fields are
 * copied directly, and for three of them the TokenProvider supplies a value whenever the argument
 * is null or blank.
 */
package app.version

import app.ads.timeline.isNotBlankString
import app.luna.LunaInitializer
import f.a.n.v.auth.TokenProvider
import app.sonicclient.SonicClient

class LunaArgsMapper(val infoProvider: TokenProvider) {

    fun mapLunaArgs(lunaArgs: LunaInitializer.LunaArgs): SonicClient.Params {
        val configName = lunaArgs.configName
        val clientId = lunaArgs.clientId
        val appName = lunaArgs.appName
        val appVersionName = lunaArgs.appVersionName
        val product = lunaArgs.product
        val deviceId =
            lunaArgs.deviceId.valueOrFallback { infoProvider.getAccessToken() }
        val osName = lunaArgs.osName.valueOrFallback { infoProvider.getUserId() }
        val userAgent = lunaArgs.userAgent.valueOrFallback { infoProvider.getRefreshToken() }
        val brandId = lunaArgs.brandId
        val homeTerritoryHint = lunaArgs.homeTerritoryHint

        // Params takes these values by position, so this order must match its constructor's
        // parameter order.
        return SonicClient.Params(
            product,
            "",
            clientId,
            appName,
            appVersionName,
            deviceId,
            configName,
            userAgent,
            osName,
            brandId,
            homeTerritoryHint
        )
    }

    /**
     * Returns the receiver when isNotBlankString accepts it and otherwise calls fallback; the
     * lambda runs only in that case, so the provider is not queried for values that are present.
     */
    fun String?.valueOrFallback(
        fallback: () -> String
    ): String = takeIf { it.isNotBlankString() } ?: fallback()

}
