package app.debug.di

import app.image.glide.AppRestarter
import app.luna.page.RestartViewModel

object ServiceViewModelFactory : Function2<v.b.c.m.a, v.b.c.j.a, RestartViewModel> {
    /**
     * The cast throws if the lookup returns null or an object of another type.
     */
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): RestartViewModel = RestartViewModel(scope.c(AppRestarter::class, null, null) as AppRestarter)
}
