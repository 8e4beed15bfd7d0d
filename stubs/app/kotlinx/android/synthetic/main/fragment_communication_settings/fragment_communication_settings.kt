// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_communication_settings, as
// CommunicationSettingsFragment uses them: only the properties the code reads, each looking its
// view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_communication_settings

import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch
import com.caldano.sofit305.R
import com.google.android.material.textview.MaterialTextView

val Fragment.switchMarketingConfirm: MarianaSwitch
    get() = requireView().findViewById(R.id.switchMarketingConfirm)

val Fragment.switchSmsTextingConfirm: MarianaSwitch
    get() = requireView().findViewById(R.id.switchSmsTextingConfirm)

val Fragment.textNewsletterConfirmSubtext: MaterialTextView
    get() = requireView().findViewById(R.id.textNewsletterConfirmSubtext)

val Fragment.textSmsTextingConfirmSubtext: MaterialTextView
    get() = requireView().findViewById(R.id.textSmsTextingConfirmSubtext)

val Fragment.emailNotificationSettingsLayout: LinearLayout
    get() = requireView().findViewById(R.id.emailNotificationSettingsLayout)

val Fragment.textNotificationSettingsLayout: LinearLayout
    get() = requireView().findViewById(R.id.textNotificationSettingsLayout)

val Fragment.smsDivider: View
    get() = requireView().findViewById(R.id.smsDivider)

val Fragment.loadingView: MarianaProgressBar
    get() = requireView().findViewById(R.id.loadingView)

val Fragment.containerView: CoordinatorLayout
    get() = requireView().findViewById(R.id.containerView)
