package app.debug.di

import app.pagination.items.ActiveVideoComponentUpdater
import app.ui.errors.ShowActiveVideoUseCase
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Depends only on ShowActiveVideoUseCase, like ActiveVideoHolder in ConfigRepositoryDefinition.
 */
val ConfigDataSourceDefinition: Function2<@ParameterName(name = "\$this\$single") v.b.c.m.a, @ParameterName(name = "it") a, ActiveVideoComponentUpdater> = { it, _ ->
    ActiveVideoComponentUpdater(
        activeVideoUseCase = it.c(ShowActiveVideoUseCase::class, null, null)
    )
}
