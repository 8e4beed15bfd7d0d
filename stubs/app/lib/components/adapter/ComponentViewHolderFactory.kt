// Replaces the component adapter library (lib.components.adapter), which can't be had: a small
// working stand-in written from the app's callers, with only the members they use.
package lib.components.adapter

import android.view.View

/**
 * Makes the holder for a layout id, given the view the adapter inflated from that layout.
 */
interface ComponentViewHolderFactory {
    fun createViewHolder(layoutId: Int, view: View): ComponentViewHolder<out Component>
}
