package f.a.n.v.repository

import app.coroutines.CoroutineContextProvider
import app.sonic.ConfigProvider
import f.a.n.v.auth.LocaleProvider
import app.account.flow.PricingListener

/**
 * Implements PricingListener with an empty body. The locale provider and the other two arguments
 * are plain parameters and are not kept.
 */
class HomeTerritoryHintRepository(
    localeProvider: LocaleProvider,
    homeTerritoryHintDataSource: ConfigProvider,
    coroutineContextProvider: CoroutineContextProvider
) : PricingListener {
}
