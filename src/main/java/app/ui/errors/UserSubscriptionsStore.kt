/*
 * Implements the memberless subscriptions source; neither the Luna store nor the subscriptions use
 * case is kept.
 */
package app.ui.errors

import app.playback.entitlements.UserSubscriptionsUseCase
import f.a.n.v.session.LunaStoreWrapper

class UserSubscriptionsStore(
  userPersistentDataSource: LunaStoreWrapper,
  getUserSubscriptionsUseCase: UserSubscriptionsUseCase
) : UserSubscriptionsSource
