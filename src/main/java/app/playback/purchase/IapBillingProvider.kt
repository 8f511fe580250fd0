/*
 * Declares an interface with no members, which IapBillingClient implements.
 */
package app.playback.purchase

interface IapBillingProvider
