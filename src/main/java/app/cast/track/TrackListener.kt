/*
 * Callback that receives the new list of language strings.
 */
package app.cast.track

interface TrackListener {
  fun onLanguagesChanged(languages: List<String>)
}
