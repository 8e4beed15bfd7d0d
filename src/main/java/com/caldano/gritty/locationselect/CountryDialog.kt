/*
 * Shows a dialog listing countries, where tapping one hands it to the caller's callback and closes
 * the dialog. On view creation the dialog passes its starting list to an injected state machine,
 * then asks it either to show that list (Cancel) or to load from page 1 (Load). States come back
 * through onAction into an observable property. Each change runs on the lifecycle scope once the
 * fragment is started, toggling the loading wheel, requesting further pages, filling the adapter
 * or showing a snackbar.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.locationselect.CountryDialogState as CountryState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.CountrySelectComponent
import com.caldano.gritty.components.CountrySelectionViewHolder
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logVerbose
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.Delegates
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import lib.components.adapter.ComponentViewHolder
import lib.components.adapter.ComponentViewHolderFactory
import com.caldano.sofit305.R.id as ViewIds

/**
 * Recreated by the system (after a rotation, say), the dialog starts from an empty list and loads
 * the countries from the server.
 */
class CountryDialog(countryList: List<Country> = emptyList()) : ComposableDialogFragment(), Injectable, CountryStateCallback {

    /**
     * Assigning state fires the observable delegate below, so every action passed in here is
     * handled there.
     */
    override fun onAction(action: CountryState) {
        state = action
    }

    @Inject
    lateinit var dialogHelper: ComponentFactory

    @Inject
    lateinit var stateMachine: CountryStateMachine

    @Inject
    lateinit var appUtils: DispatcherProvider

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    /**
     * Set by the caller and run when a row is tapped; if it is left null, a tap only dismisses the
     * dialog.
     */
    var onCountrySelected: ((Country) -> Unit)? = null

    init {
        logVerbose()
    }

    private var countryList = listOf<Country>()
    /**
     * Its init copies the constructor argument into the countryList property. It has to come after
     * the property's own initializer at the line above, or that empty list would overwrite the
     * copy.
     */
    private val itemFactory = object : ComponentViewHolderFactory {
        init {
            logVerbose()
            this@CountryDialog.countryList = countryList
        }

        // viewType is ignored, so every row gets the same holder type, each sharing the injected
        // analytics instance.
        override fun createViewHolder(viewType: Int, view: View): ComponentViewHolder<out Component> {
            logDebug()
            return CountrySelectionViewHolder(view, eventAnalytics)
        }
    }

    /**
     * Built once per dialog instance; the field initialisers run in order, so itemFactory already
     * exists here.
     */
    private val adapter: ComponentAdapter = ComponentAdapter(itemFactory)

    /**
     * The initial Load is sent with 1, and each Success pre-increments it, so the first Success
     * requests page 2.
     */
    var page = 1
    override var state by Delegates.observable<CountryState>(CountryState.Idle) { _, _, newValue ->

        logInfo { "currentState=$newValue" }

        // handles the new state on the fragment's lifecycle scope
        lifecycleScope.launchWhenStarted {

            // Idle only logs; nothing on screen changes.
            if (newValue == CountryState.Idle) {
                logInfo { "CountryState.Init" }
            } else if (newValue == CountryState.Load) {
                logInfo { "CountryState.Loading" }
                showLoading()
            } else if (newValue == CountryState.Failure) {
                logInfo { "CountryState.Error" }
                hideLoading()
            } else if (newValue is CountryState.Success) {
                logInfo { "CountryState.Success" }
                // Success keeps the wheel visible while the next page is requested; only a Cancel
                // or Failure state hides it.
                showLoading()
                stateMachine.requestPage(++page)
            } else if (newValue is CountryState.Cancel) {
                logInfo { "CountryState.Cancel" }
                // Cancel is the only state that fills the list, using whatever the state machine
                // currently holds.
                populateCountries(stateMachine.getCountryList())
                hideLoading()
            } else if (newValue is CountryState.Message) {
                logInfo { "CountryState.ErrorMessage" }
                showSnackbar(newValue.message)
            }
        }
    }

    private fun populateCountries(list: List<Country>) {
        logDebug()
        adapter.setComponents(list.map { country ->
            logInfo { "map: country=$country" }
            // Each row's click closes over its own country, so the callback receives the tapped
            // entry.
            CountrySelectComponent(country.countryInitials, country.countryFullName) { countryState ->
                logInfo { "CountryComponent(${country.countryInitials}, ${country.countryFullName})" }
                onCountrySelected?.invoke(country)
                dismiss()
            }
        })
        // The button listeners are attached on every call, each time replacing the previous one.
        view?.findViewById<TextView>(R.id.cancelButton)?.setOnClickListener {
            logInfo { "CLICK: text_dialog_cancel" }
            dismiss()
        }
        view?.findViewById<TextView>(R.id.okButton)?.setOnClickListener {
            logInfo { "CLICK: text_dialog_ok" }
            // The confirmation callback only logs, and dismiss runs as soon as confirmSelection
            // returns, without waiting for that callback.
            stateMachine.confirmSelection {
                logInfo { "stateMachine.postOkClicked country=${it.country}" }
            }
            dismiss()
        }
    }

    private fun hideLoading() {
        logDebug()
        // The !! means this needs both the view and the loading wheel to exist when the state is
        // handled.
        view?.findViewById<MarianaProgressBar>(ViewIds.loadingWheel)!!.run {
            visibility = View.GONE
        }
    }

    private fun showLoading() {
        logDebug()
        view?.findViewById<MarianaProgressBar>(ViewIds.loadingWheel)!!.run {
            visibility = View.VISIBLE
            // Brings the wheel in front of its sibling views so the list does not cover it.
            bringToFront()
        }
    }

    private fun showSnackbar(message: String) {
        logDebug{"message=$message"}
        // If the view or the layout is missing, nothing is shown.
        view?.findViewById<ConstraintLayout>(ViewIds.constraintLayout)?.run {
            Snackbar.make(this, message, Snackbar.LENGTH_LONG).showSnackbarWithMaxLines()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logDebug()
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The adapter is attached here, before any Cancel state fills it.
        view?.findViewById<RecyclerView>(R.id.dialogRecyclerView)?.adapter = adapter
        view?.findViewById<TextView>(R.id.dialogTitle)?.text = getText(R.string.select_country)

        stateMachine.setCountries(countryList)
        // For example, a dialog built with three countries takes the Cancel path and shows them
        // without loading, while the default empty list leads to Load with page 1.
        if (stateMachine.getCountryList().size > 0) {
            logInfo { "we have already loaded the Country list" }
            stateMachine.handleAction(CountryState.Cancel)
        } else {
            logInfo{ "load the Country list -- stateMachine.submit(CountryState.Loading, page=${page})"}
            stateMachine.handleAction(CountryState.Load, page)
        }
        return view
    }

    /**
     * Only delegates to the superclass; the adapter and the state observer stay in place.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
