package app.logging

object DiscoPlayerLog {
    /**
     * Prefix of every tag; tagFor joins it to a name or class with a dash, e.g. "DiscoPlayer-Foo".
     */
    private val tag = "DiscoPlayer"

    fun debug(message: String?) {
        x.a.a.c(tagFor("")).a(message)
    }

    fun logWithTag(tag: String, message: String?) {
        x.a.a.c(tagFor(tag)).c(message)
    }

    // With a debug tree planted, the tag names the calling class instead of the given name
    fun tagFor(name: String?): String =
        if (x.a.a.a().filterIsInstance<x.a.a.b>().isNotEmpty() && Throwable().stackTrace.size >= 3) {
            "$tag-${Throwable().stackTrace[3].className.substringAfterLast(".")}"
        } else {
            "$tag-${name}"
        }

    fun error(message: String?) {
        x.a.a.c(tagFor("")).l(message)
    }
}
