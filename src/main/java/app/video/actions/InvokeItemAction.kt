/*
 * Binds one component to an action so that it can run as a no-argument function.
 */
package app.video.actions

import app.collection.component.CollectionComponent

class InvokeItemAction(private val action: (CollectionComponent) -> Unit, private val item: CollectionComponent) : () -> Unit {
  override fun invoke() {
    action(item)
  }
}
