/*
 * Declares a stream of email strings and a separate completion-only operation.
 */
package app.account.flow

import io.reactivex.Completable
import io.reactivex.Observable

interface PortabilityRepository {

    fun getEmails(): Observable<String>

    fun getCompletable(): Completable
}
