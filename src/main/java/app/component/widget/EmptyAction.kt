/*
 * No-op function object, the default detach callback for player views.
 */
package app.component.widget

object EmptyAction : () -> Unit { override fun invoke() {} }
