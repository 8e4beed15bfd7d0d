/*
 * Builds the rows of a dialog that picks either one whole region or some of its locations, and
 * publishes them as a flow of dialog states. On each refresh message, stateFlow combines the
 * repository's region/location data with the latest selection message and passes both to
 * buildComponents. buildComponents first updates the selection kept in selectedLocations and
 * selectedRegion, then renders rows from it. onDoneTapped reads that same state to report the
 * final choice. Both methods are @Synchronized because the flow runs on the IO dispatcher while a
 * Done tap can come from another thread.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.account.RegionRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.components.LocationCheckComponent
import com.caldano.gritty.components.LoadingComponent
import com.caldano.gritty.components.RegionCheckComponent
import com.caldano.gritty.components.RegionSelectComponent
import com.caldano.gritty.components2.ErrorTextComponent
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.gritty.ui.util.LoadStateEventHolder
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import lib.components.adapter.Component
import javax.inject.Inject

class MultiLocationSelectDialogStateMachine @Inject constructor(private val regionRepository: RegionRepository,
                                            private val selectionEventReceiver: MessageSource<SelectionState>,
                                            private val dispatcher: DispatcherProvider,
                                            private val refreshEventRelay: LoadStateEventHolder,
                                            private val eventAnalytics: EventAnalytics) {
    /**
     * Locations ticked one by one. Every region-level message clears it, and LocationDeselected
     * removes from it. Being a set, ticking an equal location twice keeps one entry.
     */
    private val selectedLocations = mutableSetOf<Location>()
    /**
     * Region chosen as a whole through the region-check row. Only RegionCheckSelected sets it, and
     * LocationSelected and RegionCheckDeselected set it to null. onDoneTapped gives it priority
     * over selectedLocations.
     */
    private var selectedRegion: Region? = null

    init {
        Logger2.logCreate()
    }

    /**
     * Copies the caller's components as a prefix, such as a loading or error row, rather than
     * changing that list. After the prefix it appends one RegionSelectComponent per region that
     * has locations. The region tied to the current message also gets a RegionCheckComponent and
     * one LocationCheckComponent per location.
     */
    @Synchronized
    internal fun buildComponents(regionSelectedState: SelectionState,
                                 regionLocations: List<RegionLocations>,
                                 components: ArrayList<Component> = ArrayList()):
            ArrayList<Component> {
        Logger2.logDebug()

        // These locals come only from the current message and are not kept between calls. The id
        // decides which region row is highlighted, and the Region decides which region is
        // expanded.
        var selectedRegionId: String? = null
        var selectedRegionRegion: Region? = null
        val resultComponents = ArrayList<Component>()
        resultComponents.addAll(components)

        // The region-check row renders ticked only while the message being handled is
        // RegionCheckSelected.
        var isRegionCheckSelected = false
        when (regionSelectedState) {
            is SelectionState.RegionSelected -> {
                Logger2.logInfo { "RegionDialogSelectionState.RegionSelected" }
                selectedRegionId = regionSelectedState.region.id
                selectedRegionRegion = regionSelectedState.region

                // Picking a region row drops ticked locations, so a Done tap cannot report
                // locations from the region expanded before.
                selectedLocations.clear()
            }
            is SelectionState.Unselected -> {
                Logger2.logInfo { "RegionDialogSelectionState.RegionDeSelected" }
                selectedRegionId = null
                selectedRegionRegion = null

                selectedLocations.clear()
            }
            is SelectionState.LocationSelected -> {
                Logger2.logInfo { "RegionDialogSelectionState.LocationSelected" }
                // The expanded region is the first one whose list contains the location. If no
                // region contains it, nothing is expanded and no location rows render, yet the
                // location is still added to selectedLocations.
                selectedRegionRegion =
                    regionLocations.find {
                        Logger2.logInfo { "find regionsLocations=${regionLocations}, selectedLocaiton=${regionSelectedState.location}" }
                        it.locations.contains(regionSelectedState.location)
                    }?.region
                selectedRegionId = selectedRegionRegion?.id
                // Ticking a single location leaves whole-region mode, so onDoneTapped falls
                // through to the location set.
                selectedRegion = null
                // The copy is discarded; the original location is what gets stored
                selectedLocations.add(regionSelectedState.location.apply {
                    copy(id = id, name = name, regionId = regionId, address1 = address1, address2 = address2,
                        city = city, stateProvince = stateProvince, email = email, phoneNumber = phoneNumber,
                        description = description, postalCode = postalCode)
                })
            }
            is SelectionState.LocationDeselected -> {
                Logger2.logInfo { "RegionDialogSelectionState.LocationDeSelected" }
                selectedRegionRegion =
                    regionLocations.find {
                        Logger2.logInfo { "find regionsLocations=${regionLocations}, selectedLocaiton=${regionSelectedState.location}" }
                        it.locations.contains(
                            regionSelectedState.location
                        )
                    }?.region
                selectedRegionId = selectedRegionRegion?.id
                // The copy is discarded; the original location is what gets removed
                selectedLocations.remove(regionSelectedState.location.apply {
                    copy(id = id, name = name, regionId = regionId, address1 = address1, address2 = address2,
                        city = city, stateProvince = stateProvince, email = email, phoneNumber = phoneNumber,
                        description = description, postalCode = postalCode)
                })
            }
            is SelectionState.RegionCheckSelected -> {
                Logger2.logInfo { "RegionDialogSelectionState.RegionCheckSelected" }
                selectedRegionId = regionSelectedState.region.id
                selectedRegionRegion = regionSelectedState.region
                // Whole-region choice. Clearing the locations below makes onDoneTapped report this
                // region alone.
                selectedRegion = regionSelectedState.region

                selectedLocations.clear()

                isRegionCheckSelected = true
            }
            is SelectionState.RegionCheckDeselected -> {
                Logger2.logInfo { "RegionDialogSelectionState.RegionCheckDeSelected" }
                selectedRegionId = regionSelectedState.region.id
                selectedRegionRegion = regionSelectedState.region
                selectedRegion = null

                selectedLocations.clear()
            }

        }

        // Regions with an empty location list get no row, and the rest are ordered by name. For
        // example, regions "B"(2 locations), "A"(0) and "C"(1) render as B then C.
        val updatedRegionLocations = regionLocations
            .filter {
                Logger2.logInfo { "filter: RegionLocations=${it}" }
                !it.locations.isEmpty()
            }
            .sortedBy { it.region.name }
        updatedRegionLocations.forEach {
            resultComponents.add(
                RegionSelectComponent(
                    it.region,
                    selectedRegionId == it.region.id
                )
            )

            // Expansion compares Region objects with ==, while the highlight flag above compares
            // ids.
            if (selectedRegionRegion == it.region) {
                resultComponents.add(RegionCheckComponent(it.region, isRegionCheckSelected))

                // The inner `it` shadows the region entry. From here on `it` is a Location.
                val locations = it.locations.sortedBy { it.name }
                locations.forEach {
                    resultComponents.add(
                        LocationCheckComponent(
                            it,
                            selectedLocations.map {
                                Logger2.logInfo { "map: locationId=$it" }
                                it.id
                            }
                                .contains(it.id)
                        )
                    )
                }
            }
        }
        Logger2.logInfo { "resultComponents=${resultComponents}" }

        return resultComponents
    }

    /**
     * Reports one result in this order: the whole region if set, otherwise the ticked locations,
     * otherwise LoadingState when nothing is selected. The set itself is passed as
     * selectedLocations.
     */
    @Synchronized
    fun onDoneTapped(completionBlock: (TrackingSettingsState) -> Unit) {
        Logger2.logDebug()

        // Logged on every tap, whatever the selection.
        eventAnalytics.userTapped(TapEvent.LOCATION_SELECTOR_DONE_TAPPED)

        selectedRegion?.let {
            completionBlock(TrackingSettingsState.RegionSelected(it))
        } ?: run {
            if (selectedLocations.isNotEmpty()) {
                completionBlock(TrackingSettingsState.LocationsLoaded(selectedLocations))
            } else {
                completionBlock(TrackingSettingsState.LoadingState)
            }
        }
    }

    /** [stateFlow] in the property form the dialogs read. */
    val stateFlow: Flow<LocationSelectDialogState>
        get() = stateFlow()

    /**
     * Each call, including each read of the stateFlow property, builds a new flow. No collection
     * starts until it is collected.
     */
    fun stateFlow(): Flow<LocationSelectDialogState> {
        Logger2.logDebug()

        // flatMapLatest cancels the previous inner flow on every refresh message and starts a new
        // collection of getRegionLocations, which reloads the data. flowOn moves everything
        // upstream, buildComponents included, onto the IO dispatcher.
        return refreshEventRelay.messages
            .flatMapLatest {
                Logger2.logInfo { "flatMapLatest: RefreshEvent=${it}" }

                // combine emits only after both sources have produced a value, then again on each
                // new value from either one. A new repository state therefore replays the latest
                // selection message into the shared state. For example, after RegionSelected,
                // every repository update clears selectedLocations again.
                combine(regionRepository.getRegionLocations(),
                    selectionEventReceiver.messages) { regionRepoState, regionSelectedState ->
                    Logger2.logInfo { "combine/transform regionRepoState=${regionRepoState}, regionSelectedState=${regionSelectedState}" }

                    when (regionRepoState) {
                        is ApiState.Loading -> {
                            Logger2.logInfo { "Emitting loading state" }
                            // The "0" passed here is the same value the error row below uses.
                            val initialComponents = arrayListOf<Component>(
                                LoadingComponent("0")
                            )

                            // While loading, any data already held in model is still rendered
                            // beneath the loading row. A null model renders the loading row alone.
                            val components = buildComponents(regionSelectedState,
                                regionRepoState.model ?: emptyList(), initialComponents)
                            LocationSelectDialogState.Loading(components)
                        }

                        is ApiState.Error -> {
                            Logger2.logInfo { "Emitting error state" }
                            val initialComponents = arrayListOf<Component>(
                                ErrorTextComponent("0",
                                    "Uh oh! There was a problem getting the locations")
                            )

                            val components = buildComponents(regionSelectedState,
                                regionRepoState.model ?: emptyList(),
                                initialComponents)
                            LocationSelectDialogState.Error(components)
                        }
                        is ApiState.Success -> {
                            Logger2.logInfo { "Emitting success state" }
                            // No prefix row, so the default empty list is used and the output
                            // holds only region and location rows.
                            val components = buildComponents(regionSelectedState,
                                regionRepoState.model)
                            LocationSelectDialogState.Valid(components)
                        }
                    }
                }
            }.flowOn(dispatcher.ioDispatcher())
    }
}
