// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_other_payments, as OtherPaymentsFragment uses them:
// only the properties the code reads, each looking its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_other_payments

import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.sofit305.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

val Fragment.applyGiftCardButton: MarianaButton
    get() = requireView().findViewById(R.id.applyGiftCardButton)

val Fragment.giftCardField: TextInputEditText
    get() = requireView().findViewById(R.id.giftCardField)

val Fragment.applyDiscountButton: MarianaButton
    get() = requireView().findViewById(R.id.applyDiscountButton)

val Fragment.discountCodeFiled: TextInputEditText
    get() = requireView().findViewById(R.id.discountCodeFiled)

val Fragment.removeDiscountCode: MaterialTextView
    get() = requireView().findViewById(R.id.removeDiscountCode)

val Fragment.discountCodeHeader: LinearLayout
    get() = requireView().findViewById(R.id.discountCodeHeader)

val Fragment.applyDiscountContainer: LinearLayout
    get() = requireView().findViewById(R.id.applyDiscountContainer)

val Fragment.discountCodeText: MaterialTextView
    get() = requireView().findViewById(R.id.discountCodeText)

val Fragment.currentDiscountContainer: LinearLayout
    get() = requireView().findViewById(R.id.currentDiscountContainer)

val Fragment.loadingWheel: MarianaProgressBar
    get() = requireView().findViewById(R.id.loadingWheel)

val Fragment.rootLayout: CoordinatorLayout
    get() = requireView().findViewById(R.id.rootLayout)
