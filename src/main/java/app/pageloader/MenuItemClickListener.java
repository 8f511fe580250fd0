/*
 * Routes a menu item click to LunaMainActivity.onNavItemClicked with the item id and NavBarItem
 * fixed at construction, plus the MenuItem that was clicked.
 */
package app.pageloader;

import android.view.MenuItem;

import com.veltavo.luna.mobile.presentation.LunaMainActivity;

import app.subscription.model.NavBarItem;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final LunaMainActivity activity;

    public final int itemId;

    public final NavBarItem callback;

    public MenuItemClickListener(LunaMainActivity activity, int itemId, NavBarItem callback) {
        this.activity = activity;
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.onNavItemClicked(itemId, callback, item);
        // Returning false reports the click as not consumed, so the Android menu may go on with
        // its default handling.
        return false;
    }
}
