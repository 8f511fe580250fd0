/*
 * Serializable outcome with two singleton cases, success and failure.
 */
package app.luna.page

import java.io.Serializable

sealed class ResultState : Serializable {
    object Success : ResultState()
    object Failure : ResultState()
}
