/*
 * Stores the shared Koin instance; reading it before assignment throws.
 */
package app.di.koin2

import org.koin.core.Koin

object KoinHolder {
    @JvmStatic
    lateinit var koin: Koin
}
