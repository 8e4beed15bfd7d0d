/*
 * Binds one AccountPaymentMethodsFragment instance under its Fragment and StateListener types and
 * supplies the view event for this screen, so anything asking for either type receives that same
 * fragment.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.about.AccountPaymentMethodsFragment
import com.caldano.gritty.about.StateListener
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class ClassFragmentModule {
    init {
        Logger2.logProvide()
    }

    @Provides
    fun asFragment(accountPaymentMethodsFragment: AccountPaymentMethodsFragment): Fragment {
        Logger2.logProvide()
        return accountPaymentMethodsFragment
    }

    @Provides
    fun asPaymentMethodsScreen(accountPaymentMethodsFragment: AccountPaymentMethodsFragment): StateListener {
        Logger2.logProvide()
        return accountPaymentMethodsFragment
    }

    @Provides
    fun paymentMethodsViewedEvent(): ViewEvent {
        Logger2.logProvide()
        // Each call returns the same enum constant, so this binding needs no scope.
        return ViewEvent.PAYMENT_METHODS_VIEWED
    }
}
