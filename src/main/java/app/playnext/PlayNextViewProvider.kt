package app.playnext

class PlayNextViewProvider constructor(
    private val scope: v.b.c.m.a,
    qualifier: v.b.c.k.a?,
    private val initializer: Function0<*>?
) : () -> PlayNextView {

    private val qualifier: v.b.c.k.a? = null

    /**
     * Resolves a new lookup in the given scope on each call, passing the initializer.
     */
    override fun invoke(): PlayNextView = scope.c(PlayNextView::class, qualifier, initializer)
}
