// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_class_history_list, as ClassHistoryFragment and
// UpcomingReservationsFragment use them: only the properties the code reads, each looking its view
// up by id in the fragment's view. Names that stand for views the layout holds under another id
// read that id: layout -> R.id.snackbarCoordinatorLayout.
package kotlinx.android.synthetic.main.fragment_class_history_list

import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.sofit305.R
import com.google.android.material.appbar.MaterialToolbar

val Fragment.toolbarTitle: MarianaTextView
    get() = requireView().findViewById(R.id.toolbarTitle)

val Fragment.toolbar: MaterialToolbar
    get() = requireView().findViewById(R.id.toolbar)

val Fragment.buttonBookClass: MarianaButton
    get() = requireView().findViewById(R.id.buttonBookClass)

val Fragment.classHistoryListRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.classHistoryListRecyclerView)

val Fragment.noClassesTaken: LinearLayout
    get() = requireView().findViewById(R.id.noClassesTaken)

val Fragment.loadingWheel: MarianaProgressBar
    get() = requireView().findViewById(R.id.loadingWheel)

val Fragment.layout: CoordinatorLayout?
    get() = view?.findViewById(R.id.snackbarCoordinatorLayout)

val Fragment.snackbarCoordinatorLayout: CoordinatorLayout?
    get() = view?.findViewById(R.id.snackbarCoordinatorLayout)
