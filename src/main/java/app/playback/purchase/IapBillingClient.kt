/*
 * Implements IapBillingProvider, is built from an IapBillingClientProvider, and has no members of
 * its own.
 */
package app.playback.purchase

import app.iap.IapBillingClientProvider

class IapBillingClient(
    @Suppress("UNUSED_PARAMETER") iapBillingClientProvider: IapBillingClientProvider,
) : IapBillingProvider
