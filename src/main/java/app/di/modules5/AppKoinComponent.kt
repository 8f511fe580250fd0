package app.di.modules5

import org.koin.core.Koin
import org.koin.core.KoinComponent

/**
 * A component of the SDK: it resolves from the SDK's container in [KoinHolder], not the global one.
 */
interface AppKoinComponent : KoinComponent {
    override fun getKoin(): Koin = KoinHolder.koin
}
