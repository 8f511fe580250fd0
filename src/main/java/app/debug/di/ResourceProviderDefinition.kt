package app.debug.di

import app.pagination.items.PageComponentsState
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Takes no dependencies. Every invocation builds a new PageComponentsState.
 */
val ResourceProviderDefinition: Function2<@ParameterName(name = "\$this\$factory") v.b.c.m.a, @ParameterName(name = "it") a, PageComponentsState> = { _, _ ->
    PageComponentsState()
}
