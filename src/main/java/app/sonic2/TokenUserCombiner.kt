/*
 * Pairs an SToken with an SUser into one STokenAndUserResponse, as a singleton usable wherever a
 * two-argument function is expected.
 */
package app.sonic2

import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.STokenAndUserResponse
import com.veltavo.sonicclient.model.SUser

object TokenUserCombiner: (SToken, SUser) -> STokenAndUserResponse {
    override fun invoke(token: SToken,
                        user: SUser): STokenAndUserResponse {
        return STokenAndUserResponse(token, user)
    }
}
