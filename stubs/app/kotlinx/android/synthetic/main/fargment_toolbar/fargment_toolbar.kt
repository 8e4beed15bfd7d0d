// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fargment_toolbar, as AllPurchasesFragment uses them: only
// the properties the code reads, each looking its view up by id in the fragment's view. Names that
// stand for views the layout holds under another id read that id: coordinatorLayout ->
// R.id.purchasesCoordinator.
package kotlinx.android.synthetic.main.fargment_toolbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.sofit305.R

val Fragment.toolbarTitle: MarianaTextView
    get() = requireView().findViewById(R.id.toolbarTitle)

val Fragment.recyclerViewComponents: RecyclerView
    get() = requireView().findViewById(R.id.recyclerViewComponents)

val Fragment.coordinatorLayout: CoordinatorLayout
    get() = requireView().findViewById(R.id.purchasesCoordinator)

val Fragment.loadingIndicator: MarianaProgressBar
    get() = requireView().findViewById(R.id.loadingIndicator)
