/*
 * The outcome passed to load callbacks. Only a failure carries the exception.
 */
package app.image.glide

sealed class LoadResult {
    object Success : LoadResult()
    data class Failure(val exception: Exception) : LoadResult()
}
