package app.settings.ui

import android.content.Intent
import com.veltavo.tve.presentation.activities.AboutActivity
import com.veltavo.tve.presentation.activities.AppInfoActivity
import o.r.z

class AppInfoOpenObserver<T>(private val activity: AboutActivity) : z {
    override fun a(t: Any?) {
        (t as Boolean)
        activity.startActivity(Intent(activity, AppInfoActivity::class.java))
    }
}
