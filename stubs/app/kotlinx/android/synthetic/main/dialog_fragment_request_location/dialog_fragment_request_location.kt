// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout dialog_fragment_request_location, as
// RequestLocationDialogFragment uses them: only the properties the code reads, each looking its
// view up by id in the fragment's view.
package kotlinx.android.synthetic.main.dialog_fragment_request_location

import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.sofit305.R

val Fragment.grantAccessButton: MarianaButton
    get() = requireView().findViewById(R.id.grantAccessButton)

val Fragment.noButton: MarianaButton
    get() = requireView().findViewById(R.id.noButton)
