package f.a.n.v.session

import app.sonic.LunaPersistentStore
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PartnerAttributesStore(
        val lunaPersistentStore: LunaPersistentStore) {

  /**
   * Only PARTNER_ATTRIBUTES_KEY is removed; other keys in the store are untouched.
   */
  fun clearPartnerAttributes() =
          lunaPersistentStore.prefs.edit().remove("PARTNER_ATTRIBUTES_KEY").apply()
}
