/*
 * Produces a string, with a flag that asks for a longer form.
 */
package app.text.source

interface TextSource {
  fun resolve(shouldUseLongString: Boolean = false): String
}
