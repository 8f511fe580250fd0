package app.di.modules5

import org.koin.core.KoinComponent

/**
 * Adds no members, so implementing it is the same as implementing KoinComponent.
 */
interface AppKoinComponent : KoinComponent
