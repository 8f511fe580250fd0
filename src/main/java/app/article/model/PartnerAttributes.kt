/*
 * Plain value holder for a partner's name, logo and help links, and display priority; unlike the
 * other models it is not Serializable.
 */
package app.article.model

data class PartnerAttributes(
    val id: String?,
    val name: String?,
    val logoUrl: String?,
    val transparentLogoUrl: String?,
    val helpUrl: String?,
    val homeUrl: String?,
    val displayPriority: Int
)
