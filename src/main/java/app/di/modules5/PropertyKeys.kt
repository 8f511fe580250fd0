/*
 * Holds three string qualifiers for named definitions, so that a definition and its lookups must
 * use the same key.
 */
package app.di.modules5

import org.koin.core.qualifier.StringQualifier

/**
 * Qualifiers for named Koin definitions.
 */
object PropertyKeys {
    val SDK_KEY: StringQualifier = StringQualifier("sdk")
    val IS_PHONE_KEY: StringQualifier = StringQualifier("isPhone")
    val THEMED_CONTEXT_KEY: StringQualifier = StringQualifier("themedContext")
}
