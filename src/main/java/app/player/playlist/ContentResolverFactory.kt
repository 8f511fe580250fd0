package app.player.playlist

class ContentResolverFactory(
    private val scope: v.b.c.m.a,
    private val qualifier: v.b.c.k.a? = null,
    private val parameters: Function0<*>? = null
) : Function0<Any?> {

    /**
     * PlaylistManager passes this to lazy, so the lookup runs at most once there.
     */
    override fun invoke(): Any? {
        return scope.c(ContentResolver2::class,qualifier, parameters)
    }

}
