// Replaces the component adapter library (lib.components.adapter), which can't be had: a small
// working stand-in written from the app's callers, with only the members they use.
package lib.components.adapter

import android.view.View

/**
 * A holder for layouts that show nothing from their component (a loading wheel, an empty notice).
 */
class StaticViewHolder(view: View) : ComponentViewHolder<Component>(view) {

    override fun bind(previous: Component?, current: Component) = Unit
}
