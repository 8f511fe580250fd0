/*
 * Fetches the videos that follow the renderer's last visible item on the io scheduler and hands
 * them to NextVideosConsumer on the main thread, ignoring errors. The subscription is added to the
 * presenter's disposables.
 */
package app.playlist.render

import app.common.rx.DisposableExtensions.addTo as addToComposite
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NextVideosLoader(val viewModel: PlaylistPlayerPresenter) :
    Function0<Unit> {

    override fun invoke() {
        with(viewModel) {
            // Does nothing without a renderer. Otherwise last() throws on an empty visible list,
            // and a missing video or id falls back to an empty list.
            componentRenderer?.also { renderer ->
                addToComposite(
                    (renderer
                        .getVisibleItems().last().video?.id?.let { videoId ->
                            playerViewModel.value.contentRepository.getNextVideos(videoId, renderer.parent.collectionId)
                        } ?: Single.just(emptyList()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NextVideosConsumer(this@NextVideosLoader), ErrorIgnoringConsumer), disposables
                )
            }
        }
    }

}
