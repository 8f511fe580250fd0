/*
 * Implements the memberless refresher interface; neither constructor argument is stored.
 */
package app.ui.errors

import app.sonic.SonicRepository
import f.a.n.v.session.LunaStoreWrapper

class UserDataRefresherImpl(
  sonicRepository: SonicRepository,
  userPersistentDataSource: LunaStoreWrapper
) : UserDataRefresher
