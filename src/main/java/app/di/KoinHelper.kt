package app.di

import android.content.Context
import android.view.View
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Entry point for code that cannot take its dependencies through a constructor. Every lookup goes
 * to the container started by the application, so nothing here works before Koin has started.
 */
object KoinHelper {

    /**
     * The started container; throws IllegalStateException while Koin is not started.
     */
    @JvmStatic
    fun getKoin(): Koin = GlobalContext.get().koin

    @JvmStatic
    fun koin(): Koin = getKoin()

    /**
     * The application context declared with androidContext() on start; throws when none was
     * declared.
     */
    @JvmStatic
    fun androidContext(scope: Scope): Context = scope.androidContext()

    /**
     * The declared Context, or null when the container has none.
     */
    @JvmStatic
    fun getContext(scope: Scope): Context? = scope.getOrNull<Context>()

    @JvmStatic
    fun parametersOf(vararg parameters: Any?): DefinitionParameters =
        org.koin.core.parameter.parametersOf(*parameters)

    /**
     * Parameters holding only the given view, for definitions built around a player view.
     */
    @JvmStatic
    fun viewParameters(view: View?): DefinitionParameters = parametersOf(view)

    @JvmStatic
    fun toParameters(view: View?): DefinitionParameters = parametersOf(view)

    /**
     * Runs [action] with the instance when the scope holding [definition] closes. Replaces any
     * close action set before.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> onClose(definition: BeanDefinition<*>, action: (T?) -> Unit) {
        (definition as BeanDefinition<T>).onClose = action
    }
}
