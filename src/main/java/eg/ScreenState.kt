package eg

import io.reactivex.disposables.CompositeDisposable

/**
 * State shared by the components of one screen: whether content grids drop their padding in
 * portrait, and the subscriptions to dispose of when the screen goes away.
 */
class ScreenState {
    var hidePaddingInPortrait: Boolean = false

    val disposables = CompositeDisposable()
}
