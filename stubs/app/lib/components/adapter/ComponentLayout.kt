// Replaces the component adapter library (lib.components.adapter), which can't be had: a small
// working stand-in written from the app's callers, with only the members they use.
package lib.components.adapter

/**
 * The layout a component class is shown in. The adapter uses layoutId as the view type, inflates
 * it, and hands the layout id and view to its ComponentViewHolderFactory.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ComponentLayout(val layoutId: Int)
