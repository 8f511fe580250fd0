/*
 * Maps tab layouts to slugs; findById compares ignoring case, so "Detail" yields DETAIL and
 * unmatched ids yield null.
 */
package app.tabbed.content

enum class TabType constructor(val slug: String) {
	DETAIL("detail"),
	DETAIL_SCHEDULE("detail-schedule"),
	HIGHLIGHT("highlight");
	
	companion object {
		fun findById(id: String): TabType? {
			for (tabType in values()) {
				if (tabType.slug.equals(id, true)) return tabType
			}
			return null
		}
	}
}
