/*
 * Holds the given Luna store in one public read-only property, with no methods.
 */
package app.ui.errors

import f.a.n.v.session.LunaStoreWrapper

class UserDataSourceWrapper(
  val userPersistentDataSource: LunaStoreWrapper
)
