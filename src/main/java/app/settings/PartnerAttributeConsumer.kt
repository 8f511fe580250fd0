/*
 * Turns each emitted partner list into PartnerViewModel state. The whole list is posted as-is, and
 * only the first partner decides SSO, logo and name. SSO is enabled only when the auth config has
 * an affiliate with the same id. The logo is preferred over the name.
 */
package app.settings

import app.ads.timeline.isNotBlankString
import app.article.model.PartnerAttributes
import io.reactivex.functions.Consumer

class PartnerAttributeConsumer<T>(
    private val viewModel: PartnerViewModel
) : Consumer<T> {
    override fun accept(t: T) {
        val partnerAttributes = t as List<PartnerAttributes>

        // postValue delivers on the main thread later, so observers of partnerAttributes may see
        // the list after the visibility values below have already been set synchronously.
        viewModel.partnerAttributes.postValue(partnerAttributes)

        if (partnerAttributes.isNotEmpty()) {
            val partner = partnerAttributes.first()
            val partnerId = partner.id

            val authConfig = viewModel.configUseCase.getAuthenticationConfig()
            val affiliates = authConfig?.affiliates

            // Example: partner id "p1" with affiliates "p0" and "p1" selects "p1". A null id, a
            // null config or a missing match leaves affiliate null, which disables SSO.
            val affiliate = if (partnerId != null && affiliates != null) {
                affiliates.find { it.id == partnerId }
            } else {
                null
            }

            if (affiliate != null && partner.id == affiliate.id) {
                viewModel.ssoUrl = affiliate.SSOUrl.toString()
                viewModel.isPartnerEnabled = true
            } else {
                viewModel.isPartnerEnabled = false
            }
            // Example: transparentLogoUrl " " falls back to logoUrl. A null logoUrl gives "",
            // which later hides the logo.
            viewModel.partnerLogoUrl = partner.transparentLogoUrl?.takeIf { it.isNotBlank() }
                ?: partner.logoUrl.orEmpty()
            viewModel.partnerName = partner.name.takeIf { it.isNotBlankString() } ?: ""

            // setValue must run on the main thread, which the observeOn in PartnerViewModel
            // provides. The name shows only when there is no logo URL and the name is not blank.
            viewModel.partnerNameVisible.setValue(
                viewModel.partnerLogoUrl.isBlank() &&
                    !viewModel.partnerName.isBlank()
            )
            viewModel.partnerLogoVisible.setValue(!viewModel.partnerLogoUrl.isBlank())
        } else {
            // An empty list hides both the name and the logo. isPartnerEnabled, ssoUrl,
            // partnerName and partnerLogoUrl keep their earlier values.
            viewModel.partnerNameVisible.setValue(false)
            viewModel.partnerLogoVisible.setValue(false)
        }
    }
}
