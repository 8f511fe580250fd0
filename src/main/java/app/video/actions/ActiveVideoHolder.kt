/*
 * Holds the use case given at construction and exposes it publicly.
 */
package app.video.actions

import app.ui.errors.ShowActiveVideoUseCase

class ActiveVideoHolder(val getActiveVideoForShowUseCase: ShowActiveVideoUseCase)
