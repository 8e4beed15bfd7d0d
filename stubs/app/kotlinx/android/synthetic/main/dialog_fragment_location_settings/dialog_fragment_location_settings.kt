// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout dialog_fragment_location_settings, as
// LocationSettingsDialogFragment uses them: only the properties the code reads, each looking its
// view up by id in the fragment's view.
package kotlinx.android.synthetic.main.dialog_fragment_location_settings

import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.sofit305.R

val Fragment.openSettingsButton: MarianaButton
    get() = requireView().findViewById(R.id.openSettingsButton)
