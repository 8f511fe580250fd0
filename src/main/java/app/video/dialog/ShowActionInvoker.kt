/*
 * Binds a component and its extras to an action, and always passes true as the third argument.
 */
package app.video.dialog

import app.collection.component.CollectionComponent

class ShowActionInvoker(private val action: (CollectionComponent, Map<String, String>, Boolean) -> Unit,
    private val item: CollectionComponent, private val extras: Map<String, String>) : () -> Unit {

  override fun invoke() {
    action(item, extras, true)
  }
}
