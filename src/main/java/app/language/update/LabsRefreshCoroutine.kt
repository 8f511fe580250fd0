package app.language.update

/**
 * Coroutine that enables the owner's language enforcer repository.
 */
class LabsRefreshCoroutine(private val owner: LanguageSynchronizer) {
    /**
     * The operator lets callers run an instance as labsRefresh(); calls are allowed only from a
     * coroutine.
     */
    suspend operator fun invoke() {
        owner.languageEnforcerRepository.setEnabled(true)
    }
}
