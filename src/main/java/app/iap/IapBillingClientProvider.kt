/*
 * Forwards billingClientLazy from iapBillingClient; the first read is cached and reused
 * afterwards.
 */
package app.iap

import app.base.ConfigMarker

class IapBillingClientProvider : ConfigMarker {

  lateinit var iapBillingClient: ConfigMarker

  override val billingClientLazy by lazy { iapBillingClient.billingClientLazy }
}
