package app.di.modules5

import v.b.c.KoinComponent

/**
 * Adds no members, so implementing it is the same as implementing KoinComponent.
 */
interface AppKoinComponent : KoinComponent
