package app.di.koin

interface KoinAccessor : v.b.c.c {

    /**
     * Abstract; each implementer decides which instance to return.
     */
    val koinInstance: v.b.c.a

}
