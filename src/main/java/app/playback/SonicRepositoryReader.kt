package app.playback

import app.sonic.SonicRepository
import app.subscription.model.PlayerConfig
import io.reactivex.Single

class SonicRepositoryReader(private val sonicRepository: SonicRepository) {

    /**
     * The configuration the client was set up with (its config name), read from the content API
     * when subscribed; the client must be initialised first.
     */
    fun getConfig(): Single<PlayerConfig> = Single.defer {
        sonicRepository.applySingleTransformers(sonicRepository.sonicClient.getConfig())
            .map(CollectionItemsSynchronizer::mapConfig)
    }
}
