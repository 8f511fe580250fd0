package app.errors.reporting

/**
 * Every entry reaching j is dropped without output or reporting.
 */
class NoOpLogTree : x.a.a.c() {
    override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {
    }
}
