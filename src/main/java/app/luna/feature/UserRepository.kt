/*
 * Exposes user data to the Luna feature layer. Most of its public surface comes from Kotlin class
 * delegation to seven injected use cases. Its own methods read the selected profile id, saved user
 * id and token from the persistent stores reached through the injected holders. Construction calls
 * initialize(Unit) straight away. refreshPlayerUserPreferences reads the selected profile id at
 * call time and hands it to the inherited refreshPlayerUserAttributes.
 */
package app.luna.feature

import android.content.Context
import app.article.model.PartnerAttributes
import app.playback.MetaDataSourceUser
import app.playback.auth.AuthRepositoryWrapper
import app.playback.entitlements.UserEntitlementsChecker
import app.playback.entitlements.UserSubscriptionsUseCase
import app.language.update.GetUserLanguageUseCase
import app.language.update.UpdateUserLanguage
import app.ui.errors.PartnerAttributesRepository
import app.ui.errors.PartnerAttributesSyncUseCase
import app.ui.errors.PlayerPreferences
import app.ui.errors.SonicConfigSyncUseCase
import app.ui.errors.SonicPlayerSyncUseCase
import app.ui.errors.SonicSessionSyncUseCase
import app.ui.errors.SonicUserSyncUseCase
import app.ui.errors.UserDataInitializer
import app.ui.errors.UserDataRefresher
import app.ui.errors.UserDataSourceHolder
import app.ui.errors.UserDataSourceInitializer
import app.ui.errors.UserDataSourceStore
import app.ui.errors.UserIdProvider
import app.ui.errors.UserRepositoryHolder
import app.ui.errors.UserSubscriptionsSource
import io.reactivex.Completable
import io.reactivex.Observable

class UserRepository(
    val runtimeConfig: Config2,
    context: Context,
    updateUserLanguageUseCase: UpdateUserLanguage,
    getUserLanguageUseCase: GetUserLanguageUseCase,
    userPlayerPreferencesUseCase: PlayerPreferences,
    private val getUserIdUseCase: UserDataSourceHolder,
    getUserNameUseCase: UserDataSourceInitializer,
    private val getUserTokenUseCase: AuthRepositoryWrapper,
    getUserSubscriptionStatusUseCase: UserSubscriptionsSource,
    private val getUserSelectedProfileIdUseCase: UserDataSourceStore,
    private val observePartnerAttributesUseCase: PartnerAttributesRepository,
    siteIdUseCase: MetaDataSourceUser,
    clearUserDataUseCase: UserRepositoryHolder,
    getUserSubscriptionsUseCase: UserSubscriptionsUseCase,
    updateUserDataUseCase: UserDataRefresher,
    changeUsernameUseCase: SonicUserSyncUseCase,
    changePasswordUseCase: SonicPlayerSyncUseCase,
    checkUserEntitlementsUseCase: UserEntitlementsChecker,
    getPartnerAttributesUseCase: PartnerAttributesSyncUseCase,
    getUserTerritoryUseCase: UserDataInitializer,
    observeProfileChangeUseCase: UserIdProvider,
    getUserTermsUseCase: SonicSessionSyncUseCase,
    updateUserConsentsUseCase: SonicConfigSyncUseCase
) : UserDataRefresher by updateUserDataUseCase,
    UserSubscriptionsSource by getUserSubscriptionStatusUseCase,
    UserSubscriptionsUseCase by getUserSubscriptionsUseCase,
    UserEntitlementsChecker by checkUserEntitlementsUseCase,
    UserIdProvider by observeProfileChangeUseCase,
    UpdateUserLanguage by updateUserLanguageUseCase,
    PlayerPreferences by userPlayerPreferencesUseCase,
    Feature<Unit>() {

    // Runs once per instance during construction, after the Feature base constructor has finished
    // and every constructor property and delegate has been assigned.
    init {
        initialize(Unit)
    }

    // Reads the store on each call instead of caching the value. With no stored value the result
    // is an empty string, and refreshPlayerUserPreferences passes that on unchanged.
    fun getSelectedProfileId(): String =
        getUserSelectedProfileIdUseCase.userPersistentDataSource.lunaPersistentStore.getStringOrDefault("SELECTED_PROFILE_ID_KEY", "")

    // An empty string when no user id is stored.
    fun getSavedUserId(): String =
        getUserIdUseCase.userPersistentDataSource.lunaPersistentStore.getStringOrDefault("USER_ID", "")

    // Nothing is cached here; each call goes through the auth repository's login persistent data
    // source.
    fun getUserToken(): String = getUserTokenUseCase.authRepository.loginPersistentDataSource.getUserToken()

    /**
     * Refreshes the player preferences of the selected profile.
     */
    fun refreshPlayerUserPreferences(): Completable = refreshPlayerUserAttributes(getSelectedProfileId())

    /**
     * The partner attributes for each login state; a new state replaces the attributes of the
     * previous one.
     */
    fun observeLoggedInAttributes(): Observable<List<PartnerAttributes>> =
        observePartnerAttributesUseCase.observeUserLoginStateUseCase.observeLoginState()
            .switchMap(observePartnerAttributesUseCase::observePartnerAttributes)

    // Holds a runtime flag that is passed in as runtimeConfig. enabled defaults to false, and
    // because it is a var, any holder of the instance can change it after construction.
    class Config2(var enabled: Boolean = false)
}
