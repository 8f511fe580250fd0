/*
 * Relays DialogResult values; a PublishSubject gives late subscribers no earlier values.
 */
package f.a.n.v.session

import app.subscription.model.DialogResult

class PortabilityStatusHolder {

  val statusSubject = io.reactivex.subjects.PublishSubject.create<DialogResult>()
}
