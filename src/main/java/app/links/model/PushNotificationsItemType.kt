/*
 * Link type for push notifications; a plain class, so instances compare by identity.
 */
package app.links.model

import com.diy.watcher.R

class PushNotificationsItemType() : LinkItemType(R.string.push_notifications)
