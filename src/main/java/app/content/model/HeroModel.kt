/*
 * Holds the data for a hero slot: identifiers, image URLs, titles, a call-to-action resource and
 * several display flags. Equality, hashing and toString cover every constructor property,
 * including the mutable ones.
 */
package app.content.model

import app.article.model.Image
import app.article.model.StatusBadge

/**
 * impressionEventSubmitted, isLive and url are var but still take part in equals and hashCode.
 * Changing one after the object is stored in a hash set or used as a map key leaves it in the
 * wrong bucket.
 */
class HeroModel(val id: String,
                val type: StatusBadge,
                val tabletImage: String,
                val tvImage: String,
                val image: String,
                val images: List<Image>?,
                val titleLogo: String,
                val title: String?,
                val subtitle: String,
                val secondaryTitle: String?,
                var impressionEventSubmitted: Boolean = false,
                var isLive: Boolean = false,
                val callToAction: Int,
                var url: String = "",
                val collectionId: String? = null,
                val alias: String? = null,
                val sectionTitle: String? = null,
                val playbackAllowed: Boolean = false,
                val network: String = "",
                val hideCTAButton: Boolean = false,
                val parentCollectionId: String? = null) {

    /**
     * Compares all constructor properties in declaration order and returns false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeroModel) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (tabletImage != other.tabletImage) return false
        if (tvImage != other.tvImage) return false
        if (image != other.image) return false
        // Uses List equality, so two lists with equal images in the same order match, whatever the
        // list implementation.
        if (images != other.images) return false
        if (titleLogo != other.titleLogo) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (secondaryTitle != other.secondaryTitle) return false
        if (impressionEventSubmitted != other.impressionEventSubmitted) return false
        if (isLive != other.isLive) return false
        if (callToAction != other.callToAction) return false
        if (url != other.url) return false
        if (collectionId != other.collectionId) return false
        if (alias != other.alias) return false
        if (sectionTitle != other.sectionTitle) return false
        if (playbackAllowed != other.playbackAllowed) return false
        if (network != other.network) return false
        if (hideCTAButton != other.hideCTAButton) return false
        if (parentCollectionId != other.parentCollectionId) return false

        return true
    }

    /**
     * Follows the usual 31-multiplier scheme. A null field adds 0 and a Boolean adds 1 or 0, and
     * any Int overflow wraps without error.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + tabletImage.hashCode()
        result = 31 * result + tvImage.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + titleLogo.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (secondaryTitle?.hashCode() ?: 0)
        result = 31 * result + (if (impressionEventSubmitted) 1 else 0)
        result = 31 * result + (if (isLive) 1 else 0)
        // The resource id is an Int already, so it is added directly without calling hashCode.
        result = 31 * result + callToAction
        result = 31 * result + url.hashCode()
        result = 31 * result + (collectionId?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (sectionTitle?.hashCode() ?: 0)
        result = 31 * result + (if (playbackAllowed) 1 else 0)
        result = 31 * result + network.hashCode()
        result = 31 * result + (if (hideCTAButton) 1 else 0)
        result = 31 * result + (parentCollectionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the whole images list.
     */
    override fun toString(): String {
        return "HeroModel(id=$id, type=$type, tabletImage=$tabletImage, tvImage=$tvImage, image=$image, images=$images, titleLogo=$titleLogo, title=$title, subtitle=$subtitle, secondaryTitle=$secondaryTitle, impressionEventSubmitted=$impressionEventSubmitted, isLive=$isLive, callToAction=$callToAction, url=$url, collectionId=$collectionId, alias=$alias, sectionTitle=$sectionTitle, playbackAllowed=$playbackAllowed, network=$network, hideCTAButton=$hideCTAButton, parentCollectionId=$parentCollectionId)"
    }
}
