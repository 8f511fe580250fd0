/*
 * Holds one show entry of a content list as a value object built from 25 constructor properties
 * and shared through the ListItem interface. Equality, hashing and the text form are written by
 * hand and cover the same 25 properties in the same order. Several properties are var, so callers
 * can update them after construction, for example parentIndex, badges, primaryChannel and the
 * impression and new-episode flags.
 */
package app.content.model

import app.article.model.Channel
import app.article.model.StatusBadge
import app.article.model.TaxonomyNode

/**
 * List show model
 *
 * @property collectionId content collection id.
 * @property type item type. [StatusBadge]
 * @property id content identifier.
 * @property template content template.
 * @property title content title.
 * @property description content description.
 */
public class ListShowModel(
    public override val collectionId: String,
    public val type: StatusBadge,
    public override val id: String,
    public override val template: String,
    public override val title: String,
    public override val description: String,
    public override val image: String,
    public override val showName: String?,
    public val url: String?,
    public override val isPersonalized: Boolean,
    public val alias: String? = null,
    public override val sectionTitle: String? = null,
    public val networkLogo: String,
    subtitle: String? = null,
    public val isNew: Boolean = false,
    public var badges: List<TaxonomyNode>? = null,
    primaryChannel: Channel? = null,
    public val isFavorite: Boolean,
    public var parentIndex: Int? = null,
    public var impressionEventSubmitted: Boolean = false,
    public var hasNewEpisodes: Boolean = false,
    public val alternateItemId: String? = null,
    public val network: String? = "",
    public val longDescription: String? = null,
    public val parentCollectionId: String?,
) : ListItem {

    // The subtitle and primaryChannel arguments initialise these properties.
    public val subtitle: String? = subtitle
    /**
     * This and the other var properties take part in equals and hashCode. Changing one after the
     * object is stored in a hash-based set, or used as a map key, changes its hash, so the
     * collection may no longer find it.
     */
    public var primaryChannel: Channel? = primaryChannel

    /**
     * Two instances are equal only when every constructor property matches. Nullable properties
     * count as equal when both are null, and badges compares its lists element by element.
     */
    override fun equals(other: Any?): Boolean {
        // A reference to the same instance returns true at once, without comparing any fields.
        if (this === other) return true
        // The is check also handles null and other types by returning false. The chain of && stops
        // at the first property that differs.
        return other is ListShowModel &&
            collectionId == other.collectionId &&
            type == other.type &&
            id == other.id &&
            template == other.template &&
            title == other.title &&
            description == other.description &&
            image == other.image &&
            showName == other.showName &&
            url == other.url &&
            isPersonalized == other.isPersonalized &&
            alias == other.alias &&
            sectionTitle == other.sectionTitle &&
            networkLogo == other.networkLogo &&
            subtitle == other.subtitle &&
            isNew == other.isNew &&
            badges == other.badges &&
            primaryChannel == other.primaryChannel &&
            isFavorite == other.isFavorite &&
            parentIndex == other.parentIndex &&
            impressionEventSubmitted == other.impressionEventSubmitted &&
            hasNewEpisodes == other.hasNewEpisodes &&
            alternateItemId == other.alternateItemId &&
            network == other.network &&
            longDescription == other.longDescription &&
            parentCollectionId == other.parentCollectionId
    }

    override fun hashCode(): Int {
        // Builds the hash by folding each property into result with a factor of 31, in the same
        // order equals uses. Null values add 0, and Booleans add 1 or 0. Int multiplication wraps
        // on overflow and never throws.
        var result = collectionId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        // Since an empty String hashes to 0, a null showName and an empty one add the same 0. The
        // two objects still differ under equals, and the hash contract allows that.
        result = 31 * result + (showName?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (if (isPersonalized) 1 else 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (sectionTitle?.hashCode() ?: 0)
        result = 31 * result + networkLogo.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + (badges?.hashCode() ?: 0)
        result = 31 * result + (primaryChannel?.hashCode() ?: 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (parentIndex?.hashCode() ?: 0)
        result = 31 * result + (if (impressionEventSubmitted) 1 else 0)
        result = 31 * result + (if (hasNewEpisodes) 1 else 0)
        result = 31 * result + (alternateItemId?.hashCode() ?: 0)
        // network defaults to an empty string, so an instance built with the default and one built
        // with null add the same 0 here.
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (longDescription?.hashCode() ?: 0)
        result = 31 * result + (parentCollectionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property in declaration order, and nested badges and primaryChannel print
     * through their own toString.
     */
    override fun toString(): String =
        "ListShowModel(collectionId=$collectionId, type=$type, id=$id, template=$template,"+
            " title=$title, description=$description, image=$image, showName=$showName,"+
            " url=$url, isPersonalized=$isPersonalized, alias=$alias, sectionTitle=$sectionTitle,"+
            " networkLogo=$networkLogo, subtitle=$subtitle, isNew=$isNew, badges=$badges,"+
            " primaryChannel=$primaryChannel, isFavorite=$isFavorite, parentIndex=$parentIndex,"+
            " impressionEventSubmitted=$impressionEventSubmitted, hasNewEpisodes=$hasNewEpisodes,"+
            " alternateItemId=$alternateItemId, network=$network, longDescription=$longDescription,"+
            " parentCollectionId=$parentCollectionId)"
}
