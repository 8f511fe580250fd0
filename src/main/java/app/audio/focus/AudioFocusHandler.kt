/*
 * Builds a focus request for media playback of movie content with this object as its listener, and
 * records the latest focus change it is sent. Nothing here submits the request to the
 * AudioManager; focusChange holds AUDIOFOCUS_NONE until the first callback arrives.
 */
package app.audio.focus

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import androidx.annotation.MainThread
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioFocusHandler(context: Context) : AudioManager.OnAudioFocusChangeListener {

    lateinit var audioManager: AudioManager

    var focusChange = AudioManager.AUDIOFOCUS_NONE
        private set

    lateinit var focusRequest: AudioFocusRequestCompat

    init {
        audioManager = context.getSystemService((Context.AUDIO_SERVICE)) as AudioManager
        focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setAudioAttributes(AudioAttributesCompat.Builder()
                        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                        .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                        .build())
                .setOnAudioFocusChangeListener(this@AudioFocusHandler, Handler())
                .build()
    }

    @MainThread
    override fun onAudioFocusChange(focusChange: Int) {
        // Only the raw value is kept, such as AUDIOFOCUS_LOSS_TRANSIENT; nothing reacts to it
        // here.
        this.focusChange = focusChange
    }
}
