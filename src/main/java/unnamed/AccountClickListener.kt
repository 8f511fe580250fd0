package unnamed

import android.view.View
import android.widget.Button
import app.account.viewmodels.LogoutErrorConsumer
import app.account.viewmodels.NoOpAction
import app.luna.feature.LoginFeature
import app.subscription.model.Entitlement
import com.veltavo.sonicclient.model.SToken
import com.veltavo.tve.presentation.fragments.AccountFragment
import io.reactivex.rxkotlin.addTo
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * id picks the handler, and target must be an AccountFragment. Any other id throws
 * NullPointerException.
 */
class AccountClickListener(@JvmField val id: Int, @JvmField val target: Any?) :
  View.OnClickListener {
  override fun onClick(v: View?): Unit {
    when(id)
    {
      0 -> {
        AccountFragment.launchLinkFlowFrom(target as AccountFragment);
      }
      1 -> {
        val fragment = target as AccountFragment
        // binding must be non-null here, or !! throws.
        val unlinkTvProvider: Button = fragment.binding!!.unlinkTvProvider
        fragment.trackLinkEvent(unlinkTvProvider.getText().toString(), "")
        with(AccountFragment.getViewModelFrom(fragment))
        {
          val context = fragment.requireContext()
          webAuthTokenHandler.reset()
          val authFeature = lunaSDK.authFeature
          val completable: Completable
          // With a granted user token, log out of Sonic and save the returned token; otherwise start the login flow.
          if (authFeature.userToken == Entitlement.Granted)
          {
            val tokenSaver = authFeature.logoutUseCase.authRepository
            val sonicRepository = tokenSaver.sonicRepository
            val sonicClient = sonicRepository.sonicClient
            // retry(3L) resubscribes up to three more times on error before withErrorHandling sees
            // the failure.
            // The client's calls run on the subscribing thread, so the request is moved off the
            // main thread; the consumers post their results.
            val logout = sonicClient.api.logout()
              .subscribeOn(Schedulers.io())
              .retry(3L)
              .compose(sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
              .doOnSuccess(sonicClient.storeUserToken)
            completable = sonicRepository.withErrorHandling(logout)
              .flatMapCompletable { sonicToken: SToken -> tokenSaver.saveTokenAsync(sonicToken) }
          }
          else
          {
            completable = Completable.fromAction { LoginFeature.launchWebAuth(authFeature, context) }
          }
          // Both outcomes are discarded or sent to LogoutErrorConsumer. The subscription is tied
          // to the view model's disposables.
          val disposable = completable.subscribe(NoOpAction, LogoutErrorConsumer(this))
          disposable.addTo(disposables)
        }
      }
      else -> {
        throw NullPointerException()
      }
    }
  }
}
