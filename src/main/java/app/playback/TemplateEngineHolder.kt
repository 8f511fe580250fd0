/*
 * Exposes the given page template engine as a read-only property.
 */
package app.playback

import app.collection.component.PageTemplateEngine

class TemplateEngineHolder(val templateEngineFeature: PageTemplateEngine)
