/*
 * ViewHolder that exposes its root view as the typed LinkButtonWidget for binding.
 */
package app.linkmenu.adapter

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.tve.presentation.components.linkmenu.LinkButtonWidget

class LinkButtonViewHolder(val widget: LinkButtonWidget) : RecyclerView.ViewHolder(widget)
