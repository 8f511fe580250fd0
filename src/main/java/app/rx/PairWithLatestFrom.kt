package app.rx

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Pairs each item with the latest item of [other]; items that come before [other] has emitted are dropped.
 */
fun <T : Any, U : Any> Observable<T>.pairWithLatestFrom(other: Observable<U>): Observable<Pair<T, U>> =
    withLatestFrom(other, BiFunction { item: T, latest: U -> item to latest })
