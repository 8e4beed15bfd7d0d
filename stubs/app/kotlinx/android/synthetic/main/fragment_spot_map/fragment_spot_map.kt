// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_spot_map, as SpotMapFragment uses them: only the
// properties the code reads, each looking its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_spot_map

import android.view.View
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.util.SpotLayout
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.sofit305.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

val Fragment.toolbarIcon: ImageButton
    get() = requireView().findViewById(R.id.toolbarIcon)

val Fragment.toolbar: MaterialToolbar
    get() = requireView().findViewById(R.id.toolbar)

val Fragment.spotLayout: SpotLayout
    get() = requireView().findViewById(R.id.spotLayout)

val Fragment.optionsDivider: View
    get() = requireView().findViewById(R.id.optionsDivider)

val Fragment.optionsCaption: MaterialTextView
    get() = requireView().findViewById(R.id.optionsCaption)

val Fragment.viewOptionsButton: MarianaButton
    get() = requireView().findViewById(R.id.viewOptionsButton)

val Fragment.loadingIndicator: MarianaProgressBar
    get() = requireView().findViewById(R.id.loadingIndicator)

val Fragment.layoutBase: CoordinatorLayout
    get() = requireView().findViewById(R.id.layoutBase)
