/*
 * Look of opened ad pages; colors left unset are null.
 */
package f.a.player.adclick

data class AdClickPluginConfig(
  val externalPageToolbarColor: Int? = null,
  val externalPageNavigationBarColor: Int? = null,
  val externalPageShowTitle: Boolean = true,
  val externalPageShowShareMenu: Boolean = true
)
