/*
 * Exposes one injected CountryDialog under two types, as the generic Fragment and as the
 * CountryStateCallback, so both bindings resolve to the same dialog instance that Dagger passes
 * in.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.locationselect.CountryDialog
import com.caldano.gritty.locationselect.CountryStateCallback
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides

@Module
class CountryDialogModule {

    init {
        Analytics.logDebug()
    }

    @Provides
    fun provideFragment(countryDialogFragment: CountryDialog): Fragment {
        Analytics.logDebug()
        return countryDialogFragment
    }

    @Provides
    fun provideCountryDialogView(countryDialogFragment: CountryDialog): CountryStateCallback {
        Analytics.logDebug()
        return countryDialogFragment
    }
}
