/*
 * Takes a text message through send; implementations decide where it goes.
 */
package app.pageloader.callbacks

interface MessageSink {
    fun send(message: String)
}
