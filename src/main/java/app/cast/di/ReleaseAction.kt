/*
 * Calls release on the given CastFacade and does nothing for null.
 */
package app.cast.di

import app.cast.facade.CastFacade

object ReleaseAction : (CastFacade?) -> Unit {
    override fun invoke(facade: CastFacade?) {
        facade?.release()
    }

}
