/*
 * Turns an account's memberships and credits into a list of screen components and reports loading
 * progress to a listener. At construction it starts listening for row-selection messages, and a
 * click on the buy button sends the user to BuyActivity. Calling onAction(INIT) cancels any
 * earlier load and combines the two repository flows. Credits with no uses left are dropped, the
 * component list is rebuilt and sent to the listener, and each combined API state becomes an
 * Open/Message, Close or Retry update. The private top-level helpers map this screen's parameter
 * names onto the TextComponent, SpacerComponent and ButtonComponent constructors.
 */
package com.caldano.gritty.about

import lib.components.adapter.Component
import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.display.CreditDisplayFormatter
import com.caldano.gritty.api.combineStates
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.components.AccountMembershipComponent
import com.caldano.gritty.components.ButtonComponent
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.toLocalizedMediumDate
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.caldano.gritty.util.logging.Logger2 as Logger

class AccountPaymentOptionsStateMachine(
    private val stateCallback: AccountViewListener,
    private val accountRepository: AccountRepository,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val creditsDisplayUtil: CreditDisplayFormatter,
    private val navigator: Navigator,
    rowLabelEventReceiver: MessageSource<RowLabelSelected>
) {
    /**
     * Holds the collection started by the latest INIT; it is cancelled before a new one starts, so
     * only one pair of repository flows feeds the listener at a time.
     */
    private var submitJob: Job? = null


    init {
        Logger2.logCreate()

        // Collected in coroutineScope for as long as that scope lives; selections with any other
        // id fall through the when and are only logged.
        rowLabelEventReceiver
            .messages
            .onEach { rlse ->
                Logger.logInfo {
                    "onEach: RowLabelEventRelay.RowLabelSelected=$rlse"
                }
                // This id must equal the one given to ButtonComponent in buildComponents; if the
                // two drift apart, tapping the button no longer navigates.
                when (rlse.id) {
                    "BUTTON_COMPONENT_ID" -> {
                        Logger.logInfo {
                            "navigator.navigateTo(BuyActivity)"
                        }
                        navigator.navigateTo(BuyActivity::class.java)
                    }
                }
            }
            .launchIn(coroutineScope)
    }


    /**
     * Only INIT is handled; calling it again restarts loading rather than adding a second
     * subscription.
     */
    fun onAction(action: InitState) {
        Logger.logDebug()
        when (action) {
            InitState.INIT -> {
                Logger.logInfo { "AccountPaymentOptionsAction.INIT" }

                // Without this cancel, repeated INIT calls would leave earlier combines running,
                // and each one would keep sending its own updates to the listener.
                submitJob?.cancel()

                // combine waits until both flows have emitted once, then re-runs the block with
                // the latest pair whenever either flow emits; the block's return value is what
                // reaches onEach.
                submitJob = combine(
                    accountRepository.fetchMemberships(true),
                    accountRepository.fetchCredits(false)
                ) { membershipState, cs ->
                    Logger.logInfo {
                        "combine/transform: membershipState=${membershipState}, creditsState=${cs}"
                    }

                    // Components are sent only when both states carry a model; e.g. while
                    // memberships has no model yet, no ComponentsUpdate goes out, but the combined
                    // state still flows on.
                    membershipState.model?.let { memberships ->
                        cs.model?.let { creditsList ->
                            // keep only credits that still have uses left
                            val filteredCreditsList = mutableListOf<Credit>()
                            creditsList.forEach { credit ->
                                Logger.logInfo {
                                    "filter: Credit=$credit"
                                }
                                // A null creditsRemaining is dropped just like zero; e.g.
                                // remaining values 3, 0, null and -1 keep only the credit with 3.
                                credit.creditsRemaining?.let {
                                    if (it > 0) {
                                        filteredCreditsList.add(credit)
                                    }
                                }
                            }
                            // Runs on every combine emission that has both models, so the listener
                            // can receive the full list several times during one load.
                            val components = buildComponents(filteredCreditsList, memberships)
                            stateCallback.onStateChanged(AllPurchasesUpdate.ComponentsUpdate(components))
                        }
                    }
                    // Only this merged state travels downstream; the components were already
                    // delivered above as a side effect.
                    combineStates(listOf(membershipState, cs))
                }.onEach { combinedState ->
                    Logger.logInfo {
                        "onEach: combinedState=$combinedState"
                    }
                    // Error maps to Open followed by Message, Success to Close and Loading to
                    // Retry; each state of the merged flow produces its own updates.
                    when (combinedState) {
                        is ApiState.Error -> {
                            Logger.logInfo {
                                "ApiState.Error"
                            }
                            // Open is sent before Message2 for an error. The message text is
                            // empty if the throwable has none.
                            stateCallback.onStateChanged(AllPurchasesUpdate.Open)
                            stateCallback.onStateChanged(AllPurchasesUpdate.Message(combinedState.throwable.localizedMessage.orEmpty()))
                        }
                        is ApiState.Success -> {
                            Logger.logInfo {
                                "ApiState.Success"
                            }
                            stateCallback.onStateChanged(AllPurchasesUpdate.Close)
                        }
                        is ApiState.Loading -> {
                            Logger.logInfo {
                                "ApiState.Loading"
                            }
                            // Sent on every Loading emission, so the listener sees Retry each time
                            // either source goes back to loading.
                            stateCallback.onStateChanged(AllPurchasesUpdate.Retry)
                        }
                    }
                }.flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }
        }
    }

    /**
     * Builds rows in a fixed order: the memberships header, then each membership with a divider
     * (or an empty label), a spacer, the credits header, a block per credit (or an empty label), a
     * spacer, the buy button and a bottom spacer. For example, 2 memberships and no credits give 1
     * + 4 + 1 + 1 + 1 + 1 + 1 + 1 = 11 components.
     */
    private fun buildComponents(
        filteredCreditsList: List<Credit>,
        memberships: List<Membership>
    ): List<Component> {
        Logger.logDebug()

        val components = mutableListOf<Component>()

        components.add(
            TextComponent(
                id = "Membership Header",
                title = resources.getString(R.string.memberships),
                bottomMargin = 16,
                style = R.style.Header4
            )
        )

        // Divider ids embed membership.id, so they stay distinct only while the membership ids are
        // distinct.
        memberships.forEach { membership ->
            components.add(AccountMembershipComponent(membership))
            components.add(
                DividerComponent(id = "membership divider: ${membership.id}")
            )
        }

        // The empty label stands in for the membership rows, so the header is always followed by
        // some content.
        if (memberships.isEmpty()) {
            components.add(
                TextComponent(
                    id = "Empty Memberships Label",
                    title = "You currently don’t have any memberships associated with your account."
                )
            )
        }

        components.add(
            SpacerComponent(
                id = "Credits Header Top",
                heightInDp = 8,
                color = ColorValue.ResColor(R.color.space_gray)
            )
        )

        components.add(
            TextComponent(
                id = "Credits Header",
                title = resources.getString(R.string.credits),
                bottomMargin = 16,
                style = R.style.Header4
            )
        )

        // Each credit yields between 5 and 7 components: a top spacer, a name, the usage line, an
        // optional guest line, an optional expiry line, a bottom spacer and a divider.
        filteredCreditsList.forEach { credit ->
            components.add(
                SpacerComponent(
                    id = "Credit Spacer Top: ${credit.id}",
                    heightInDp = 10,
                    color = ColorValue.ResColor(android.R.color.white)
                )
            )

            components.add(
                TextComponent(
                    id = "Credit Name: ${credit.id}",
                    title = credit.name ?: resources.getString(R.string.credit, credit.id),
                    bottomMargin = 2,
                    textColor = ColorValue.ResColor(android.R.color.white),
                    style = R.style.Subtitle1
                )
            )

            components.add(
                TextComponent(
                    id = "Credit Usages: ${credit.id}",
                    title = creditsDisplayUtil.formatCreditUsage(credit),
                    bottomMargin = 4,
                    textColor = ColorValue.ResColor(android.R.color.white),
                    subtitleColor = ColorValue.ResColor(R.color.secondary_gray)
                )
            )

            // The == true check treats a null validForGuests as not valid, so the guest line is
            // left out.
            if (credit.validForGuests == true) {
                components.add(
                    TextComponent(
                        id = "Credit Guest Usages: ${credit.id}",
                        title = resources.getString(R.string.guest_usages_allowed),
                        bottomMargin = 4,
                        textColor = ColorValue.ResColor(android.R.color.white),
                        subtitleColor = ColorValue.ResColor(R.color.secondary_gray)
                    )
                )
            }

            // The expiry row exists only when expirationDate is present; the date is formatted
            // with toLocalizedMediumDate.
            credit.expirationDate?.let {
                components.add(
                    TextComponent(
                        id = "Credit Expiry: ${credit.id}",
                        title = resources.getString(R.string.expires, it.toLocalizedMediumDate()),
                        bottomMargin = 4,
                        textColor = ColorValue.ResColor(android.R.color.white),
                        subtitleColor = ColorValue.ResColor(R.color.secondary_gray)
                    )
                )
            }

            components.add(
                SpacerComponent(
                    id = "Credit Spacer Bottom: ${credit.id}",
                    heightInDp = 12,
                    color = ColorValue.ResColor(android.R.color.white)
                )
            )
            components.add(
                DividerComponent(id = "credit divider: ${credit.id}")
            )
        }

        // Checked against the filtered list, so an account whose credits are all used up also gets
        // this label.
        if (filteredCreditsList.isEmpty()) {
            components.add(
                TextComponent(
                    id = "Empty Credits Label",
                    title = "You currently don’t have any credits associated with your account."
                )
            )
        }

        components.add(
            SpacerComponent(
                id = "Button Spacer",
                heightInDp = 48,
                color = ColorValue.ResColor(R.color.space_gray)
            )
        )

        // The id passed here is what the row-selection listener in init matches to open
        // BuyActivity.
        components.add(
            ButtonComponent(
                "BUTTON_COMPONENT_ID",
                titleText = resources.getString(R.string.buy_more)
            )
        )

        components.add(SpacerComponent(
            "Bottom Spacer",
            heightInDp = 16,
            color = ColorValue.ResColor(R.color.space_gray)))

        Logger.logInfo {
            "components=$components"
        }
        return components
    }
}

/**
 * This screen's rows in its own terms: a title row, whose bottom margin becomes the row's vertical
 * padding, whose textColor is the row's colour (as the spacers around it are filled) and whose
 * subtitleColor colours a secondary line's text; TextComponent's own colours where not given.
 */
private fun TextComponent(
    id: String,
    title: String,
    bottomMargin: Int = 0,
    style: Int = R.style.Body2,
    textColor: ColorValue = ColorValue.ResColor(R.color.space_gray),
    subtitleColor: ColorValue = ColorValue.ResColor(android.R.color.black)
) = TextComponent(id = id, content = title, verticalPadding = bottomMargin, backgroundColorId = textColor, textColorId = subtitleColor, textStyle = style)

/**
 * A blank band heightInDp tall in the given colour.
 */
private fun SpacerComponent(id: String, heightInDp: Int, color: ColorValue) =
    SpacerComponent(id = id, dpHeight = heightInDp, colorResId = color)

/**
 * The "Buy more" button, titled titleText.
 */
private fun ButtonComponent(id: String, titleText: String) = ButtonComponent(id = id, label = titleText)
