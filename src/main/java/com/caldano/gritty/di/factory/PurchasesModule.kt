/*
 * Builds AllPurchasesStateMachine for the all-purchases screen, with AllPurchasesFragment bound
 * both as Fragment and as ActionObserver. The state machine's stateCallback comes from
 * provideStateCallback, so it is that same fragment. The scope, account repository, dispatcher,
 * resources and OrderComponentsBuilder come from the rest of the graph.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.about.ActionObserver
import com.caldano.gritty.about.AllPurchasesFragment
import com.caldano.gritty.about.AllPurchasesStateMachine
import com.caldano.gritty.about.OrderComponentsBuilder
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class PurchasesModule {

    init {
        Analytics.logDebug()
    }

    @Provides
    fun provideFragment(fragment: AllPurchasesFragment): Fragment {
        Analytics.logDebug()
        return fragment
    }

    @Provides
    fun providePurchasesViewModel(
        stateCallback: ActionObserver,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        purchasesUtil: OrderComponentsBuilder
    ): AllPurchasesStateMachine {
        Analytics.logDebug()
        // Arguments are positional: the coroutine scope comes first here, ahead of the callback,
        // unlike the provider's parameter order, and the order must stay aligned with the
        // constructor.
        return AllPurchasesStateMachine(
            coroutineScope,
            stateCallback,
            accountRepository,
            dispatcher,
            resources,
            purchasesUtil
        )
    }

    @Provides
    fun provideStateCallback(fragment: AllPurchasesFragment): ActionObserver {
        Analytics.logDebug()
        return fragment
    }
}
