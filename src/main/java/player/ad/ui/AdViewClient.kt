package player.ad.ui

/**
 * An empty type that PlayerAdView implements and hands to the presenter as its view client.
 */
interface AdViewClient
