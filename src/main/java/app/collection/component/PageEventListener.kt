/*
 * Callback interface that receives page events as plain strings.
 */
package app.collection.component

interface PageEventListener {
    fun onEvent(event: String)
}
