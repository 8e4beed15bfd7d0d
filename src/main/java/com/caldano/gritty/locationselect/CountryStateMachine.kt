/*
 * Loads countries page by page from the repository and reports progress to the injected callback
 * as dialog states. requestPage checks the page number against the repository's page count.
 * fetchPage then cancels any earlier collection and collects the new flow on the IO dispatcher
 * inside the injected scope. Each successful page is appended to the shared countries list, which
 * getCountryList exposes and setCountries replaces. confirmSelection records a tap event and hands
 * the held selection, possibly null, to the caller's block.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.account.CountryRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class CountryStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val countryRepository: CountryRepository,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: CountryStateCallback,
    private val eventAnalytics: EventAnalytics,
) {

    init {
        Logger2.logCreate()
    }

    private var retrieveJob: Job? = null
    private fun fetchPage(page: Int) {
        Logger2.logDebug()
        // Cancelling the earlier job keeps its flow from delivering a late page, so at most one
        // fetch started here runs at a time.
        retrieveJob?.cancel()
        retrieveJob = countryRepository.getCountries(page)
            .onEach { state ->
                Logger2.logInfo { "onEach: countriesRetrievalFlowCollection  countryList=$state" }
                when (state) {
                    is ApiState.Loading -> {
                        Logger2.logInfo { "ApiState.Loading" }
                        stateCallback.onAction(CountryDialogState.Load)
                    }

                    is ApiState.Success -> {
                        Logger2.logInfo { "ApiState.Success. page=$page, totalPages=${countryRepository.pages}" }
                        // Pages accumulate rather than replace: fetching page 1 and then page 2
                        // leaves both in the list, and fetching the same page twice adds its
                        // countries twice.
                        countries.addAll(state.model)
                        stateCallback.onAction(CountryDialogState.Success)
                    }

                    is ApiState.Error -> {
                        Logger2.logInfo { "ApiState.Error" }

                        // An error carrying a throwable becomes a Message with its localized text.
                        // An error without one becomes the generic Failure state.
                        state.throwable?.let { e ->
                            stateCallback.onAction(CountryDialogState.Message(e.localizedMessage))
                        } ?: kotlin.run {
                            stateCallback.onAction(CountryDialogState.Failure)
                        }
                    }
                    else -> Unit
                }

            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    private var selectedCountry: Country? = null
    private val countries: MutableList<Country> = mutableListOf()

    /**
     * Returns the live backing list, so pages appended later show through to callers holding this
     * reference.
     */
    fun getCountryList(): List<Country> {
        com.caldano.gritty.util.logging.Logger2.logDebug()
        return countries
    }

    fun requestPage(page: Int) {
        com.caldano.gritty.util.logging.Logger2.logDebug { "page=$page" }
        // With pages = 3, requestPage(3) fetches while requestPage(4) reports Cancel without
        // calling the repository.
        if (page <= countryRepository.pages) {
            fetchPage(page)
        } else {
            stateCallback.onAction(CountryDialogState.Cancel)
        }
    }

    fun confirmSelection(completionBlock: (CountryDialogState.CountrySelected) -> Unit) {
        com.caldano.gritty.util.logging.Logger2.logDebug()
        eventAnalytics.userTapped(TapEvent.ACCOUNT_COUNTRY_TAPPED)
        completionBlock(CountryDialogState.CountrySelected(selectedCountry))
    }

    fun setCountries(countryList: List<Country>) {
        com.caldano.gritty.util.logging.Logger2.logDebug()
        // Clearing first makes the list match the given one exactly, dropping any pages fetched
        // earlier.
        countries.clear()
        countries.addAll(countryList)
    }

    /**
     * Only Load and Cancel have an effect. Load fetches the given page, which defaults to 1, and
     * Cancel is passed straight back to the callback. All other states are ignored.
     */
    fun handleAction(action: CountryDialogState, page: Int = 1) {
        com.caldano.gritty.util.logging.Logger2.logDebug { "action=$action" }
        when (action) {
            CountryDialogState.Load -> {
                com.caldano.gritty.util.logging.Logger2.logInfo { ("CountriesDialogState.Loading") }
                fetchPage(page)
            }
            CountryDialogState.Cancel -> {
                com.caldano.gritty.util.logging.Logger2.logInfo { ("CountriesDialogState.Finished") }
                stateCallback.onAction(CountryDialogState.Cancel)
            }
            else -> Unit
        }
    }

}
