// Replaces the component adapter library (lib.components.adapter), which can't be had: a small
// working stand-in written from the app's callers, with only the members they use.
package lib.components.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows one component in the view inflated from its ComponentLayout. bind gets the component this
 * holder showed before (null on its first bind) along with the one to show now.
 */
abstract class ComponentViewHolder<T : Component>(view: View) : RecyclerView.ViewHolder(view) {

    private var shownComponent: T? = null

    abstract fun bind(previous: T?, current: T)

    /**
     * Called by ComponentAdapter: the adapter picked this holder by the component's layout, so the
     * component is of the holder's type.
     */
    internal fun show(component: Component) {
        @Suppress("UNCHECKED_CAST")
        val current = component as T
        val previous = shownComponent
        shownComponent = current
        bind(previous, current)
    }
}
