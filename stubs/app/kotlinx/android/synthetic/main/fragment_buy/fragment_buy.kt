// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_buy, as BuyFragment uses them: only the properties
// the code reads, each looking its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_buy

import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.sofit305.R

val Fragment.swipeRefreshView: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipeRefreshView)

val Fragment.productSectionsView: RecyclerView
    get() = requireView().findViewById(R.id.productSectionsView)

val Fragment.selectedLocationName: MarianaTextView
    get() = requireView().findViewById(R.id.selectedLocationName)

val Fragment.cartIcon: ImageButton
    get() = requireView().findViewById(R.id.cartIcon)

val Fragment.rootLayout: CoordinatorLayout
    get() = requireView().findViewById(R.id.rootLayout)

val Fragment.loadingWheel: MarianaProgressBar
    get() = requireView().findViewById(R.id.loadingWheel)
