/*
 * Reconciles three values: the remote profile language, the locally cached language and the device
 * locale. It then restarts the app if the cache no longer matches the device. With an empty cache,
 * a device language matching the remote one is cached and the flag is set true. Otherwise the
 * device's primary language is pushed remotely, the remote tag is refetched, and the flag records
 * whether they now match. With a cached language, the flag decides whether the remote language is
 * copied into the cache.
 */
package app.language.update

import app.account.flow.PortabilityFlagStore
import app.coroutines.CoroutineContextProvider
import app.image.glide.AppRestarter
import f.a.n.v.auth.LocaleProvider
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class LanguageSynchronizer(
    private val getUserLanguageUseCase: GetUserLanguageUseCase,
    private val applicationRestarter: AppRestarter,
    private val updateUserLanguageUseCase: UpdateUserLanguage,
    private val localeProvider: LocaleProvider,
    internal val languageEnforcerRepository: PortabilityFlagStore,
    private val coroutineContextProvider: CoroutineContextProvider
) {
    /**
     * restartIfNeeded runs only after handling completes, so it sees any cache write made during
     * handling. An upstream error skips it.
     */
    fun synchronizeLanguage(): Completable = getUserLanguageUseCase.getUserLanguagePrimaryTag()
        .map(::normalizeLanguage)
        .flatMapCompletable(::handleRemoteLanguage)
        .andThen(Completable.fromAction(::restartIfNeeded))

    /**
     * Lowercasing makes the tag comparable with the lowercased device tags, for example "en-US"
     * becomes "en-us".
     */
    private fun normalizeLanguage(remoteLanguage: String) = remoteLanguage.lowercase()

    private fun handleRemoteLanguage(remoteLanguage: String): Completable {
        val language = getUserLanguageUseCase.getUserLanguageCached()
        // A blank cache is treated as the first synchronization.
        return if (language.isBlank()) {
            val deviceLanguage = localeProvider.getCurrentLocale().toLanguageTag().lowercase()
            // For example, device "en-gb" against remote "en": only one side has a region, so "en"
            // equals "en" and "en-gb" is cached without any remote write.
            if (deviceLanguage.isSameLanguageAs(remoteLanguage)) {
                updateUserLanguageUseCase.updateLocalLanguage(deviceLanguage)
                    .andThen(rxCompletable(coroutineContextProvider.getIoContext()) { languageEnforcerRepository.setEnabled(true) })
            } else {
                // The refetch is subscribed only after the remote write completes, so the flag
                // reflects the tag the server returns afterwards.
                Completable.defer { updateRemoteLanguage(deviceLanguage) }
                    .andThen(
                        Single.defer(::fetchRemoteLanguage)
                            .flatMapCompletable { newRemoteLanguage ->
                                markInitialLanguageSupported(
                                    deviceLanguage,
                                    newRemoteLanguage
                                )
                            })
            }
        } else {
            Completable.defer { onReturningUserDetected(remoteLanguage) }
        }
    }

    /**
     * For example, cache "fr" with device "en-us" compares "fr" with "en" and restarts. Cache "en"
     * with the same device does not restart.
     */
    private fun restartIfNeeded() {
        val currentLanguage =
            getUserLanguageUseCase.getUserLanguageCached()
                .lowercase()
        val newLanguage = localeProvider.getCurrentLocale().toLanguageTag().lowercase()

        if (!currentLanguage.isSameLanguageAs(newLanguage)) {
            applicationRestarter.restart()
        }
    }

    private fun fetchRemoteLanguage() =
        getUserLanguageUseCase.getUserLanguagePrimaryTag()
            .map(String::lowercase)

    private fun markInitialLanguageSupported(
        deviceLanguage: String,
        newRemoteLanguage: String
    ) = rxCompletable(coroutineContextProvider.getIoContext()) {
        // For example, device "pt-br" is pushed as "pt". If the server returns "pt", the primary
        // languages match and the flag becomes true.
        deviceLanguage.isSameLanguageAs(newRemoteLanguage)
            .also { languageEnforcerRepository.setEnabled(it) }
    }

    // The stored language is only updated when the initial device language was supported.
    private fun onReturningUserDetected(remoteLanguage: String) =
        rxSingle(coroutineContextProvider.getIoContext()) { languageEnforcerRepository.getEnabled() }
            .flatMapCompletable { updateLocalIfSupported(remoteLanguage, it) }

    private fun updateLocalIfSupported(
        remoteLanguage: String,
        isInitialDeviceLanguageSupported: Boolean
    ) =
        isInitialDeviceLanguageSupported.let {
            if (it) {
                updateUserLanguageUseCase.updateLocalLanguage(remoteLanguage)
            } else {
                Completable.complete()
            }
        }


    /**
     * Only the primary subtag is sent, so "de-at" goes out as "de". updateLanguage also caches
     * that value locally.
     */
    private fun updateRemoteLanguage(deviceLanguage: String) =
        updateUserLanguageUseCase.updateLanguage(deviceLanguage.withoutRegion())

    // Full tags are compared only when both carry a region; otherwise the primary languages are compared.
    private fun String.isSameLanguageAs(other: String) =
        when {
            // For example, "en-us" and "en-gb" are different here, although their primary
            // languages match.
            this.contains("-") && other.contains("-") -> this == other
            else -> this.withoutRegion() == other.withoutRegion()
        }

    /**
     * A tag without a hyphen is returned whole. "zh-hant-tw" becomes "zh".
     */
    private fun String.withoutRegion() = this.substringBefore("-")
}
