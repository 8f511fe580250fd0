/*
 * Subclass that keeps the List<PartnerAttributes> type for Gson despite erasure.
 */
package f.a.n.v.session

import app.article.model.PartnerAttributes

class ListTypeToken : com.google.gson.reflect.TypeToken<List<PartnerAttributes>>()
