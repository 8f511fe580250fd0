/*
 * Finishes the held activity whenever the view it is attached to is clicked.
 */
package app.article

import android.view.View
import androidx.appcompat.app.AppCompatActivity

class ArticleCloseListener(val activity: AppCompatActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
