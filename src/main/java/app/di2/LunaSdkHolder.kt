/*
 * Wraps a LunaInitializer in a holder that Koin registers as a singleton.
 */
package app.di2

import app.luna.LunaInitializer

class LunaSdkHolder(val lunaSDK: LunaInitializer)
