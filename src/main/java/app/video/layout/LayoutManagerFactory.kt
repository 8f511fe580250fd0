/*
 * Builds a page layout manager for a given number of columns and rows.
 */
package app.video.layout

import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager

interface LayoutManagerFactory {
  fun createLayoutManager(columns: Int, rows: Int): LunaPageRecyclerLayoutManager
}
