/*
 * View model that only holds the UrlEventSender, which LinkAction calls.
 */
package app.account.viewmodels

import androidx.lifecycle.ViewModel
import app.links.data.UrlEventSender

class LoadPageViewModel(val loadPageUseCase: UrlEventSender) : ViewModel()
