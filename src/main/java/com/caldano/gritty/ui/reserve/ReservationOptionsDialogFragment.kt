/*
 * Shows a small dialog where the user picks waitlist or standby for a non-standard reservable
 * type, and reports the pick through a callback. newInstance puts the type in the arguments and
 * sets the callback on the instance. The type is then read back lazily from the arguments.
 * onCreateView inflates a title-less layout and onResume sizes and places the window.
 * onViewCreated hides the options the type lacks, fills in the waitlist count, and wires both
 * buttons to report a ReservationType and dismiss.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R

class ReservationOptionsDialogFragment : DialogFragment() {

    /**
     * Created on first use in onResume, once the fragment is attached, because it needs the
     * activity.
     */
    private val displayHelper by lazy { DeviceMetrics(requireActivity()) }

    /**
     * Held only on the instance, not in the arguments, so it is null unless newInstance set it; in
     * that case the buttons only dismiss.
     */
    private var onReserveSelection: ((ReservationType) -> Unit)? = null

    /**
     * Runs for every instance, including one the framework recreates with the no-argument
     * constructor.
     */
    init {
        Logger2.logCreate()
    }

    companion object {

        fun newInstance(
            pasNonStandardReservableType: ReservableType.PAS.NonStandard,
            onReserveSelection: (ReservationType) -> Unit,
        ): ReservationOptionsDialogFragment {
            Logger2.logDebug()
            // This key must match the one reservableType reads back.
            return ReservationOptionsDialogFragment().applyArguments(
                "PAS_NON_STANDARD_RESERVABLE_TYPE_KEY_ReservationOptionsDialogFragment" to pasNonStandardReservableType,
            ).apply {
                this.onReserveSelection = onReserveSelection
            }
        }
    }

    /**
     * Throws on first access if the argument is missing, so instances need to come from
     * newInstance.
     */
    private val reservableType: ReservableType.PAS.NonStandard by lazy {
        requireArguments().getParcelable<ReservableType.PAS.NonStandard>(
            "PAS_NON_STANDARD_RESERVABLE_TYPE_KEY_ReservationOptionsDialogFragment",
        )!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Logger2.logDebug()

        val rootView: View =
            inflater.inflate(R.layout.dialog_fragment_reservation_options, container, false)

        // Window features must be requested before the dialog's content is set, which is why this
        // happens while the view is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return rootView
    }

    override fun onResume() {
        Logger2.logDebug()
        super.onResume()

        val typedValue = TypedValue()
        // With TOP and START gravity, the x and y set below are offsets from the top-left corner
        // of the screen.
        dialog?.window?.setGravity(Gravity.TOP or Gravity.START)
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // Reads the dimension resource as a raw float, which is multiplied by density below to get
        // pixels.
        requireActivity().resources.getValue(
            R.dimen.reservation_options_dialog_width,
            typedValue,
            true,
        )
        val width = typedValue.float * displayHelper.density
        // Place the dialog 56dp from the top and center it horizontally
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.y = (56f * displayHelper.density).toInt()
        // Centres the dialog horizontally; for example, a width of 600 px on a 1080 px wide device
        // gives x = (1080 - 600) / 2 = 240.
        params?.x = ((displayHelper.deviceWidth - width) / 2).toInt()
        params?.width = width.toInt()
        // Assigning the attributes back is what applies the new position and size to the window.
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        // Waitlist-only types hide the standby section and standby-only types hide the waitlist
        // section; any other type keeps both.
        when (
            reservableType
        ) {
            is ReservableType.PAS.NonStandard.WaitList,
            is ReservableType.PAS.NonStandard.SecondaryAndWaitlist,
            -> {
                view.findViewById<MaterialTextView>(R.id.standbyTitle).visibility = View.GONE
                view.findViewById<MaterialTextView>(R.id.standbyCaption).visibility = View.GONE
                view.findViewById<MarianaButton>(R.id.standbyButton).visibility = View.GONE
            }
            is ReservableType.PAS.NonStandard.SecondaryAndStandby,
            is ReservableType.PAS.NonStandard.Standby,
            -> {
                view.findViewById<MaterialTextView>(R.id.waitlistTitle).visibility = View.GONE
                view.findViewById<MaterialTextView>(R.id.waitlistCaption).visibility = View.GONE
                view.findViewById<MarianaButton>(R.id.waitlistButton).visibility = View.GONE
            }
            else -> {}
        }
        // Only these four types carry a count; every other type yields null.
        val waitListCount: Int? = when (reservableType) {
            is ReservableType.PAS.NonStandard.WaitList -> {
                (reservableType as ReservableType.PAS.NonStandard.WaitList).waitListCount
            }
            is ReservableType.PAS.NonStandard.SecondaryAndWaitlist -> {
                (reservableType as ReservableType.PAS.NonStandard.SecondaryAndWaitlist).waitListCount
            }
            is ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist -> {
                (reservableType as ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist).waitListCount
            }
            is ReservableType.PAS.NonStandard.StandbyAndWaitlist ->
                (reservableType as ReservableType.PAS.NonStandard.StandbyAndWaitlist).waitListCount
            else -> null
        }
        view.findViewById<MaterialTextView>(R.id.waitlistCaption).apply {
            // A null count hides the caption; a caption already hidden above stays hidden even
            // when its text is set.
            if (waitListCount == null) {
                visibility = View.GONE
            } else {
                // A count of 1 uses the singular string; any other count, including 0, uses the
                // plural string formatted with the number.
                text = if (waitListCount == 1) {
                    this@ReservationOptionsDialogFragment.resources.getString(R.string.wait_list_count_singular)
                } else {
                    this@ReservationOptionsDialogFragment.resources.getString(R.string.wait_list_count_plural, waitListCount)
                }
            }
        }

        // Each button reports its choice before dismissing, so the callback runs before the dialog
        // closes.
        view.findViewById<MarianaButton>(R.id.waitlistButton).setOnClickListener {
            Logger2.logInfo { "CLICK: waitlistButton" }
            onReserveSelection?.invoke(ReservationType.WAITLIST)
            dismiss()
        }
        view.findViewById<MarianaButton>(R.id.standbyButton).setOnClickListener {
            Logger2.logInfo { "CLICK: standbyButton" }
            onReserveSelection?.invoke(ReservationType.STANDBY)
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Adds nothing beyond the superclass behaviour.
        super.onDestroyView()
    }
}
