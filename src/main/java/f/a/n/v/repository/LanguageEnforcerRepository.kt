/*
 * Stores a single on/off flag for PortabilityFlagStore. Writes go to the StoreWrapper's
 * device-language-supported setter and reads come from its getter. Each access runs on the IO
 * context from the provider.
 */
package f.a.n.v.repository

import app.coroutines.CoroutineContextProvider
import f.a.n.v.storage.StoreWrapper
import app.account.flow.PortabilityFlagStore
import kotlinx.coroutines.withContext

internal class LanguageEnforcerRepository(
    private val languageEnforcerPersistentDataSource: StoreWrapper,
    private val coroutineContextProvider: CoroutineContextProvider
) : PortabilityFlagStore {

    /**
     * Set language enforcer flag
     */
    override suspend fun setEnabled(enabled: Boolean) {
        // The write moves to the IO context, so the caller's dispatcher does no store work.
        // setEnabled suspends until the setter returns.
        withContext(coroutineContextProvider.getIoContext()) {
            languageEnforcerPersistentDataSource.setDeviceLanguageSupported(enabled)
        }
    }

    /**
     *  Get language enforcer flag
     */
    override suspend fun getEnabled(): Boolean =
        withContext(coroutineContextProvider.getIoContext()) {
            // withContext returns this block's value, so the stored flag is passed back unchanged.
            languageEnforcerPersistentDataSource.isDeviceLanguageSupported()
        }
}
