/*
 * Collects the Java Class objects of forty-eight imported model types into one array held by a
 * singleton object. Nothing is computed here: the array is built once, when the object is first
 * accessed, and its contents are fixed by the literal list below. What the array holds can
 * therefore change only by editing that list together with its imports, and every import in the
 * file is used by exactly one entry.
 */
package app.sonic2

import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SAuthConsentConfig
import com.veltavo.sonicclient.model.SAvailabilityWindow
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SCollectionItem
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SDownloadInfo
import com.veltavo.sonicclient.model.SFavorites
import com.veltavo.sonicclient.model.SGenre
import com.veltavo.sonicclient.model.SImage
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SLinkingCode
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPageItem
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPatchUser
import com.veltavo.sonicclient.model.SPaymentMethod
import com.veltavo.sonicclient.model.SPickerItem
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPolymorph
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRegisterPurchase
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SSwitchProfile
import com.veltavo.sonicclient.model.STag
import com.veltavo.sonicclient.model.STaxonomy
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackV3

/**
 * Model classes supplied to SonicClient as its modelClasses. The array is created once and
 * shared; arrays are mutable, so writing into it would change it for every repository. Older and
 * newer forms of playback and player-attribute models are listed side by side, and each class
 * appears once. The response wrappers built inside SonicClient, such as SPlaybackResponse and
 * SChannelPlaybackResponse, are not in this list.
 */
object ModelRegistry {
    /**
     * The entries use ::class.java, so the elements are java.lang.Class values and not Kotlin
     * KClass references. The Class<*> star projection is what lets classes of unrelated types
     * share one array. The val keeps the reference from being reassigned but leaves the slots
     * themselves writable. The array's order is the order written here, grouped loosely by area:
     * tokens and config, shows and video, collections, users and consent, pages and routing,
     * purchases, and player attributes. A model that needs to be in the array has to be imported
     * above and added as an entry, because nothing else feeds into it.
     */
    val modelClasses: Array<Class<*>> = arrayOf(
        SToken::class.java,
        SConfig::class.java, SAuthConsentConfig::class.java,
        SShow::class.java, SImage::class.java, SGenre::class.java,
        SChannel::class.java, SVideo::class.java, SPlayback::class.java,
        SVideoPlaybackV3::class.java, SDownloadInfo::class.java,
        SChannelPlayback::class.java, SAvailabilityWindow::class.java,
        SCollection::class.java, SCollectionItem::class.java, SLink::class.java,
        SUser::class.java, SProfile::class.java, STerm::class.java, SConsent::class.java,
        STag::class.java, SArticle::class.java, SBodyRichText::class.java,
        SPage::class.java, SPageItem::class.java, SRoute::class.java, SPolymorph::class.java,
        STaxonomy::class.java,
        SProduct::class.java, SPricePlan::class.java, SRegisterPurchase::class.java,
        SSubscription::class.java, SPaymentMethod::class.java, SLanguageTag::class.java,
        SUserPlayerAttributes::class.java, SUserPlayerAttributesV2::class.java,
        SUserPlayerAttributesV2Update::class.java, SLinkingCode::class.java,
        SChannelPlaybackV3::class.java, SPartnerAttributes::class.java, SFavorites::class.java,
        SPatchUser::class.java, SAvatar::class.java, SUserEntitlementsSummary::class.java,
        SSwitchProfile::class.java, SBootstrapInfo::class.java, SPickerItem::class.java,
        STerritoryPicker::class.java
    )
}
