package app.component.widget

import android.view.View
import app.playlist.presenter.PlaybackCallbacks
import com.diy.watcher.R

/**
 * A duration under an hour, shown as the subtitle, e.g. 42 gives "42 min".
 */
class IndexChangedCallback(private val view: VideoMetadataView) : (Int) -> Unit {
    override fun invoke(minutes: Int) {
        view.setVideoSubtitleHoursAndMinutes(view.context.getString(R.string.season_episode_min, minutes))
    }
}

/**
 * A duration of an hour or more, shown as the subtitle, e.g. 1 and 5 give "1 hr 5 min".
 */
class HoursMinutesCallback(private val view: VideoMetadataView) : (PlaybackCallbacks.HoursMinutes) -> Unit {
    override fun invoke(duration: PlaybackCallbacks.HoursMinutes) {
        view.setVideoSubtitleHoursAndMinutes(
            view.context.getString(R.string.season_episode_hr_min, duration.hours, duration.minutes)
        )
    }
}

/**
 * The season and episode label, e.g. "S1 E2", shown in its own line.
 */
class LabelChangedCallback(private val view: VideoMetadataView) : (String) -> Unit {
    override fun invoke(label: String) {
        view.binding.seasonEpisode.apply {
            text = label
            visibility = View.VISIBLE
        }
    }
}
