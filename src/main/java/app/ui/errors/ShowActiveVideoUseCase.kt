/*
 * Fetches the active video of a show from the content API as a Single, passing two fixed
 * comma-separated parameter lists with the show ID.
 */
package app.ui.errors

import app.sonic.SonicRepository
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Single

class ShowActiveVideoUseCase(
  private val sonicRepository: SonicRepository
) {
  fun getActiveVideo(showId: String): Single<SVideo> {
    val sonicClient = sonicRepository.sonicClient
    val singleDocument = sonicClient.api.getActiveVideoForShow(
      showId,
      "images,taxonomyNodes,taxonomyNodes.images",
      "viewingHistory,isFavorite,playbackAllowed"
    )
    // The JSON:API document is turned into an SVideo before the repository's shared Single
    // transformers are applied.
    val video = singleDocument.compose(sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer<SVideo>())
    return sonicRepository.applySingleTransformers(video)
  }
}
