package app.debug.di

import app.pagination.items.AppContextHolder
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Wraps the result of s.b.f.a.g for this scope in an AppContextHolder.
 */
val ApiServiceDefinition: Function2<@ParameterName(name = "\$this\$single") v.b.c.m.a, @ParameterName(name = "it") a, AppContextHolder> = { it, _ ->
    AppContextHolder(s.b.f.a.g(it))
}
