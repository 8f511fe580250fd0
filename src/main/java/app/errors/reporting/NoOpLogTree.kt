package app.errors.reporting

/**
 * Every entry reaching log is dropped without output or reporting.
 */
class NoOpLogTree : timber.log.Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    }
}
