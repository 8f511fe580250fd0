/*
 * Is built from a SonicRepository and an IapBillingClientProvider, and declares no properties or
 * methods.
 */
package app.playback.purchase

import app.iap.IapBillingClientProvider
import app.sonic.SonicRepository

class RegisterPurchaseUseCase(
    @Suppress("UNUSED_PARAMETER") sonicRepository: SonicRepository,
    @Suppress("UNUSED_PARAMETER") iapBillingClientProvider: IapBillingClientProvider,
)
