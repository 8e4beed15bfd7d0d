// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_payment_methods, as PaymentMethodsFragment uses
// them: only the properties the code reads, each looking its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_payment_methods

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.sofit305.R

val Fragment.paymentList: RecyclerView
    get() = requireView().findViewById(R.id.paymentList)

val Fragment.add_credit_card: MarianaButton
    get() = requireView().findViewById(R.id.add_credit_card)

val Fragment.loading: MarianaProgressBar?
    get() = view?.findViewById(R.id.loading)

val Fragment.snackbar_container: CoordinatorLayout?
    get() = view?.findViewById(R.id.snackbar_container)
