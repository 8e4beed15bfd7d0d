/*
 * Runs the payment methods screen. It builds the screen's rows from a fetched account and reacts
 * to taps and switch changes on those rows, reporting every change through stateCallback as a
 * ComponentAction. handleAction(Retrieve) fetches the account and sends the full row list. The
 * init block starts three collections in coroutineScope: row-label taps, card taps and
 * balance-switch changes. Taps open dialogs or forms through navigator, and they find their row by
 * the same tag strings that buildComponents gives it. A switch change updates the row at once and
 * saves the new value through accountRepository; if the save fails, the switch goes back to its
 * old value.
 */
package com.caldano.gritty.about

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.analytics.AnalyticsData
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.about.ComponentAction.ComponentMessage
import com.caldano.gritty.about.ComponentAction.Dismiss
import com.caldano.gritty.about.ComponentAction.Reset
import com.caldano.gritty.about.ComponentAction.Retry
import com.caldano.gritty.about.ComponentAction.UpdateComponent
import com.caldano.gritty.about.ComponentAction.UpdateComponents
import com.caldano.gritty.ui.buy.BuyEvent as CardSelectEvent
import com.caldano.gritty.ui.buy.CreditCardFormFragment
import com.caldano.gritty.ui.buy.CreditCardFormFragment.Factory.ButtonState
import com.caldano.gritty.ui.buy.CreditCardFormFragment.Factory.ButtonTextState
import com.caldano.gritty.ui.buy.CreditCardFormFragment.Factory.SaveCardOption
import com.caldano.gritty.ui.buy.OtherPaymentsFragment
import com.caldano.gritty.components.AccountBalanceComponent
import com.caldano.gritty.components.CreditCardComponent
import com.caldano.gritty.components.SwitchSettingComponent
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.Icon
import com.caldano.gritty.components2.RowLabelComponent
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.CreditCardFormatter
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import lib.components.adapter.Component
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import com.caldano.gritty.about.ComponentsViewModel as SettingsEventRelay
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.about.AccountBalanceSwitch as PaymentMethodsSwitchSetting

/**
 * The three message sources are read only in init, while the other parameters are kept for the
 * handlers. Every collection is launched in coroutineScope, so it stops when that scope is
 * cancelled. The account fetch held in job is the only one this class cancels itself.
 */
class AccountPaymentMethodsStateMachine @Inject constructor(
    creditCreditCardSelectEventReceiver: MessageSource<CardSelectEvent>,
    addCardSelectEventReceiver: MessageSource<RowLabelSelected>,
    settingsEventRelay: SettingsEventRelay,

    private val dispatcher: DispatcherProvider,
    private val stateCallback: StateListener,
    private val accountRepository: AccountRepository,
    private val navigator: Navigator,
    private val resources: Resources,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics
) {

    /**
     * Holds the running account fetch started by Retrieve. It is null until the first Retrieve,
     * and each later Retrieve cancels and replaces it.
     */
    private var job: Job? = null

    /**
     * Builds the whole screen from one account, top to bottom. The order is: title, one row per
     * saved card, the add-card row, the balance section, the redeem row, each positive balance
     * with a divider after it, the apply-balance switch set from isBalanceUsedForFees, and a
     * footer spacer.
     */
    private fun buildComponents(account: Account): List<Component> {
        logDebug()

        val components = mutableListOf<Component>()

        // Only balances with an amount above zero are shown. Zero or negative ones are dropped,
        // and if none remain, the no-balance message is added instead, even when the account holds
        // balances.
        val accountBalances = account.accountBalances.filter {
            logInfo { "filter: AccountBalance=$it" }
            it.amount > 0
        }

        components.add(
            TextComponent(
                tag = "Payment Methods title",
                text = resources.getString(R.string.payment_methods),
                topMargin = 16,
                horizontalMargin = 16,
                textColor = ColorValue.ResColor(R.color.space_gray),
                textAppearance = R.style.Header4
            )
        )

        account.creditCards.forEach { creditCard ->
            components.add(
                CreditCardComponent(
                    uiModel = CreditCardFormatter.format(creditCard, resources),
                    showError = false,
                    showFormatting = true
                )
            )
        }

        // This tag must match the id checked by the add-card branch in init. Renaming one without
        // the other makes the tap do nothing.
        components.add(
            RowLabelComponent(
                tag = "Add Credit Card Component",
                labelText = resources.getString(R.string.add_a_new_card),
                icon = Icon(
                    resId = R.drawable.ic_add
                )
            )
        )

        components.add(
            SpacerComponent(
                tag = "Account Balance Top Padding",
                height = 12,
                fillColor = ColorValue.ResColor(R.color.space_gray)
            )
        )

        components.add(
            TextComponent(
                tag = "Account Balance title",
                text = resources.getString(R.string.account_balance),
                topMargin = 0,
                horizontalMargin = 16,
                textColor = ColorValue.ResColor(R.color.space_gray),
                textAppearance = R.style.Header4
            )
        )

        if (accountBalances.isEmpty()) {
            components.add(
                TextComponent(
                    tag = "No Account Balance title",
                    text = resources.getString(R.string.currently_no_account_balance_msg),
                    topMargin = 8,
                    horizontalMargin = 16,
                    textColor = ColorValue.ResColor(R.color.space_gray),
                    textAppearance = R.style.Body1
                )
            )
        }

        components.add(
            SpacerComponent(
                tag = "Account Balance Bottom Padding",
                height = 12,
                fillColor = ColorValue.ResColor(R.color.space_gray)
            )
        )

        // This tag must match the id checked by the redeem branch in init, just as the add-card
        // row's tag does.
        components.add(
            RowLabelComponent(
                tag = "Redeem Gift Card Component",
                labelText = resources.getString(R.string.redeem_a_gift_card),
                icon = Icon(
                    resId = R.drawable.ic_chevron
                )
            )
        )

        components.add(
            DividerComponent(
                tag = "Redeem Gift Card Divider"
            )
        )

        // The balance rows come after the redeem divider, not directly under the balance title.
        // Each divider carries its index so that every one gets its own tag, for example Currency
        // Divider 0 and Currency Divider 1.
        accountBalances.forEachIndexed { index, balance ->
            components.add(AccountBalanceComponent(balance))
            components.add(
                DividerComponent(
                    tag = "Currency Divider $index"
                )
            )
        }

        components.add(
            SwitchSettingComponent(
                label = resources.getString(R.string.apply_balance_to_upcoming_charges),
                setting = PaymentMethodsSwitchSetting.AccountBalanceSwitchSettings(
                    enabled = account.isBalanceUsedForFees
                )
            )
        )

        // Fill the remaining screen height so short lists still reach the bottom
        val spacerHeight = max((16 - components.size) * 40, 40)
        // Every row counts once, whatever its height. With no cards and no positive balances there
        // are 9 rows before this one, so the spacer is (16 - 9) * 40 = 280. Two cards and one
        // balance make 12 rows and a spacer of 160. At 15 rows or more it stays at the 40 floor.
        components.add(
            SpacerComponent(
                tag = "Footer Spacer",
                height = spacerHeight,
                fillColor = ColorValue.ResColor(R.color.space_gray)
            )
        )

        logInfo { "components=$components" }

        return components
    }

    /**
     * Builds the switch row with the opposite of the given setting's enabled value. It is used
     * after a failed save, where the setting holds the value that was sent, so the result shows
     * the value from before the tap.
     */
    private fun buildBalanceSwitch(setting: PaymentMethodsSwitchSetting): Component {
        logDebug()

        return when (setting) {
            is PaymentMethodsSwitchSetting.AccountBalanceSwitchSettings -> {
                logInfo { "PaymentMethodsSwitchSetting.AccountBalanceSwitchSettings" }

                SwitchSettingComponent(
                    setting = PaymentMethodsSwitchSetting.AccountBalanceSwitchSettings(
                        enabled = !setting.enabled
                    ),
                    label = resources.getString(R.string.apply_balance_to_upcoming_charges)
                )
            }
        }
    }

    /**
     * Starts three collections that run for as long as coroutineScope does. flowOn also moves the
     * onEach blocks above it onto its dispatcher, so navigator and stateCallback are called from
     * the computation or IO dispatcher, not from the scope's own.
     */
    init {
        logCreate()

        addCardSelectEventReceiver.messages.onEach { event ->
            logInfo { "onEach: RowLabelEventRelay.RowLabelSelected=$event" }

            // An id that matches neither tag falls through the when with no effect.
            when (event.id) {
                "Add Credit Card Component" -> {
                    logInfo { "ADD_CARD_COMPONENT_ID - navigator.show(LocationSelectDialogFragment)" }
                    val locationDialog = LocationSelectDialogFragment.newInstance(
                        dialogTitle = resources.getString(R.string.where_will_this_card_be_used),
                        dialogSubtitle = resources.getString(R.string.determines_card_location_usage_msg)
                    )

                    // The form opens from the location callback, so it gets the chosen location's
                    // id and payment gateway type. The callback is set before the dialog is shown.
                    locationDialog.setLocationCallback { location: Location ->
                        logInfo { "NavigateToCreditCardFormMessage" }

                        val title = locationDialog.resources.getString(R.string.add_a_new_card)

                        val buttonState = ButtonState.AddCreditCard(
                            locationId = location.id,
                            paymentGatewayType = location.paymentGatewayType,
                            buttonTextState = ButtonTextState.SAVE
                        )

                        navigator.showCreditCardForm(
                            missedCardCapture = true,
                            title = title,
                            buttonState = buttonState,
                            saveCardOption = SaveCardOption.HIDDEN
                        )
                    }

                    navigator.show(locationDialog)
                }
                "Redeem Gift Card Component" -> {
                    logInfo { "REDEEM_GIFT_CARD_COMPONENT_ID - navigator.push(OtherPaymentsFragment)" }

                    // Messages from the pushed screen come back to this screen as
                    // ComponentMessage. Its second callback argument is ignored.
                    navigator.push(
                        OtherPaymentsFragment.create(null, null) { message, _ ->
                            stateCallback.onStateChanged(ComponentMessage(message))
                        }
                    )
                }
            }
        }.flowOn(dispatcher.computationDispatcher())
            .launchIn(coroutineScope)

        creditCreditCardSelectEventReceiver.messages.onEach { action ->
            logInfo { "onEach: creditCreditCardSelectEventReceiver event=$action" }

            // A tapped saved card opens its edit form, passing the card's id and whether it may be
            // modified.
            when (action) {
                is CardSelectEvent.CardSelected -> {
                    val title = resources.getString(R.string.update_card)

                    navigator.push(
                        CreditCardFormFragment.newInstance(
                            showBackButton = true,
                            title = title,
                            buttonState = ButtonState.EditCreditCard(
                                creditCardId = action.creditCardId,
                                isModifiable = action.isModifiable
                            ),
                            saveCardOption = SaveCardOption.HIDDEN
                        )
                    )
                }
                // Init only opens a selection screen; this one has nothing to preselect.
                is CardSelectEvent.Init -> { }
            }
        }.flowOn(dispatcher.computationDispatcher())
            .launchIn(coroutineScope)

        // The relay also carries settings of other types. Only PaymentMethodsSwitchSetting values
        // get past the filter, which is why the cast in map cannot fail.
        settingsEventRelay.messages
            .filter {
                logInfo { "filter: SwitchSetting=$it" }
                it is PaymentMethodsSwitchSetting
            }
            .map {
                logInfo { "map: SwitchSetting=$it" }
                it as PaymentMethodsSwitchSetting
            }
            .flatMapLatest { settingsEvent ->
                logInfo { "flatMapLatest: settingsEventRelay settingsEvent=$settingsEvent" }
                // Because of flatMapLatest, a newer toggle stops collection of the previous save's
                // flow. Only the latest toggle's states reach the onEach below, so an earlier
                // save's result is never shown once a newer toggle arrives.
                when (settingsEvent) {
                    is PaymentMethodsSwitchSetting.AccountBalanceSwitchSettings -> {
                        logInfo { "PaymentMethodsSwitchSetting.AccountBalanceSwitchSettings" }

                        // Records the new value as set_to with the text true or false.
                        eventAnalytics.userTapped(
                            TapEvent.PAYMENT_METHODS_APPLY_BALANCE_TAPPED,
                            AnalyticsData("set_to", settingsEvent.enabled.toString())
                        )

                        // The switch shows the new value before the save starts, so the row
                        // changes at once. An error state later puts it back.
                        stateCallback.onStateChanged(
                            UpdateComponent(
                                SwitchSettingComponent(
                                    setting = PaymentMethodsSwitchSetting.AccountBalanceSwitchSettings(
                                        enabled = settingsEvent.enabled
                                    ),
                                    label = resources.getString(R.string.apply_balance_to_upcoming_charges)
                                )
                            )
                        )

                        // Each API state is paired with the event that caused it, so the error
                        // branch knows which value to undo.
                        accountRepository
                            .updateBalanceUsedForFees(
                                "is_balance_used_for_fees", settingsEvent.enabled
                            )
                            .map {
                                logInfo { "ApiState<Completion>=$it" }
                                Pair(settingsEvent, it)
                            }
                    }
                }
            }.onEach {
                logInfo { "onEach: settingsEventRelay state=$it" }

                // Loading sends Reset. Success sends Retry, then a confirmation message. Error
                // sends Dismiss, the error text and then the reverted switch, in that order. These
                // are the same Reset, Retry and Dismiss calls the account fetch in handleAction
                // makes for each state.
                when (val state = it.second) {
                    is ApiState.Loading -> {
                        logInfo { "ApiState.Loading" }
                        stateCallback.onStateChanged(Reset)
                    }
                    is ApiState.Success -> {
                        logInfo { "ApiState.Success" }
                        stateCallback.onStateChanged(Retry)
                        stateCallback.onStateChanged(
                            ComponentMessage(resources.getString(R.string.youre_settings_have_been_updated))
                        )
                    }
                    is ApiState.Error -> {
                        logInfo { "ApiState.Error" }

                        // Revert the switch to its previous value
                        val component = buildBalanceSwitch(it.first)
                        stateCallback.onStateChanged(Dismiss)
                        // A throwable without a message sends an empty string instead of null.
                        stateCallback.onStateChanged(ComponentMessage(state.throwable.localizedMessage.orEmpty()))
                        stateCallback.onStateChanged(UpdateComponent(component))
                    }
                }
            }.flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Only Retrieve is handled. It starts a new account fetch, and on Success the whole row list
     * is replaced with one from buildComponents. After that, the switch and the balances on screen
     * come from the fetched account, not from earlier toggles.
     */
    fun handleAction(action: AccountPaymentMethodsAction) {
        logDebug()

        when (action) {
            is AccountPaymentMethodsAction.Retrieve -> {
                logInfo { "AccountPaymentMethodsAction.Retrieve" }
                // Cancelling first stops a slower, earlier fetch from sending its rows after a
                // newer one.
                job?.cancel()

                job = accountRepository.fetchAccount()
                    .onEach { accountState ->
                        logInfo { "onEach: mainFlowCollector accountState=$accountState" }

                        when (accountState) {
                            is ApiState.Loading -> {
                                logInfo { "ApiState.Loading" }
                                stateCallback.onStateChanged(Reset)
                            }
                            is ApiState.Success -> {
                                logInfo { "ApiState.Success" }
                                stateCallback.onStateChanged(Retry)
                                // Retry is sent before the new row list, so any earlier state is
                                // replaced before the rows arrive.
                                stateCallback.onStateChanged(UpdateComponents(buildComponents(accountState.model)))
                            }
                            is ApiState.Error -> {
                                logInfo { "ApiState.Error" }
                                stateCallback.onStateChanged(Dismiss)
                                // As in the switch flow, a throwable without a message shows an
                                // empty string.
                                stateCallback.onStateChanged(ComponentMessage(accountState.throwable.localizedMessage.orEmpty()))
                            }
                        }
                    }.flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }
        }
    }
}

/**
 * This screen's rows in its own terms: a text row tagged with its id, whose top margin becomes
 * its vertical padding and whose textColor is the row's colour (as the spacers beside it are
 * filled), its text drawn in TextComponent's own colour.
 */
private fun TextComponent(
    tag: String,
    text: String,
    topMargin: Int,
    horizontalMargin: Int,
    textColor: ColorValue,
    textAppearance: Int
) = TextComponent(
    id = tag,
    content = text,
    verticalPadding = topMargin,
    horizontalPadding = horizontalMargin,
    backgroundColorId = textColor,
    textStyle = textAppearance
)

/**
 * A blank band height dp tall, filled with fillColor.
 */
private fun SpacerComponent(tag: String, height: Int, fillColor: ColorValue) =
    SpacerComponent(id = tag, dpHeight = height, colorResId = fillColor)

/**
 * A tappable row; its tag is the id the row's tap event carries.
 */
private fun RowLabelComponent(tag: String, labelText: String, icon: Icon) =
    RowLabelComponent(id = tag, label = labelText, icon = icon)

/**
 * Icons here are built from a drawable id alone, as the add and chevron icons above are.
 */
private fun Icon(resId: Int) = Icon(iconId = resId)

/**
 * The tag becomes the divider's id, just as it becomes the id of the spacer, text and row helpers
 * above.
 */
private fun DividerComponent(tag: String) = DividerComponent(id = tag)

/**
 * A saved card row, formatted for display; showFormatting gives it the chevron that opens the
 * card's edit form, and a saved card here is never shown as the selected one (showError has no
 * mark of its own on this row).
 */
private fun CreditCardComponent(uiModel: CreditCard, showError: Boolean, showFormatting: Boolean) =
    CreditCardComponent(creditCard = uiModel, isSelected = false, showChevron = showFormatting)
