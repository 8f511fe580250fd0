/*
 * Works as a Koin module block that registers the given LunaConfigSaver as a singleton and
 * overrides any earlier definition of that type.
 */
package app.luna

import app.debug.pages.LunaConfigSaver
import org.koin.core.module.Module

class ModuleDefinition(
    private val dependency: LunaConfigSaver,
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single(
            override = true,
            definition = {
                dependency
            },
        )
    }
}
