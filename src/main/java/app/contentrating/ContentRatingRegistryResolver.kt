package app.contentrating

import app.overlay.listener.PlayerOverlay

class ContentRatingRegistryResolver(
    private val scope: v.b.c.m.a,
    private val qualifier: v.b.c.k.a?,
    private val parameters: (() -> Any)?
) : () -> PlayerOverlay<*>? {
    override fun invoke(): PlayerOverlay<*>? {
        // Qualifier and parameters are forwarded exactly as given, null included.
        return scope.c(PlayerOverlay::class, qualifier, parameters)
    }
}
