package app.debug.di

import app.account.flow.PortabilityResultsHolder
import app.luna.page.EuPortabilityViewModel

object SearchViewModelFactory : Function2<v.b.c.m.a, v.b.c.j.a, EuPortabilityViewModel> {
    /**
     * Builds a new EuPortabilityViewModel on every call; the cast throws on a null or mistyped
     * result.
     */
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): EuPortabilityViewModel = EuPortabilityViewModel(scope.c(PortabilityResultsHolder::class, null, null) as PortabilityResultsHolder)
}
