/*
 * Shows each string in pages as one row and reports clicks through the optional clickListener. The
 * row layout debug_card_pages_item is inflated and its root is cast to TextView when bound, so
 * that root must be a TextView. While no listener is set, clicks are ignored.
 */
package app.debug.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.luna.LayoutResourceIds

class PageListAdapter constructor(val pages: Array<String>) : RecyclerView.Adapter<PageListAdapter.PageViewHolder>() {
    var clickListener: PageClickListener? = null

    interface PageClickListener {
        fun onPageClick(page: String)
    }

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: PageListAdapter.PageViewHolder, position: Int) {
        val page = pages[position]
        val textView = holder.itemView as TextView
        textView.text = page
        // The lambda captures the position from bind time, so the click reports whatever string
        // was at that index when the row was bound.
        holder.itemView.setOnClickListener { onPageItemClicked(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageListAdapter.PageViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(LayoutResourceIds.debug_card_pages_item, parent, false)

        return PageViewHolder(holder)
    }

    private fun onPageItemClicked(position: Int, view: View) {
        // The listener is copied into a local so the null check and the call use the same instance
        // even if clickListener is reassigned in between.
        val pageClickListener = clickListener
        if (pageClickListener != null) {
            val page = pages[position]
            pageClickListener.onPageClick(page)
        }
    }
}
