/*
 * Runnable that rebinds the presenter to a renderer, so the bind can run later through a Handler
 * post.
 */
package app.playlist.render

import app.collection.component.ComponentRenderer

class RenderComponentTask(
    private val viewModel: PlaylistPlayerPresenter,
    private val componentRenderer: ComponentRenderer
) : Runnable {

    override fun run() {
        viewModel.bind(componentRenderer)
    }
}
