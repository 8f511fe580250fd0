package app.article

import android.view.View
import o.b.k.k

/**
 * Any click finishes the given activity; the clicked view is ignored.
 */
class ArticleCloseListener(val activity: k) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
