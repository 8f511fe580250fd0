package app.luna.page

import androidx.lifecycle.ViewModel
import app.image.glide.AppRestarter

/**
 * Keeps an AppRestarter for the life of the view model and declares no members of its own.
 */
class RestartViewModel(private val applicationRestarter: AppRestarter) : ViewModel()
