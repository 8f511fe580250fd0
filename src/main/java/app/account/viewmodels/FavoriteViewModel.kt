package app.account.viewmodels

import androidx.lifecycle.ViewModel
import app.links.data.FavoriteStateHolder

/**
 * Only holds the use case; views reach it through the property.
 */
class FavoriteViewModel(
        val favoriteStateChangeUseCase: FavoriteStateHolder
) : ViewModel()
