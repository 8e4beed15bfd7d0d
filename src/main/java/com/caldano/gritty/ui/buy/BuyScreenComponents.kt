/*
 * Turns a product into ready-made rows for a buy screen and handles the variant choices and
 * add-to-cart button for it. Each detail section builder asks a product label helper for its text,
 * returns an empty list when that text is null, and otherwise emits a divider, spacer, title,
 * spacer, detail text and bottom spacer in that order; the description section is always emitted.
 * The variant helpers all work on a VariantSelection. resolveVariantSelection drops choices that
 * no longer fit the newly picked option, variantOptionValues lists the values still offered for
 * one variant type, and addToCartAction maps the selection to an id and a button label. The
 * methods share no mutable state; each reads only the injected Resources and its arguments, and
 * each returns a new list or value.
 */
package com.caldano.gritty.ui.buy

import android.content.res.Resources
import com.caldano.gritty.display.addonPrice
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.ProductVariant
import com.caldano.gritty.ui.util.commitmentLabel
import com.caldano.gritty.ui.util.creditQuantityLabel
import com.caldano.gritty.ui.util.expirationLabel
import com.caldano.gritty.ui.util.guestAllowanceLabel
import com.caldano.gritty.ui.util.usageLimitLabel
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.sofit305.R
import lib.components.adapter.Component
import javax.inject.Inject

/**
 * Stateless factory whose only dependency is Resources, used for title strings, template
 * formatting and the commitment and guest allowance labels.
 */
class BuyScreenComponents @Inject constructor(
    private val resources: Resources
) {

    init {
        Logger2.logCreate()
    }

    /**
     * A null commitment label means the product has no commitment, so the caller receives an empty
     * list and can concatenate sections without checking.
     */
    fun commitmentComponents(product: Product): List<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()
        val commitmentLabelDetails = product.commitmentLabel(resources)
        // The divider's 16dp start and end insets line up with the 16dp horizontal padding of both
        // text rows, so the whole section shares one left edge.
        if (commitmentLabelDetails != null) {
            components.add(
                DividerComponent(
                    id = "Commitment Divider",
                    startPaddingDp = 16,
                    endPaddingDp = 16
                )
            )
            components.add(
                SpacerComponent(
                    id = "Commitment Top Padding",
                    heightDp = 12,
                )
            )
            components.add(
                TextComponent(
                    id = "Commitment Label",
                    text = resources.getString(R.string.commitment),
                    textStyle = R.style.Subtitle1,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Commitment Label Inner Padding",
                    heightDp = 4,
                )
            )
            components.add(
                TextComponent(
                    id = "Commitment Details",
                    text = commitmentLabelDetails,
                    textStyle = R.style.Body2,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Commitment Bottom Padding",
                    heightDp = 16,
                )
            )
        }
        // The list is logged once it is complete, so an empty list in the log shows that the
        // section was skipped.
        Logger2.logInfo { "components=${components}" }
        return components
    }

    /**
     * Same six-row layout as the commitment section, gated on creditQuantityLabel, which unlike
     * commitmentLabel needs no Resources.
     */
    fun creditQuantityComponents(product: Product): List<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()
        val creditQuantityLabel = product.creditQuantityLabel()
        if (creditQuantityLabel != null) {
            components.add(
                DividerComponent(
                    id = "Credit Quantity Divider",
                    startPaddingDp = 16,
                    endPaddingDp = 16
                )
            )
            components.add(
                SpacerComponent(
                    id = "Credit Quantity Top Padding",
                    heightDp = 12,
                )
            )
            components.add(
                TextComponent(
                    id = "Credit Quantity Label",
                    text = resources.getString(R.string.credit_quantity),
                    textStyle = R.style.Subtitle1,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Credit Quantity Label Inner Padding",
                    heightDp = 4,
                )
            )
            components.add(
                TextComponent(
                    id = "Credit Quantity Details",
                    text = creditQuantityLabel,
                    textStyle = R.style.Body2,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Credit Quantity Bottom Padding",
                    heightDp = 16,
                )
            )
        }
        Logger2.logInfo { "components=${components}" }
        return components
    }

    /**
     * Gated on expirationLabel; when a label exists the section titles it with the expires_in
     * string.
     */
    fun expirationComponents(product: Product): List<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()
        val expirationLabelDetails = product.expirationLabel()
        if (expirationLabelDetails != null) {
            components.add(
                DividerComponent(
                    id = "Expiration Divider",
                    startPaddingDp = 16,
                    endPaddingDp = 16
                )
            )
            components.add(
                SpacerComponent(
                    id = "Expiration Top Padding",
                    heightDp = 12,
                )
            )
            components.add(
                TextComponent(
                    id = "Expiration Label",
                    text = resources.getString(R.string.expires_in),
                    textStyle = R.style.Subtitle1,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Expiration Label Inner Padding",
                    heightDp = 4,
                )
            )
            components.add(
                TextComponent(
                    id = "Expiration value",
                    text = expirationLabelDetails,
                    textStyle = R.style.Body2,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Expiration Bottom Padding",
                    heightDp = 16,
                )
            )
        }
        Logger2.logInfo { "components=${components}" }
        return components
    }

    /**
     * Gated on guestAllowanceLabel, which takes Resources; two of its ids carry a "Product" prefix
     * while the inner rows do not.
     */
    fun guestUsagesComponents(product: Product): List<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()
        val guestAllowanceLabel = product.guestAllowanceLabel(resources)
        if (guestAllowanceLabel != null) {
            components.add(
                DividerComponent(
                    id = "Product Guest Usages Divider",
                    startPaddingDp = 16,
                    endPaddingDp = 16
                )
            )
            components.add(
                SpacerComponent(
                    id = "Guest Usages Top Padding",
                    heightDp = 12,
                )
            )
            components.add(
                TextComponent(
                    id = "Guest Usages Label",
                    text = resources.getString(R.string.guest_allowance),
                    textStyle = R.style.Subtitle1,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Guest Usages Inner Padding",
                    heightDp = 4,
                )
            )
            components.add(
                TextComponent(
                    id = "Guest Usages Details",
                    text = guestAllowanceLabel,
                    textStyle = R.style.Body2,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Product Guest Usages Bottom Padding",
                    heightDp = 16,
                )
            )
        }
        Logger2.logInfo { "components=${components}" }
        return components
    }

    /**
     * Unlike the other section builders this has no null gate, so the description block always
     * yields exactly six components.
     */
    fun descriptionComponents(product: Product): List<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()
        components.add(
            DividerComponent(
                id = "Product Detail Header Divider",
                startPaddingDp = 16,
                endPaddingDp = 16
            )
        )
        components.add(
            SpacerComponent(
                id = "Product Detail Header Divider Bottom Padding",
                heightDp = 12,
            )
        )

        components.add(
            TextComponent(
                id = "Description Label",
                text = resources.getString(R.string.description),
                textStyle = R.style.Subtitle1,
                backgroundColorId = ColorValue.ResColor(android.R.color.white),
                horizontalPadding = 16,
            )
        )
        components.add(
            SpacerComponent(
                id = "Product Detail Inner Padding",
                heightDp = 4,
            )
        )
        // A null description becomes an empty string, so the title still shows with an empty body
        // row below it.
        components.add(
            TextComponent(
                id = "Description Details",
                text = product.description ?: "",
                textStyle = R.style.Body2,
                backgroundColorId = ColorValue.ResColor(android.R.color.white),
                horizontalPadding = 16,
            )
        )
        components.add(
            SpacerComponent(
                id = "Product Detail Bottom Padding",
                heightDp = 16,
            )
        )
        Logger2.logInfo { "components=${components}" }
        return components
    }

    /**
     * usageLimitLabel is a var because a blank label is replaced with the zero_usages text before
     * it is displayed.
     */
    fun usagesComponents(product: Product): List<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()
        var usageLimitLabel = product.usageLimitLabel()
        if (usageLimitLabel != null) {
            components.add(
                DividerComponent(
                    id = "Product Usages Divider",
                    startPaddingDp = 16,
                    endPaddingDp = 16
                )
            )
            components.add(
                SpacerComponent(
                    id = "Usages Top Padding",
                    heightDp = 12,
                )
            )
            components.add(
                TextComponent(
                    id = "Usages Label",
                    text = resources.getString(R.string.usages),
                    textStyle = R.style.Subtitle1,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Usages Inner Padding",
                    heightDp = 4,
                )
            )
            // A non-null but blank label, meaning empty or whitespace only, is shown as the
            // zero_usages string instead of an empty row; a null label skipped the whole section
            // above.
            if (usageLimitLabel.isBlank()) {
                usageLimitLabel = resources.getString(R.string.zero_usages)
            }
            components.add(
                TextComponent(
                    id = "Usages Details",
                    text = usageLimitLabel ?: "",
                    textStyle = R.style.Body2,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    horizontalPadding = 16,
                )
            )
            components.add(
                SpacerComponent(
                    id = "Product Usages Bottom Padding",
                    heightDp = 16,
                )
            )
        }
        Logger2.logInfo { "components=${components}" }
        return components
    }

    /**
     * Returns the values to offer for one variant type, given what is already selected for the
     * other types.
     */
    fun variantOptionValues(
        product: Product,
        variantType: String,
        variantSelection: VariantSelection
    ): List<String> {
        Logger2.logDebug()
        // Once the type has a non-null selection the full list from variantSections is returned,
        // so the user can switch to any value; the !! throws if variantSections has no entry for
        // variantType.
        if (variantSelection.selectedOptionsMap[variantType] != null) {
            // already selected this variant type (e.g. Size) so use original variant sections (list of values)
            return product.variantSections[variantType]!!
        }

        // only available when Product has variants
        return product.variants.filter { productVariant ->
            Logger2.logInfo { "filter: ProductVariant=${productVariant}" }
            // A variant qualifies when it defines this type, its option values include every
            // non-null selected value, and it is in stock. Example: selection {Size=null,
            // Color=Red} keeps an in-stock {Size=M, Color=Red} and yields "M", but drops {Size=L,
            // Color=Blue}. Values are compared without their keys, and there is one entry per
            // qualifying variant in variant order.
            productVariant.optionValues.containsKey(variantType) &&
                    productVariant.optionValues.values.containsAll(variantSelection.selectedOptionsMap.values.filterNotNull()) &&
                    productVariant.isInStock
        }.mapNotNull { productVariant ->
            productVariant.optionValues[variantType]
        }
    }

    /**
     * Returns the button text paired with the id to add: a matched variant id, the product id, or
     * null when no variant matches.
     */
    fun addToCartAction(
        hasVariants: Boolean,
        product: Product,
        variantSelection: VariantSelection
    ): Pair<String, String?> {
        Logger2.logDebug()
        return if (hasVariants) {
            val matchingVariantId =
                if (product.variants.isNotEmpty()) {
                    val matchingVariant: ProductVariant? =
                        product.variants.firstOrNull { productVariant ->
                            Logger2.logInfo { "find ProductVariant=${productVariant}" }
                            // Matches when the variant's values, in iteration order, equal the
                            // non-null selected values in iteration order. Example: selection
                            // {Size=M, Color=null} gives [M], which does not equal [M, Red], so an
                            // incomplete selection yields a null id.
                            productVariant.optionValues.values.toList() == variantSelection.selectedOptionsMap.values.filterNotNull().toList()
                        }
                    matchingVariant?.id
                } else {
                    // products with hasVariants may not have any ProductVariants so use product id
                    product.id
                }
            // The price depends on both the resolved id and the chosen quantity; a null result
            // selects the plain label below.
            val price = product.addonPrice(
                defaultAddonVariantId = matchingVariantId,
                quantity = variantSelection.quantity
            )
            Pair(
                if (price == null) {
                    resources.getString(R.string.add_to_cart)
                } else {
                    // add_to_cart_template is formatted with the price, so the button shows the
                    // amount next to the add-to-cart text.
                    resources.getString(R.string.add_to_cart_template, price)
                }, matchingVariantId
            )
        } else {
            // Without variants the button never shows a price and always carries the product id.
            Pair(resources.getString(R.string.add_to_cart), product.id)
        }
    }

    /**
     * Rebuilds the selection after an option change, so that no remaining choice conflicts with
     * the one just made.
     */
    fun resolveVariantSelection(
        product: Product,
        variantSelection: VariantSelection
    ): VariantSelection {
        Logger2.logDebug()
        val resolvedVariantOptions: MutableMap<String, String?> = mutableMapOf()
        // Every key of the old map is copied, including keys whose value is null, so the set of
        // variant types stays the same.
        variantSelection.selectedOptionsMap.forEach { variantTypeValue: Map.Entry<String, String?> ->
            val newlySelectedOption = variantSelection.newlySelectedOption
            // an option stays selected only if an in-stock variant combines it with the newly selected option
            resolvedVariantOptions[variantTypeValue.key] =
                if (newlySelectedOption != null) {
                    // The pair the user just picked is always kept, even when no in-stock variant
                    // currently offers it.
                    if (Pair(variantTypeValue.key, variantTypeValue.value) == newlySelectedOption) {
                        variantTypeValue.value
                    } else {
                        // Any other choice survives only if some in-stock variant has both it and
                        // the new option. Example: the new pick is Size=L and the current choice
                        // is Color=Red; if the only in-stock L variant is Blue, Color becomes
                        // null.
                        val matchingVariants: List<ProductVariant> =
                            product.variants.filter { productVariant ->
                                productVariant.optionValues[newlySelectedOption.first] == newlySelectedOption.second
                                        && productVariant.optionValues[variantTypeValue.key] == variantTypeValue.value
                                        && productVariant.isInStock
                            }
                        if (matchingVariants.any()) {
                            variantTypeValue.value
                        } else {
                            null
                        }
                    }
                } else {
                    // With no newly selected option every value is copied unchanged.
                    variantTypeValue.value
                }
        }
        // newlySelectedOption is reset to null, so resolving the returned selection again changes
        // nothing; the quantity is carried over as it was.
        return VariantSelection(
            quantity = variantSelection.quantity,
            selectedOptionsMap = resolvedVariantOptions,
            newlySelectedOption = null
        )
    }
}
