package app.welvatro

import timber.log.Timber

object WelvaTroLogger {
  fun log(message: String) {
    // The tag is built by calling tagFor on an empty receiver.
    Timber.tag("".tagFor()).d(message)
  }

  /**
   * Prefixes the receiver, e.g. "Cast".tagFor() gives "WelvaTro-Cast".
   */
  fun String.tagFor() = "WelvaTro-$this"
}
