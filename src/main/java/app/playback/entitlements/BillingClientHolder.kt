/*
 * Is built from an IapBillingClientProvider and exposes no properties or methods.
 */
package app.playback.entitlements

import app.iap.IapBillingClientProvider

class BillingClientHolder(@Suppress("UNUSED_PARAMETER") iapBillingClientProvider: IapBillingClientProvider)
