/*
 * Declares how page template factories are supplied. AppPageSource implements it.
 */
package app.settings

import app.collection.component.TemplateComponentFactory as TemplateFactory

interface PageSource {
    fun createPages(): List<TemplateFactory>
}
