package app.luna.page

import androidx.lifecycle.ViewModel
import app.image.glide.AppRestarter

/**
 * Keeps an AppRestarter for the life of the view model.
 */
class RestartViewModel(val restart: AppRestarter) : ViewModel()
