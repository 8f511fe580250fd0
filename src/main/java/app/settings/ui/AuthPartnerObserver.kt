package app.settings.ui

import app.luna.feature.NavBarFeature.Companion.navigateToPage
import app.article.model.PartnerAttributes
import app.ads.timeline.isNotNull
import app.collection.component.ClickAction
import app.collection.component.PageLoadRequest
import com.veltavo.tve.presentation.activities.AuthLauncherActivity
import androidx.lifecycle.Observer

class AuthPartnerObserver<T>(
    private val activity: AuthLauncherActivity,
    private val observer: Observer<app.links.model.AuthResult>
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Unchecked cast: the value must be a list of PartnerAttributes. An empty list does
        // nothing.
        val partnerList = t as List<PartnerAttributes>

        if (partnerList.isNotEmpty()) {
            AuthLauncherActivity.trackLoginFromList(activity, partnerList)
            // Open the route passed in the launching intent, then drop the pending deep link
            if (isNotNull(activity.intent) && activity.intent.hasExtra("Route")) {
                val viewModel = activity.viewModel
                // A null route extra becomes an empty string.
                val route = activity.intent.getStringExtra("Route") ?: ""
                val lunaSDK = viewModel.lunaSDK
                val deepLinker = viewModel.deepLinker
                // Started from this screen: a deep link's page takes no new task, which the
                // application's context would need
                lunaSDK.getRealmsClient().navigateToPage(PageLoadRequest(targetPage = route, pageLoadRequestContext = ClickAction.DeepLink), activity)
                deepLinker.route = null
                activity.finish()
            }
            // Auth state is kept only when the launch came from an explicit user auth click.
            if (!isNotNull(activity.intent) || !activity.intent.hasExtra("USER_AUTH_CLICK")) {
                activity.clearAuthState(observer)
            }
            // The activity finishes whenever partners exist, even if it already finished above.
            activity.finish()
        }
    }
}
