// Replaces the kotlinx.android.synthetic accessors (Kotlin Android Extensions, which no current
// Kotlin compiler provides) for layout fragment_payment_options, as PaymentOptionsFragment uses
// them: only the properties the code reads, each looking its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_payment_options

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.sofit305.R

val Fragment.paymentList: RecyclerView
    get() = requireView().findViewById(R.id.paymentList)
