/*
 * Takes the Luna store at construction only; it keeps no property.
 */
package app.ui.errors

import f.a.n.v.session.LunaStoreWrapper

class UserDataSourceInitializer(userPersistentDataSource: LunaStoreWrapper)
