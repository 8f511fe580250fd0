package app.playback.entitlements

import app.article.model.Mode
import app.error.HttpError
import app.sonic.SonicRepository
import f.a.n.v.session.LunaStoreWrapper
import app.version.SubscriptionMappers
import io.reactivex.Single

/** Fetches user entitlements via [SonicRepository] and caches the result in [LunaStoreWrapper]. */
class UserEntitlementsCheckerImpl(
    private val userPersistentDataSource: LunaStoreWrapper,
    private val sonicRepository: SonicRepository,
) : UserEntitlementsChecker {

    /**
     * Emits true only when the mapper yields Mode.Hidden (active acquired capabilities). An UnauthenticatedError becomes
     * false, and other errors propagate. The cache write comes after the error handling, so a
     * resumed false is also stored under "HAS_ENTITLEMENTS", but propagated errors write nothing.
     */
    override fun hasEntitlements(): Single<Boolean> {
        return sonicRepository.sonicClient.api
            .getUserEntitlementsSummary()
            .compose(sonicRepository.sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
            .let { sonicRepository.applySingleTransformers(it) }
            .map { SubscriptionMappers.entitlementMapper(it) }
            .map { it is Mode.Hidden }
            .onErrorResumeNext { e ->
                // An unauthenticated user has no entitlements
                when (e) {
                    is HttpError.LunaUnauthenticatedError -> Single.just(false)
                    else -> Single.error(e)
                }
            }
            .doOnSuccess { userPersistentDataSource.lunaPersistentStore.putBoolean("HAS_ENTITLEMENTS", it) }
    }
}
