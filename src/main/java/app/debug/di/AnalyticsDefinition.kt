package app.debug.di

import app.video.dialog.NoOpAction
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Takes no dependencies. Every invocation builds a new NoOpAction.
 */
val AnalyticsDefinition: Function2<@ParameterName(name = "\$this\$single") v.b.c.m.a, @ParameterName(name = "it") a, NoOpAction> = { _, _ ->
    NoOpAction()
}
