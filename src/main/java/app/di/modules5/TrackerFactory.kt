package app.di.modules5

import app.pluginstate.LunaPlayerPluginProvider
import v.b.c.m.Scope

object TrackerFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Takes no dependencies and ignores the parameters, so each call makes a new provider.
        return LunaPlayerPluginProvider()
    }
}
