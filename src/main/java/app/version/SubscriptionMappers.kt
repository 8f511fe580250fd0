/*
 * Translates Sonic client subscription, product, price plan, partner, entitlement and territory
 * models into the app's subscription models. The mappers are stateless function values on one
 * object, and several of them compose. subscriptionMapper delegates to the payment method, price
 * plan and product mappers, and productMapper maps each price plan through pricePlanMapper. Price
 * plans and products both render their rich-text descriptions through descriptionHtml. Missing
 * strings and lists mostly become empty values rather than nulls.
 */
package app.version

import android.text.SpannableStringBuilder
import app.ads.timeline.isNotNull
import app.article.model.Mode
import app.article.model.PartnerAttributes
import app.subscription.model.PaymentMethod
import app.subscription.model.PricePlan
import app.subscription.model.Product
import app.subscription.model.ProductBundle
import app.subscription.model.SubscriptionResult
import app.subscription.model.TerritoryOption
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SPackage
import com.veltavo.sonicclient.model.SPaymentMethod
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPickerItem
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object SubscriptionMappers {
    /**
     * A pause code not listed here, or a null code, gives a null lookup, which pauseReasonMapper
     * then replaces with OtherReason.
     */
    val pauseCodeMap = mapOf(
        "GOOGLE_PAUSED" to SubscriptionResult.PauseCode.UserRequested,
        "GOOGLE_ON_HOLD" to SubscriptionResult.PauseCode.PaymentFailed,
        "UNKNOWN" to SubscriptionResult.PauseCode.OtherReason
    )

    /**
     * Builds a new status table on every call so that the Paused entry can carry this
     * subscription's pause reason, with a null reason becoming an empty string. Callers look up
     * the raw status string in the returned map.
     */
    val pauseReasonMapper: (String?, SubscriptionResult.PauseCode?) -> Map<String, SubscriptionResult.SubscriptionStatus> =
        { pauseReason, pauseCode ->
            mapOf(
                "ACTIVE" to SubscriptionResult.SubscriptionStatus.Active,
                "CREATED" to SubscriptionResult.SubscriptionStatus.Cancelled,
                "FAILED" to SubscriptionResult.SubscriptionStatus.Expired,
                "CANCELED" to SubscriptionResult.SubscriptionStatus.Unknown,
                "TERMINATED" to SubscriptionResult.SubscriptionStatus.Pending,
                "PAUSED" to SubscriptionResult.SubscriptionStatus.Paused(
                    pauseReason.orEmpty(),
                    pauseCode ?: SubscriptionResult.PauseCode.OtherReason
                )
            )
        }

    val partnerMapper: (List<SPartnerAttributes>) -> List<PartnerAttributes> = { partners ->
        partners.map { partner ->
            PartnerAttributes(
                partner.id,
                partner.name,
                partner.logoUrl,
                partner.transparentLogoUrl,
                partner.helpUrl,
                partner.homeUrl,
                partner.displayPriority
            )
        }
    }

    /**
     * Weekly, monthly and yearly map one to one; a null period or any other enum value falls
     * through to LifetimePeriod.
     */
    val periodMapper: (period: SPricePlan.Period?) -> PricePlan.PricePeriod = { period ->
        when (period) {
            SPricePlan.Period.WEEK -> PricePlan.PricePeriod.WeeklyPeriod
            SPricePlan.Period.MONTH -> PricePlan.PricePeriod.MonthlyPeriod
            SPricePlan.Period.YEAR -> PricePlan.PricePeriod.YearlyPeriod
            else -> PricePlan.PricePeriod.LifetimePeriod
        }
    }

    /**
     * Only the locale fallback is inside the try. A non-empty code that Currency does not
     * recognise throws IllegalArgumentException to the caller, while an empty code with a default
     * locale that has no currency gives null.
     */
    fun parseCurrency(currency: String) = if (currency.isNotEmpty()) {
        Currency.getInstance(currency)
    } else try {
        Currency.getInstance(Locale.getDefault())
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * Joins the text of every block of every rich-text entry, each followed by a newline, then
     * drops the trailing newline. Entries with no content or no blocks add nothing, and an empty
     * list yields an empty string.
     */
    val descriptionText: (List<SBodyRichText>) -> String = { description ->
        val buffer = StringBuffer()
        description.forEach { richBodyText ->
            richBodyText.richTextContent?.let {
                it.blocks?.forEach { block ->
                    buffer.append(block.text)
                    buffer.append('\n')
                }
            }
        }
        buffer.toString().dropLast(1)
    }

    val descriptionHtml: (List<SBodyRichText>) -> String = { descriptions ->
        SpannableStringBuilder().apply{
            descriptions.filter { it.richTextHtml.isNotNull() }.forEach {
                this.append(it.richTextHtml)
                // line break after every entry except the last one of the full list
                if (descriptions.isEmpty() || descriptions.indexOf(it) != descriptions.size -1) {
                    this.append("<br />")
                }
            }
        }.toString()
    }

    /**
     * Price arrives as an integer in minor units and is shifted by currencyDecimalPoints. For
     * example, 1299 with 2 decimal points becomes 12.99. A missing price becomes 0, and missing
     * decimal points leave the value unshifted.
     */
    val pricePlanMapper: (SPricePlan) -> PricePlan = { sPricePlan ->
        val currency = parseCurrency(sPricePlan.currency ?: "")
        val price = (sPricePlan.price ?: 0)
            .toBigDecimal()
            .movePointLeft(sPricePlan.currencyDecimalPoints ?: 0)
            .toDouble()
        PricePlan(
            sPricePlan.id ?: "",
            price,
            currency,
            sPricePlan.inAppStoreId ?: "",
            descriptionHtml(sPricePlan.description ?: emptyList()),
            periodMapper(sPricePlan.period),
            currency?.let {
                // Uses the default locale's currency format with the plan's currency swapped in;
                // if the currency could not be resolved, the formatted price is an empty string.
                NumberFormat.getCurrencyInstance().apply {
                    this.currency = it
                }.format(price)
            }.orEmpty(),

            sPricePlan.secondaryTitle.orEmpty()
        )
    }

    /**
     * The text description is built only when the list is non-null, while the HTML form runs on an
     * empty list instead; both give an empty string when there is no description.
     */
    val productMapper: (SProduct) -> Product = { sProduct ->
        Product(
            sProduct.id ?: "",
            sProduct.alias ?: "",
            sProduct.name ?: "",
            sProduct.pricePlans?.map(pricePlanMapper) ?: emptyList(),
            descriptionHtml(sProduct.description ?: emptyList()),
            sProduct.description?.let { descriptionText(it) } ?: ""
        )
    }

    val packageMapper: (SPackage, List<Product>) -> ProductBundle = { sPackage, products ->
        ProductBundle(
            sPackage.id ?: "",
            sPackage.name ?: "",
            products
        )
    }

    val paymentMethodMapper: (SPaymentMethod) -> PaymentMethod = {
        PaymentMethod(it.provider, it.paymentType, it.status)
    }

    /**
     * A status missing from the table, including a null status, falls back to Expired.
     */
    val subscriptionMapper: (SSubscription) -> SubscriptionResult = { sSubscription ->
        SubscriptionResult(
            status = pauseReasonMapper(
                sSubscription.pauseReason, pauseCodeMap[sSubscription.pauseCode ?: ""]
            )[sSubscription.status ?: ""] ?: SubscriptionResult.SubscriptionStatus.Expired,
            cancellationDate = sSubscription.cancelationDate,
            endDate = sSubscription.endDate,
            nextRenewalDate = sSubscription.nextRenewalDate,
            startDate = sSubscription.startDate,
            paymentMethod = sSubscription.paymentMethod?.let(paymentMethodMapper),
            pricePlan = sSubscription.pricePlan?.let(pricePlanMapper),
            product = sSubscription.product?.let(productMapper)
        )
    }

    /**
     * Order matters: active acquired capabilities give Hidden whatever the expired flag says, and
     * only when neither flag is set is the result Expanded.
     */
    val entitlementMapper: (SUserEntitlementsSummary) -> Mode = { summary ->
        when {
            summary.hasActiveAcquiredCapabilities -> Mode.Hidden
            summary.hasExpiredAcquiredCapabilities -> Mode.Collapsed
            else -> Mode.Expanded
        }
    }

    val pickerItemMapper: (SPickerItem) -> TerritoryOption = { sPickerItem ->
        TerritoryOption(
            baseApiUrl = sPickerItem.baseApiUrl,
            mainTerritoryCode = sPickerItem.mainTerritoryCode,
            realm = sPickerItem.realm
        )
    }
}
