/*
 * Turns repository region/location data and the user's selection events into lists of dialog rows,
 * wrapped in a Loading, Error or Valid dialog state. stateFlow restarts on every refresh event and
 * calls buildComponents each time either the region data or the selection changes. buildComponents
 * records the chosen location in a shared field, and confirmSelection later hands that field to
 * the caller. So confirmSelection only reflects a selection after the flow has processed it.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.ui.util.getMessages
import com.caldano.gritty.account.RegionRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.components.LoadingComponent
import com.caldano.gritty.components.LocationSelectComponent
import com.caldano.gritty.components.RegionSelectComponent
import com.caldano.gritty.components2.ErrorTextComponent
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.gritty.ui.util.LoadStateEventHolder
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import com.caldano.gritty.util.logging.Logger2 as Logger
import javax.inject.Inject

class LocationSelectStateMachine @Inject constructor(
    private val regionRepository: RegionRepository,
    private val selectionEventReceiver: MessageSource<SelectionState>,
    private val dispatcher: DispatcherProvider,
    private val refreshEventRelay: LoadStateEventHolder,
    private val eventAnalytics: EventAnalytics
) {

    @Volatile
    private var selectedLocation: Location? = null

    init {
        Logger2.logCreate()
    }

    fun buildComponents(
        regionSelectedState: SelectionState,
        regionLocations: List<RegionLocations>,
        components: ArrayList<Component> = arrayListOf()
    ): ArrayList<Component> {
        Logger.logDebug()
        // Copies the incoming rows into a new list so the caller's list is never changed, and any
        // leading rows (loading or error) come first.
        val resultComponents = arrayListOf<Component>().also { it.addAll(components) }

        // Each branch yields a one-element list, and the destructuring takes its first element,
        // which may be null. Every branch except LocationSelected also clears the remembered
        // location.
        val (selectedRegion) = when (regionSelectedState) {
            is SelectionState.LocationDeselected,
            SelectionState.Unselected, is SelectionState.RegionCheckSelected,
            is SelectionState.RegionCheckDeselected,
            -> run {
                Logger.logInfo { "regionSelectedState=$regionSelectedState" }
                selectedLocation = null
                listOf<Region?>(null)
            }
            is SelectionState.RegionSelected -> {
                Logger.logInfo { "RegionDialogSelectionState.RegionSelected" }
                selectedLocation = null
                listOf(regionSelectedState.region)
            }
            is SelectionState.LocationSelected -> {
                Logger.logInfo { "RegionDialogSelectionState.LocationSelected" }

                val selectedLocation = regionSelectedState.location

                // The region is the first entry whose locations contain the selected one. If no
                // entry holds it, the region is null and no region expands, but the location stays
                // remembered.
                listOf(
                    regionLocations.firstOrNull { regionLocations ->
                        Logger.logInfo { "find regionsLocations=$regionLocations, selectedLocation=$selectedLocation" }
                        regionLocations.locations.contains(selectedLocation)
                    }?.region
                ).also {
                    // the copy is not used
                    selectedLocation.copy(
                        id = selectedLocation.id,
                        name = selectedLocation.name,
                        regionId = selectedLocation.regionId,
                        address1 = selectedLocation.address1,
                        address2 = selectedLocation.address2,
                        city = selectedLocation.city,
                        stateProvince = selectedLocation.stateProvince,
                        email = selectedLocation.email,
                        phoneNumber = selectedLocation.phoneNumber,
                        description = selectedLocation.description,
                        postalCode = selectedLocation.postalCode
                    )
                    // Writes the field: the local val above shadows it inside this branch.
                    this.selectedLocation = regionSelectedState.location
                }
            }
        }

        // Regions with no locations are dropped, and the rest are sorted by name. For example,
        // with A (no locations), B (2) and C (1) and B selected, the output is the leading rows,
        // then B, then B's locations sorted by name, then C.
        regionLocations
            .filter {
                Logger.logInfo { "filter: RegionLocations=$it" }
                it.locations.isNotEmpty()
            }
            .sortedBy { it.region.name }
            .forEach {
                // With no selected region, this is false for every region, because each region
                // here is non-null. So only region rows are produced.
                val isRegionSelected = selectedRegion == it.region

                // Selection here is decided by id, while expansion above uses equals.
                resultComponents.add(RegionSelectComponent(it.region, selectedRegion?.id == it.region.id))

                if (isRegionSelected) {
                    it.locations
                        .sortedBy { it.name }
                        .forEach { location ->
                            resultComponents.add(
                                LocationSelectComponent(
                                    location,
                                    isSelected = location.id == selectedLocation?.id
                                )
                            )
                        }
                }
            }

        Logger.logInfo { "resultComponents=$resultComponents" }
        return resultComponents
    }


    /**
     * Reports the tap before handing over the location. The location may be null if nothing is
     * selected or the last selection event cleared it.
     */
    fun confirmSelection(completionBlock: (LocationSelectDialogState.ConfirmedLocation) -> Unit) {
        Logger.logDebug()

        eventAnalytics.userTapped(TapEvent.LOCATION_SELECTOR_DONE_TAPPED)

        completionBlock(LocationSelectDialogState.ConfirmedLocation(selectedLocation))
    }

    /**
     * The getter calls stateFlow() on every read, so each access returns a new flow.
     */
    @ExperimentalCoroutinesApi
    /** [stateFlow] in the property form the dialogs read. */
    val stateFlow: Flow<LocationSelectDialogState>
        get() = stateFlow()

    fun stateFlow(): Flow<LocationSelectDialogState> {
        Logger.logDebug()
        // flatMapLatest cancels the previous combine on each refresh event and resubscribes to
        // both sources, so a refresh reloads the region data.
        return refreshEventRelay.messages
            .flatMapLatest { refreshEvent ->
                Logger.logInfo { "flatMapLatest: RefreshEvent=$refreshEvent" }
                // combine emits only after both sources have emitted once, then re-emits whenever
                // either one changes, always pairing the latest values.
                combine(
                    regionRepository.getRegionLocations(),
                    selectionEventReceiver.getMessages(),
                ) { regionRepoState, regionSelectedState ->
                    Logger.logInfo { "combine/transform regionRepoState=$regionRepoState, regionSelectedState=$regionSelectedState" }
                    when (regionRepoState) {
                        is ApiState.Loading -> {
                            Logger.logInfo { LoadingLogMessage }

                            // A missing model gives an empty list, so only the loading row shows.
                            // Otherwise the cached regions appear beneath it.
                            LocationSelectDialogState.Loading(
                                buildComponents(
                                    regionSelectedState,
                                    regionRepoState.model ?: emptyList(),
                                    arrayListOf(LoadingComponent("0"))
                                )
                            )
                        }
                        is ApiState.Error -> {
                            Logger.logInfo { ErrorLogMessage }

                            // As with Loading, any cached model is still listed under the error
                            // row.
                            LocationSelectDialogState.Error(
                                buildComponents(
                                    regionSelectedState,
                                    regionRepoState.model ?: emptyList(),
                                    arrayListOf(
                                        ErrorTextComponent(
                                            "0",
                                            "Uh oh! There was a problem getting the locations"
                                        )
                                    ),
                                )
                            )
                        }
                        is ApiState.Success -> {
                            Logger.logInfo { SuccessLogMessage() }

                            // No leading row is passed, so the list holds only region and location
                            // rows.
                            LocationSelectDialogState.Valid(buildComponents(regionSelectedState, regionRepoState.model))
                        }
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher())
    }
}
