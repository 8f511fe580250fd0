/*
 * Forwards each sensor orientation reading, in degrees, to a subject that subscribers observe.
 * Readings arrive only while the listener is enabled.
 */
package app.image.glide

import android.content.Context
import android.view.OrientationEventListener
import io.reactivex.subjects.PublishSubject

class OrientationListener(context: Context) : OrientationEventListener(context) {
  /**
   * PublishSubject replays nothing, so subscribers see only readings made after they subscribe.
   */
  val subject: PublishSubject<Int> = PublishSubject.create()

  override fun onOrientationChanged(degrees: Int) = subject.onNext(degrees)
}
