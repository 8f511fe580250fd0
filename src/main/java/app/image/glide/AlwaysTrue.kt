/*
 * A single shared function object that returns true on every call.
 */
package app.image.glide

private object AlwaysTrue : () -> Boolean {
  override fun invoke() = true
}
