package ads.vast.common

import io.reactivex.Observable

/**
 * Success is not a data class, so two instances are equal only by identity.
 */
sealed class Result2<out T> {
    class Success<out T>(val value: T) : Result2<T>()
    object Empty : Result2<Nothing>()
}

/**
 * Drops the empty results and unwraps the values of the others.
 */
fun <T : Any> Observable<out Result2<T>>.filterEmpty(): Observable<T> =
    ofType(Result2.Success::class.java).map {
        @Suppress("UNCHECKED_CAST")
        (it as Result2.Success<T>).value
    }
