/*
 * Persists the user's partner list as one JSON string in LunaPersistentStore, writing it with Gson
 * and reading it back through ListTypeToken so the elements come back as PartnerAttributes.
 */
package f.a.n.v.session

import app.article.model.PartnerAttributes
import app.sonic.LunaPersistentStore
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PartnerAttributesStore(
        val lunaPersistentStore: LunaPersistentStore) {

  /**
   * The user's partners, kept as JSON under PARTNER_ATTRIBUTES_KEY; nothing stored reads as an
   * empty list.
   */
  var attributes: List<PartnerAttributes>
    get() = Gson().fromJson<List<PartnerAttributes>>(
            lunaPersistentStore.getStringOrDefault("PARTNER_ATTRIBUTES_KEY", ""),
            ListTypeToken().type
    ) ?: emptyList()
    set(value) = lunaPersistentStore.putString("PARTNER_ATTRIBUTES_KEY", Gson().toJson(value))

  /**
   * Drops the key through the preferences editor; apply() writes to disk asynchronously, and later
   * reads fall back to an empty list.
   */
  fun clearPartnerAttributes() =
          lunaPersistentStore.prefs.edit().remove("PARTNER_ATTRIBUTES_KEY").apply()
}
