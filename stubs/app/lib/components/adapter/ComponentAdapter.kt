// Replaces the component adapter library (lib.components.adapter), which can't be had: a small
// working stand-in written from the app's callers, with only the members they use.
package lib.components.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of components. A component's view type is the layoutId of the ComponentLayout on its
 * class; the adapter inflates that layout and asks the factory for the holder. A holder may hold
 * its own ComponentAdapter, so lists nest.
 */
class ComponentAdapter(
    private val factory: ComponentViewHolderFactory
) : RecyclerView.Adapter<ComponentViewHolder<out Component>>() {

    private var components: List<Component> = emptyList()

    private var componentsChangedListener: ((prior: List<Component>, current: List<Component>) -> Unit)? = null

    /**
     * Called with the prior and current lists after each change of the list; null stops the calls.
     */
    fun setComponentsChangedListener(listener: ((prior: List<Component>, current: List<Component>) -> Unit)?) {
        componentsChangedListener = listener
    }

    /**
     * Replaces the list. Rows are matched by id, and a matched row is redrawn only when
     * isContentSame says its content changed.
     */
    fun setComponents(componentList: List<Component>) {
        if (offMain { setComponents(componentList) }) return
        val prior = components
        val current = componentList.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = prior.size

            override fun getNewListSize(): Int = current.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                prior[oldItemPosition].id == current[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                prior[oldItemPosition].isContentSame(current[newItemPosition])
        })
        components = current
        diff.dispatchUpdatesTo(this)
        componentsChangedListener?.invoke(prior, current)
    }

    /**
     * Adds components after the ones shown.
     */
    fun appendComponents(componentList: List<Component>) {
        if (offMain { appendComponents(componentList) }) return
        val prior = components
        components = prior + componentList
        notifyItemRangeInserted(prior.size, componentList.size)
        componentsChangedListener?.invoke(prior, components)
    }

    /**
     * Puts the component in place of the shown one with the same id.
     */
    fun updateComponent(component: Component) {
        setComponents(components.map { if (it.id == component.id) component else it })
    }

    /**
     * A list may be handed over on any thread (some screens build theirs on a background dispatcher); the rows
     * change on the main thread, as RecyclerView needs: off it, [change] is posted there and this answers true.
     */
    private fun offMain(change: () -> Unit): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) return false
        Handler(Looper.getMainLooper()).post(change)
        return true
    }

    override fun getItemCount(): Int = components.size

    override fun getItemViewType(position: Int): Int {
        val componentClass = components[position].javaClass
        val layout = componentClass.getAnnotation(ComponentLayout::class.java)
            ?: throw IllegalStateException("${componentClass.name} has no ComponentLayout")
        return layout.layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<out Component> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return factory.createViewHolder(viewType, view)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder<out Component>, position: Int) {
        holder.show(components[position])
    }
}
