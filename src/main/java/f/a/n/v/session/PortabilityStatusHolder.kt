package f.a.n.v.session

import app.core.luna.domain.model.EUPortabilityStatus

class PortabilityStatusHolder {

  /**
   * Created once per holder, and every reader of statusSubject shares this instance.
   */
  val statusSubject = io.reactivex.subjects.PublishSubject.create<EUPortabilityStatus>()
}
