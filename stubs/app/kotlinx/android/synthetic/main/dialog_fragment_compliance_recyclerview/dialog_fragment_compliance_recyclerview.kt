// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout dialog_fragment_compliance_recyclerview, as
// TrackingSettingsFragment uses them: only the properties the code reads, each looking its view up
// by id in the fragment's view.
package kotlinx.android.synthetic.main.dialog_fragment_compliance_recyclerview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.sofit305.R

val Fragment.sheetRecyclerview: RecyclerView
    get() = requireView().findViewById(R.id.sheetRecyclerview)

val Fragment.saveSettingsButton: MarianaButton
    get() = requireView().findViewById(R.id.saveSettingsButton)

val Fragment.loadingWheel: MarianaProgressBar
    get() = requireView().findViewById(R.id.loadingWheel)

val Fragment.root: View
    get() = requireView().findViewById(R.id.root)
