package app.debug.di

import app.ui.errors.ShowActiveVideoUseCase
import app.video.actions.ActiveVideoHolder
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Depends only on ShowActiveVideoUseCase, the same dependency ConfigDataSourceDefinition uses.
 */
val ConfigRepositoryDefinition: Function2<@ParameterName(name = "\$this\$single") v.b.c.m.a, @ParameterName(name = "it") a, ActiveVideoHolder> = { it, _ ->
    ActiveVideoHolder(
        activeVideoUseCase = it.c(ShowActiveVideoUseCase::class, null, null)
    )
}
