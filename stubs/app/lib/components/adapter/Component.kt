// Replaces the component adapter library (lib.components.adapter), which can't be had: a small
// working stand-in written from the app's callers, with only the members they use.
package lib.components.adapter

/**
 * One row of a component list. The adapter treats two components with the same id as the same
 * row, and redraws that row only when isContentSame says its content changed.
 */
interface Component {
    val id: String

    fun isContentSame(otherComponent: Any): Boolean
}
