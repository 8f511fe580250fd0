/*
 * Builds a new my-list user profile payload on each call, tagged with the action type fixed at
 * construction.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase

class MyListPayloadProvider(private val type: UserProfilePayloadBase.ActionType): () -> UserProfilePayload.MyList {
    override fun invoke() = UserProfilePayload.MyList(
        type,
        "",
    )
}
