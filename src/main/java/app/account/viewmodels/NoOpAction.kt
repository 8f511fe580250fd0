/*
 * Rx Action whose run does nothing, for completions needing no handling.
 */
package app.account.viewmodels

import io.reactivex.functions.Action

object NoOpAction : Action {

    override fun run() = Unit
}
