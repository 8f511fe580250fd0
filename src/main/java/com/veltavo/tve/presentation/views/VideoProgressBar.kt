/*
 * Thin progress bar showing how much of a video has been watched, tinted by live state and
 * optionally by colours from XML attributes. bind reads the styleable colours, sets visibility
 * from the model's progress, and then applies the progress value and the live or neutral tint
 * through setAtomVideoProgressBar. getBindingView must run before bind, because it assigns
 * binding.
 */
package com.veltavo.tve.presentation.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.component.widget.ClickableModel
import app.databinding2.AtomVideoProgressBarBinding
import app.toolbar.bindings.VideoProgressBarModel
import com.diy.watcher.R
import kotlin.random.Random
import androidx.core.content.res.getColorOrThrow

class VideoProgressBar @JvmOverloads constructor(
    context: Context, private val attributes: AttributeSet?
) : ClickableModel<VideoProgressBarModel>(context, attributes, 0) {

    /**
     * Zero means no default style attribute, so only the XML attributes and the theme supply the
     * colours.
     */
    private val defStyleAttr = 0

    private lateinit var binding: AtomVideoProgressBarBinding

    private fun setAtomVideoProgressBar(data: VideoProgressBarModel) {
        with(binding.atomVideoProgressBarView) {
            // Skipped in the layout editor, where bind has already set a random preview value.
            if (!isInEditMode) progress = data.progress
            when {
                // This runs last in bind, so this tint replaces any vpb_progressColor applied
                // earlier to the same progress layer.
                data.isLive -> tintProgress(
                    this, ContextCompat.getColor(
                        context, R.color.player_live_label_background
                    )
                )
                else -> tintProgress(this, ContextCompat.getColor(context, R.color.neutral_10))
            }
        }
    }

    override fun bind(data: VideoProgressBarModel) {
        // Attributes are read again on every bind rather than once at construction, and the
        // TypedArray is recycled after both reads.
        val typedArray = context.obtainStyledAttributes(
            attributes, R.styleable.VideoProgressBar, defStyleAttr, 0
        )
        // Each read is wrapped separately, so a failure reading the progress colour does not
        // prevent the background tint. Failures are discarded.
        runCatching {
            val color = typedArray.getColorOrThrow(R.styleable.VideoProgressBar_vpb_progressColor)
            tintProgress(binding.atomVideoProgressBarView, color)
        }
        runCatching {
            val color = typedArray.getColorOrThrow(R.styleable.VideoProgressBar_vpb_backgroundColor)
            val layerDrawable = binding.atomVideoProgressBarView.progressDrawable as? LayerDrawable
            layerDrawable?.findDrawableByLayerId(android.R.id.background)
                ?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        typedArray.recycle()
        if (isInEditMode) with(binding.atomVideoProgressBarView) {
            // The preview value ranges from 0 to 100 inclusive, because the upper bound of nextInt
            // is exclusive.
            progress = Random(System.currentTimeMillis()).nextInt(0, 101)
        }
        with(binding) {
            // The binding has no visibility of its own, so this sets the bar view's. A progress of
            // 0 hides it but keeps its space; any other value, including a negative one, shows it.
            visibility = when {
                data.progress != 0 -> VISIBLE
                else -> INVISIBLE
            }
        }
        setAtomVideoProgressBar(data)
    }

    /**
     * Only the progress layer is tinted. A drawable that is not a LayerDrawable, or that lacks
     * that layer, is left unchanged.
     */
    fun tintProgress(progressBar: ProgressBar?, color: Int) {
        val layerDrawable = progressBar?.progressDrawable as? LayerDrawable
        layerDrawable?.findDrawableByLayerId(android.R.id.progress)
            ?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun getBindingView(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.atom_video_progress_bar, this, false)
        binding = AtomVideoProgressBarBinding.bind(view)
        return binding.root
    }
}
