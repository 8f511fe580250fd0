/*
 * Takes a loaded list of next videos and pushes it, as mapped items, into the presenter's current
 * renderer. It then posts a rebind of the presenter through a Handler.
 */
package app.playlist.render

import android.os.Handler
import app.article.model.CollectionItem
import app.hero.mapping.ComponentMapper
import io.reactivex.functions.Consumer

class NextVideosConsumer(private val loader: NextVideosLoader) : Consumer<List<CollectionItem>> {

    override fun accept(videos: List<CollectionItem>) {
        with(loader.viewModel) {
            // With no renderer the videos are dropped and nothing is posted.
            componentRenderer?.also { renderer ->
                renderer.submitItems(ComponentMapper.toItems(videos), false)
                Handler().post(RenderComponentTask(this, renderer))
            }

        }
    }

}
