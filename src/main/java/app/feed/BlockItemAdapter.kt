package app.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import app.util.layoutInflater
import entity.BlockItemEntity

/** Base of the feed's item lists: one ImageCardBinding row per item; a tap reports the row's item. */
abstract class BlockItemAdapter(
    private val items: List<BlockItemEntity>,
    private val onItemClicked: (BlockItemEntity) -> Unit
) : RecyclerView.Adapter<BlockItemAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(ImageCardBinding.inflate(parent.layoutInflater, parent, false))
        // A carousel's item is as wide as its content, so the carousel shows its items side by side.
        if ((parent as RecyclerView).layoutManager?.canScrollHorizontally() == true) holder.binding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClicked(items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.root.contentDescription = "item" + item.id
        bind(holder.binding, item)
    }

    protected abstract fun bind(binding: ImageCardBinding, item: BlockItemEntity)
}
