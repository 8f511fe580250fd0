/*
 * Shows link buttons in a RecyclerView, observing the given LiveData for the view lifecycle and
 * submitting each emitted list for diffing. Each row is inflated from the layout resource its item
 * names, and clicks go through LinkItemClickListener.
 */
package app.linkmenu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.links.model.LinkItem
import app.links.model.LocalLinkItem
import com.veltavo.tve.presentation.components.linkmenu.LinkButtonWidget
import com.veltavo.tve.presentation.components.linkmenu.LoginOutButtonWidget

class LinkMenuAdapter(
    val itemsLiveData: LiveData<List<LinkItem>>,
    viewLifecycleOwner: LifecycleOwner,
    val clickListener: (LinkItem) -> Unit
) : ListAdapter<LinkItem, RecyclerView.ViewHolder>(diffCallback) {

    init {
        itemsLiveData.observe(viewLifecycleOwner) {
            submitList(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type doubles as the layout resource id that onCreateViewHolder inflates; it is
        // read from the LiveData's current value, so a null value throws.
        return itemsLiveData.value?.get(position)!!.layoutResId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val linkHolder = holder as LinkButtonViewHolder
        // Login/out buttons and single-item menus are left unbound
        if (holder.itemView !is LoginOutButtonWidget && itemCount > 1) {
            getItem(position)?.let { item ->
                linkHolder.widget.bind(item)
                // The listener is created inside the click lambda, so bindingAdapterPosition gives
                // the row's position at click time rather than at bind time.
                linkHolder.itemView.setOnClickListener { view ->
                    LinkItemClickListener(item, this, linkHolder, linkHolder.bindingAdapterPosition).onClick(view)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LinkButtonViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false) as LinkButtonWidget
        )

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LinkItem>() {
            // Local items match on their title resource and other items on their title; a local
            // and a non-local item never count as the same.
            override fun areItemsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean {
                return when {
                    oldItem is LocalLinkItem && newItem is LocalLinkItem -> oldItem.type.titleRes == newItem.type.titleRes
                    oldItem !is LocalLinkItem && newItem !is LocalLinkItem -> oldItem.title == newItem.title
                    else -> false
                }
            }
            override fun areContentsTheSame(oldItem: LinkItem, newItem: LinkItem) = oldItem == newItem
        }
    }
}
