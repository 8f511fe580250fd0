/*
 * Builds a ContentRepoStub for Koin, resolving userCollectionSource from the current scope by
 * type.
 */
package app.di.factories

import app.links.data.ContentRepoStub
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val SubscriptionFactory: Scope.(DefinitionParameters) -> ContentRepoStub = {
    ContentRepoStub(
        userCollectionSource = get()
    )
}
