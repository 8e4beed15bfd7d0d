// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_toolbar, as AccountPaymentOptionsFragment uses
// them: only the properties the code reads, each looking its view up by id in the fragment's view.
// Names that stand for views the layout holds under another id read that id: paymentOptionsList ->
// R.id.recyclerView, loadingIndicator -> R.id.loadingWheel, coordinatorLayout ->
// R.id.fragmentLayout.
package kotlinx.android.synthetic.main.fragment_toolbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.sofit305.R

val Fragment.paymentOptionsList: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)

val Fragment.loadingIndicator: MarianaProgressBar
    get() = requireView().findViewById(R.id.loadingWheel)

val Fragment.coordinatorLayout: CoordinatorLayout
    get() = requireView().findViewById(R.id.fragmentLayout)
