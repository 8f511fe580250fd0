/*
 * Reads the holder's statusSubject once at construction and exposes it as an Observable of
 * DialogResult, so a later reassignment is not seen.
 */
package app.account.flow

import f.a.n.v.session.PortabilityStatusHolder
import app.subscription.model.DialogResult
import io.reactivex.Observable

class PortabilityResultsHolder(val euPortabilityInMemoryDataSource: PortabilityStatusHolder) {

    val results: Observable<DialogResult> = euPortabilityInMemoryDataSource.statusSubject
}
