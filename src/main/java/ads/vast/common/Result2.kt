package ads.vast.common

/**
 * Success is not a data class, so two instances are equal only by identity.
 */
sealed class Result2<out T> {
    class Success<out T>(val value: T) : Result2<T>()
    object Empty : Result2<Nothing>()
}
