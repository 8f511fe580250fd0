/*
 * Exposes a stream of events read from the manifest.
 */
package norrarex.events

import io.reactivex.Observable

interface ManifestEventProvider {
  val events: Observable<NorraRexManifestEvent>
}
