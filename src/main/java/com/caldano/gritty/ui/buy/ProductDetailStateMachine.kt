/*
 * Drives a product detail screen by turning variant choices and cart actions into view states sent
 * to a PaymentMethodActionHandler. From construction on, each variant selection message is
 * resolved against the product and priced, then answered with a CtaButtonState followed by a
 * ComponentsUpdated list. A CartReset action does the same for a selection with every variant type
 * unset. The component list has one layout for add-ons and another for regular products, and the
 * regular layout splits again for gift cards. AddToCart checks and clears the shared gift card
 * options, then collects a repository request and maps its states to Done, Dismissed or Error.
 */
package com.caldano.gritty.ui.buy

import android.content.res.Resources
import com.caldano.gritty.account.ProductRepository
import com.caldano.gritty.display.addonPrice
import com.caldano.gritty.display.isGiftCard
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ProductCartFormErrors
import com.caldano.gritty.api.models.getPrincipalMessage
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.components.GiftCardDetailComponent
import com.caldano.gritty.components.ProductDetailHeaderComponent
import com.caldano.gritty.components.VariantQtyComponent
import com.caldano.gritty.components.SelectVariantComponent as VariantSelectionComponent
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lib.components.adapter.Component

/**
 * The gift card options flow is shared state that AddToCart reads and resets. The coroutine scope
 * owns both the selection collector and every request job, so cancelling the scope stops all of
 * them.
 */
class ProductDetailStateMachine(
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val stateCallback: PaymentMethodActionHandler,
    private val productDetailStateUtil: BuyScreenComponents,
    private val giftCardOptionsStateFlow: MutableStateFlow<GiftCardOptions>,
    private val coroutineScope: CoroutineScope,
    private val themePersistence: ThemeStore,
    variantSelectionEventReceiver: MessageSource<VariantSelection>,
    val product: Product,
    val isAddon: Boolean,
    private val productRepository: ProductRepository
) {

    /**
     * Collection of the latest add-to-cart request. It is null until the first AddToCart and is
     * cancelled at the start of each later one.
     */
    private var job: Job? = null

    init {
        Logger2.logMethod()
        // Collection starts in the constructor and runs until coroutineScope is cancelled. The
        // flowOn below moves this upstream work, including the onEach body, onto the computation
        // dispatcher.
        variantSelectionEventReceiver.messages
            .onEach { variantSelection ->
                Logger2.logInfo { "onEach: variantSelectionEventReceiver variantSelection=$variantSelection" }

                // The incoming selection goes through resolveVariantSelection, and only its result
                // is used for the price, the button and the components below.
                val newVariantSelection = productDetailStateUtil.resolveVariantSelection(
                    product = product,
                    variantSelection = variantSelection
                )

                // The pair is destructured into the button text and the selected price; the price
                // also feeds the add-on price row in createComponents.
                val (ctaText, selectedPrice) = productDetailStateUtil.addToCartAction(
                    hasVariants = isAddon,
                    product = product,
                    variantSelection = newVariantSelection
                )

                // The button state is sent before the component list. The quantity here comes from
                // the resolved selection, unlike CartReset, which fixes it at 1.
                stateCallback.handle(
                    BuyViewState.CtaButtonState(
                        ctaText,
                        selectedPrice,
                        isGiftCard = isGiftCard(product),
                        qty = newVariantSelection.quantity,
                        newVariantSelection
                    )
                )
                // The whole list is rebuilt from scratch on every selection rather than patched.
                val components = createComponents(
                    newVariantSelection,
                    selectedPrice
                )
                stateCallback.handle(
                    BuyViewState.ComponentsUpdated(components)
                )
            }
            .flowOn(dispatcher.computationDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Builds a fresh ordered list for one selection. The order of the add calls is the order of
     * the list handed to stateCallback, so moving a call moves that row.
     */
    private fun createComponents(
        variantSelection: VariantSelection,
        selectedPrice: String?
    ): List<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()

        // Add-ons get a themed block with the title, the price and a spacer, above a white block
        // with the description, one selector per variant section and a quantity selector.
        if (isAddon) {
            // A null product name falls back to the generic product details string.
            val title = product.name ?: resources.getString(R.string.product_details)
            components.add(
                TextComponent(
                    id = "Addon Title",
                    text = title,
                    horizontalPadding = 16,
                    backgroundColorId = ColorValue.HexColor(themePersistence.primaryColor2),
                    textColorId = ColorValue.HexColor(themePersistence.secondaryForegroundColor2),
                    textStyle = R.style.Header3
                )
            )

            // A null price label becomes empty text, so the row is still added.
            components.add(
                TextComponent(
                    id = "Addon Price",
                    text = formatAddonPrice(product, selectedPrice) ?: "",
                    verticalPadding = 8,
                    backgroundColorId = ColorValue.HexColor(themePersistence.primaryColor2),
                    textColorId = ColorValue.HexColor(themePersistence.secondaryForegroundColor2),
                    textStyle = R.style.Subtitle1
                )
            )

            components.add(
                SpacerComponent(
                    "Addon Price Bottom Padding", 8,
                    ColorValue.HexColor(themePersistence.primaryColor2)
                )
            )

            // From here the background switches from the theme's primary color to white for the
            // description and the variant rows.
            components.add(
                SpacerComponent(
                    "Addon Description Top Padding", 8,
                    ColorValue.ResColor(android.R.color.white)
                )
            )

            components.add(
                TextComponent(
                    id = "Addon Description",
                    text = product.description ?: "",
                    verticalPadding = 8,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    textStyle = R.style.Body2
                )
            )

            // One selector is added per entry in variantSections, in that map's iteration order;
            // for sections size and color this gives two selectors. Each selector's option values
            // are recomputed from the current selection on every rebuild.
            for ((variantOption, variant) in product.variantSections) {
                val productVariantOptionValues =
                    productDetailStateUtil.variantOptionValues(
                        product = product,
                        variantType = variantOption,
                        variantSelection = variantSelection
                    )
                components.add(
                    VariantSelectionComponent(
                        variantOption,
                        variantSelection,
                        variant,
                        productVariantOptionValues
                    )
                )
            }

            components.add(SpacerComponent(
                "Addon Variants Bottom Padding", 16,
                ColorValue.ResColor(android.R.color.white)
            ))

            // The quantity selector is built from the same selection object as the variant
            // selectors.
            components.add(
                VariantQtyComponent(
                    "Addon Qty Selector",
                    variantSelection
                )
            )
        } else {
            // For regular products, a padded header comes first, followed by either the gift card
            // details or the product's detail sections.
            components.add(SpacerComponent("Product Detail Page Top Padding", 16))
            components.add(
                ProductDetailHeaderComponent(
                    id = "Product Detail Header Component Id",
                    product = product
                )
            )
            components.add(SpacerComponent("Product Detail Header Divider Top Padding", 16))

            // Gift cards get a spaced divider and the gift card detail component in place of the
            // usage, expiration, commitment, credit and description sections.
            if (isGiftCard(product)) {
                components.add(SpacerComponent("Gift Card Top Spacer", 4))
                components.add(DividerComponent("Gift Card Divider"))
                components.add(SpacerComponent("Gift Card Bottom Spacer", 4))
                components.add(GiftCardDetailComponent())
            } else {
                // These helper lists are appended in this fixed order after the header.
                components.addAll(productDetailStateUtil.usagesComponents(product))

                components.addAll(productDetailStateUtil.guestUsagesComponents(product))

                components.addAll(productDetailStateUtil.expirationComponents(product))

                components.addAll(productDetailStateUtil.commitmentComponents(product))

                components.addAll(productDetailStateUtil.creditQuantityComponents(product))

                components.addAll(productDetailStateUtil.descriptionComponents(product))
            }
        }

        Logger2.logInfo { "components=$components" }

        return components
    }

    /**
     * Resets the shared options to a blank GiftCardOptions only if the flow still equals
     * previousGiftCardOptions. If another update landed after that value was read, compareAndSet
     * keeps the newer value and returns false, and the result is ignored here.
     */
    fun clearGiftCardOptions(previousGiftCardOptions: GiftCardOptions) {
        Logger2.logDebug()
        giftCardOptionsStateFlow.compareAndSet(
            previousGiftCardOptions,
            GiftCardOptions("", "", "")
        )
    }

    fun handleAction(action: CartAction) {
        Logger2.logDebug()
        // Every branch reports through stateCallback, except that AddToCart may return early after
        // sending an Error.
        when (action) {
            is CartAction.InvalidSelection -> {
                Logger2.logInfo { "FIXME: ProductDetailAction.InvalidSelection" }
                // Ask the user to pick the first variant type that has no selection yet
                action.variantSelection.selectedOptionsMap.entries
                    .firstOrNull { it.value == null }
                    ?.key
                    ?.capitalize()
                    ?.let {
                        // For a map of size=M and color=null, color is the first null entry and is
                        // capitalised to Color before it goes into the template. If every entry
                        // has a value, the chain yields null and no error is sent.
                        val errorMessage =
                            resources.getString(R.string.template_please_choose_a, it)
                        stateCallback.handle(
                            BuyViewState.Error(errorMessage = errorMessage)
                        )
                    }
            }
            is CartAction.CartReset -> {
                Logger2.logInfo { "ProductDetailAction.Init" }

                // Every variant type starts out unselected
                val selectedOptionsMapEntries = product.variantSections.keys
                    .map { it.also { Logger2.logInfo { "map: String=$it" } } to null }

                // toMap keeps the pair order, so for keys size and color the result is size=null,
                // color=null in that order.
                val initVariantSelection =
                    VariantSelection(selectedOptionsMap = selectedOptionsMapEntries.toMap())

                val (ctaText, selectedPrice) = productDetailStateUtil.addToCartAction(
                    hasVariants = isAddon,
                    product = product,
                    variantSelection = initVariantSelection
                )
                // Quantity is fixed to 1 here rather than read from the selection.
                stateCallback.handle(
                    BuyViewState.CtaButtonState(
                        ctaText,
                        selectedPrice,
                        isGiftCard(product),
                        1,
                        initVariantSelection
                    )
                )

                val components = createComponents(
                    initVariantSelection,
                    selectedPrice
                )
                stateCallback.handle(
                    BuyViewState.ComponentsUpdated(components)
                )
            }
            is CartAction.AddToCart -> {
                Logger2.logInfo { "ProductDetailAction.AddToCart" }

                // Cancelling the earlier collection means only the newest request's states reach
                // stateCallback.
                job?.cancel()

                // The options are read and cleared before the blank checks. A failed check
                // therefore still leaves the flow reset, provided no other update came in between.
                val previousGiftCardOptions = giftCardOptionsStateFlow.value
                clearGiftCardOptions(previousGiftCardOptions)

                val giftCardOptions =
                    if (action.isGiftCard) {
                        // Gift cards need both a recipient email and a recipient name. Email is
                        // checked first, so only one error is shown per attempt.
                        with(previousGiftCardOptions) {
                            if (recipientEmail.isBlank()) {
                                stateCallback.handle(
                                    BuyViewState.Error(
                                        errorMessage = resources.getString(R.string.recipient_email_may_not_be_blank)
                                    )
                                )
                                // return leaves handleAction entirely, so no request is started
                                // and job still holds the cancelled one.
                                return
                            } else if (recipientName.isBlank()) {
                                stateCallback.handle(
                                    BuyViewState.Error(
                                        errorMessage = resources.getString(R.string.recipient_name_may_not_be_blank)
                                    )
                                )
                                return
                            } else {
                                previousGiftCardOptions
                            }
                        }
                    } else {
                        // Non-gift-card products pass null options to the same repository call.
                        null
                    }

                // The request flow is collected on the IO dispatcher in coroutineScope, and its
                // Job is kept so that the next AddToCart can cancel it.
                job = productRepository.completeGiftCard(
                    action.productId,
                    giftCardOptions,
                    action.quantity
                )
                    .onEach { buyState ->
                        Logger2.logInfo { "onEach: buyState=$buyState" }
                        // Loading maps to Done and Success maps to Dismissed.
                        when (buyState) {
                            is ApiState.Loading -> {
                                Logger2.logInfo { "ApiState.Loading" }
                                stateCallback.handle(
                                    BuyViewState.Done
                                )
                            }
                            is ApiState.Success -> {
                                Logger2.logInfo { "ApiState.Success" }
                                stateCallback.handle(
                                    BuyViewState.Dismissed
                                )
                            }
                            is ApiState.Error -> {
                                Logger2.logInfo { "ApiState.Error" }
                                // The message is chosen in this order. A FormException with
                                // ProductCartFormErrors gives its principal message; any other
                                // FormException gives the first non-field error; any other
                                // throwable gives its localized message. The fixed network text is
                                // used when the first non-field error or the localized message is
                                // null, for example when non_field_errors is empty.
                                val errorMessage: BuyViewState.Error =
                                    (buyState.throwable as? FormException)?.let { error ->
                                        error.formErrors.let { formErrors ->
                                            if (formErrors is ProductCartFormErrors) {
                                                Logger2.logInfo { "ProductCartFormErrors" }
                                                BuyViewState.Error(
                                                    errorMessage = formErrors.getPrincipalMessage()
                                                )
                                            } else {
                                                Logger2.logInfo { "ApiState Error else" }
                                                BuyViewState.Error(
                                                    errorMessage = formErrors.non_field_errors?.firstOrNull()
                                                        ?: "Uh Oh. It looks like a network error occurred."
                                                )
                                            }
                                        }
                                    } ?: BuyViewState.Error(
                                        errorMessage = buyState.throwable.localizedMessage
                                            ?: "Uh Oh. It looks like a network error occurred."
                                    )

                                stateCallback.handle(
                                    errorMessage
                                )
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }
        }
    }

    /**
     * A single wrapper over the Product extension, used both for the button state and for choosing
     * the layout.
     */
    private fun isGiftCard(product: Product) = product.isGiftCard()

    // The price label of an add-on for the product or variant the selection resolved to.
    private fun formatAddonPrice(product: Product, productOrVariantId: String?) = product.addonPrice(productOrVariantId)
}
