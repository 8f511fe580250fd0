/*
 * Handles forward or back actions on a component. The sealed type limits actions to these two.
 */
package app.video.dialog

import app.collection.component.CollectionComponent

interface ActionHandler {

  sealed class Action {
    object Forward : Action()
    object Back : Action()
  }

  fun onAction(item: CollectionComponent, action: Action)
}
