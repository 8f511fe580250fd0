/*
 * Description of a playable item in which every field may be null.
 */
package f.a.player.item

data class PlayerItem(
        val id: String?,
        val metadata: PlayerItemMetadata?,
        val drmInfo: PlayerItemDrm?,
        val streamUrl: String?,
        val streamType: Int?
)
