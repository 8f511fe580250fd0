/*
 * Lets implementers supply the Koin container that KoinComponent lookups resolve against.
 */
package app.di.koin

interface KoinAccessor : org.koin.core.KoinComponent {

    val koinInstance: org.koin.core.Koin

    override fun getKoin(): org.koin.core.Koin = koinInstance

}
