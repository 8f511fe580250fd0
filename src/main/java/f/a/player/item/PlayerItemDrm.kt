/*
 * Serializable DRM settings for an item, whose defaults give disabled DRM and empty license URLs.
 */
package f.a.player.item

import java.io.Serializable

data class PlayerItemDrm(
        val drmToken: String = "",
        val drmEnabled: Boolean = false,
        val clearkeyLicenseUrl: String = "",
        val widevineLicenseUrl: String = "") : Serializable
