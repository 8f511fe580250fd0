/*
 * Wraps a single in-app purchase record as payment information.
 */
package com.veltavo.sonicclient.model

data class SPaymentInfo(val iap: SInAppPurchase)
