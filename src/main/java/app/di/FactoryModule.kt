/*
 * Registers the cast view model factory with Koin as a view model definition.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object FactoryModule {
    val module: Module =
        module {
            viewModel(definition = ItemFactoryDefinition)
        }
}
