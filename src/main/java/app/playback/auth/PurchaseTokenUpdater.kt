/*
 * Is constructed from an IapBillingClientProvider, a SonicRepository, an UpdateUserTokenUseCase
 * and an ErrorMapper, and declares no properties or methods.
 */
package app.playback.auth

import app.error.ErrorMapper
import app.iap.IapBillingClientProvider
import app.sonic.SonicRepository

class PurchaseTokenUpdater(
    @Suppress("UNUSED_PARAMETER") iapBillingClientProvider: IapBillingClientProvider,
    @Suppress("UNUSED_PARAMETER") sonicRepository: SonicRepository,
    @Suppress("UNUSED_PARAMETER") updateUserTokenUseCase: UpdateUserTokenUseCase,
    @Suppress("UNUSED_PARAMETER") lunaErrorMapper: ErrorMapper,
)
