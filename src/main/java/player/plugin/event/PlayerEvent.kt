/*
 * Ad events for plugins. Seven ad event kinds hold non-null EventData, which defaults to AdEmpty,
 * so hasData is always true for them. AdSkipped, AdLoaded and PauseAdDataEvent pass null, so
 * hasData reports false for them. PauseAdDataEvent keeps its creative string in its own field.
 */
package player.plugin.event

sealed class PlayerEvent(private val data: EventData?) {
    /**
     * Reads the private base property, not a subclass's own data property.
     */
    fun hasData(): Boolean = data != null
    data class AdStart(val data: EventData = EventData.AdData.AdEmpty) : PlayerEvent(data)
    data class AdComplete(val data: EventData = EventData.AdData.AdEmpty) : PlayerEvent(data)
    data class AdPause(val data: EventData = EventData.AdData.AdEmpty) : PlayerEvent(data)
    data class AdResume(val data: EventData = EventData.AdData.AdEmpty) : PlayerEvent(data)
    data class AdRollStart(val data: EventData = EventData.AdData.AdEmpty) : PlayerEvent(data)
    data class AdRollEnd(val data: EventData = EventData.AdData.AdEmpty) : PlayerEvent(data)
    data class AdClicked(val data: EventData = EventData.AdData.AdEmpty) : PlayerEvent(data)
    object AdSkipped : PlayerEvent(null)
    object AdLoaded : PlayerEvent(null)
    data class PauseAdDataEvent(val creative: String) : PlayerEvent(null)
}
