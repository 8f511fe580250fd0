/*
 * Glide target that shows a loaded drawable as a menu item's icon. Each callback writes straight
 * to the icon. It sets the loaded resource on success, the error drawable on failure and the
 * placeholder when cleared, and the last two may be null.
 */
package app.luna

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class MenuItemIconTarget(
    private val menuItem: MenuItem,
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        menuItem.icon = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        menuItem.icon = errorDrawable
    }

    /**
     * Replacing the icon here means the item no longer shows a drawable that Glide has cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        menuItem.icon = placeholder
    }
}
