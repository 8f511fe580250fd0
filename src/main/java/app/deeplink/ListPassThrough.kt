package app.deeplink

/**
 * This class handles any list of videos, currently this is just to perform a flat map for that response
 */
class ListPassThrough<T> : io.reactivex.functions.Function<List<T>, List<T>> {
    /**
     * Identity mapping that lets flatMapIterable emit each list item separately.
     */
    override fun apply(list: List<T>): List<T> {
        return list
    }
}
