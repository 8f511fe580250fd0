package app.core.luna.sdk.di

import org.koin.core.qualifier.StringQualifier

/**
 * Tell apart the two SonicTask definitions ParamsRepository takes: the content API (realms) task
 * first, the labs task second.
 */
object SdkQualifiers {
    val primarySonicTaskQualifier: StringQualifier = StringQualifier("sonicParamsTask")
    val secondarySonicTaskQualifier: StringQualifier = StringQualifier("labsParamsTask")
}
