// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_toolbar_with_button, as ProductDetailFragment uses
// them: only the properties the code reads, each looking its view up by id in the fragment's view.
// Names that stand for views the layout holds under another id read that id: buyButton ->
// R.id.button, componentsRecyclerview -> R.id.recyclerView, progressBar -> R.id.loadingWheel,
// coordinator -> R.id.fragmentLayout.
package kotlinx.android.synthetic.main.fragment_toolbar_with_button

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.sofit305.R

val Fragment.buyButton: MarianaButton
    get() = requireView().findViewById(R.id.button)

val Fragment.toolbarTitle: MarianaTextView
    get() = requireView().findViewById(R.id.toolbarTitle)

val Fragment.componentsRecyclerview: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)

val Fragment.progressBar: MarianaProgressBar?
    get() = view?.findViewById(R.id.loadingWheel)

val Fragment.coordinator: CoordinatorLayout?
    get() = view?.findViewById(R.id.fragmentLayout)
