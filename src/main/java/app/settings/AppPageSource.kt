/*
 * Supplies the page template factories. Each call to createPages builds ten new factory instances
 * in a fixed order, so separate calls share no instances. ContentGridProvider is the only factory
 * that takes the Android context held here.
 */
package app.settings

import android.content.Context
import app.article.ArticleProvider
import app.collection.component.TemplateComponentFactory as TemplateFactory
import app.component.config.ContentGridProvider
import app.hero.carousel.HeroTemplateFactory
import app.tabbed.component.TabbedComponentTemplateFactory
import app.tabbed.content.TabbedContentTemplateFactory
import f.a.a.a.a.c.l.tabbedpage.TabbedPageFactory
import f.a.a.a.a.c.l.tabscontainer.TabsContainerFactory
import playlist.player.template.PlayerTemplateFactory
import playlist.player.template.PlaylistPlayerTemplateFactory
import playlist.player.template.PlaylistTemplateFactory

class AppPageSource(private val context: Context) : PageSource {
    /**
     * The return type is the imported alias TemplateFactory, which refers to
     * TemplateComponentFactory. Adding or removing a page type means editing this list.
     */
    override fun createPages(): List<TemplateFactory> =
        listOf(
            PlayerTemplateFactory(),
            ContentGridProvider(context),
            HeroTemplateFactory(),
            ArticleProvider(),
            TabbedContentTemplateFactory(),
            TabbedComponentTemplateFactory(),
            PlaylistTemplateFactory(),
            PlaylistPlayerTemplateFactory(),
            TabsContainerFactory(),
            TabbedPageFactory()
        )
}
