/*
 * Builds one AppInfoModel from the running device's build fields when the view model is created
 * and exposes it as LiveData that nothing here updates later.
 */
package app.account.viewmodels

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.reflect.ReflectionUtils
import app.reflect.SdkIntFieldResolver
import java.util.Locale

class AppInfoViewModel(appInfoDataProvider: ReflectionUtils) : ViewModel() {
    /**
     * The OS text is the release joined by " - " to the name SdkIntFieldResolver finds among the
     * VERSION_CODES fields; if that lookup throws or gives an empty string, only the release is
     * kept.
     */
    val appInfo: LiveData<AppInfoModel> = MutableLiveData(
        AppInfoModel(
            listOfNotNull(
                Build.VERSION.RELEASE,
                runCatching { SdkIntFieldResolver(Build.VERSION_CODES::class.java.fields).invoke() }
                    .getOrNull()
                    ?.ifEmpty { null }
            ).joinToString(" - "),
            ((Build.MANUFACTURER ?: "") to (Build.MODEL ?: ""))
                .let { (manufacturer, model) ->
                    if (model.startsWith(manufacturer, ignoreCase = true))
                        // A model that already starts with the maker name, ignoring case, is used
                        // alone, so maker "Abc" with model "Abc X1" gives "ABC X1", while model
                        // "Y2" gives "ABC Y2".
                        model.uppercase(Locale.getDefault())
                    else
                        "$manufacturer $model".uppercase(Locale.getDefault())
                },
            "",
            "-1"
        )
    )
}
