/*
 * Abstract base type for IapEvent values; it declares no members itself.
 */
package app.iap

abstract class IapEvent
