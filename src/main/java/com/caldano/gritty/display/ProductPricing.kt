package com.caldano.gritty.display

import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.ProductType
import com.caldano.gritty.repository.models.ProductVariant
import com.caldano.gritty.util.CurrencyFormatter
import com.caldano.gritty.util.logging.Logger2 as Logger

/**
 * Uses priceInclTax when shouldDisplayPriceInclusiveTax is set, otherwise price. The result is
 * multiplied by quantity, e.g. 12.5 * 3 = 37.5.
 */
fun ProductVariant.priceDeterminedOnTaxInclusion(): Double {
    return if (shouldDisplayPriceInclusiveTax) {
        priceInclTax
    }
    else {
        price
    }
}

/**
 * A null result here makes addonPrice fall back to the variants.
 */
fun Product.priceDeterminedOnTaxInclusion() : Double? {
    return if(shouldDisplayPriceInclusiveTax) {
        priceInclTax
    }
    else {
        price
    }
}

fun Product.isGiftCard(): Boolean {
    val giftCardTypes = setOf(
        ProductType.EMAIL_CREDIT_GIFT_CARD,
        ProductType.EMAIL_GIFT_CARD,
        ProductType.PHYSICAL_CREDIT_GIFT_CARD,
        ProductType.PHYSICAL_GIFT_CARD
    )
    return giftCardTypes.contains(productType)
}

/**
 * Formats the price of the addon product considering either the base product price
 * or the addon variant price, if present, falling back to the cheapest variant
 * @receiver The addon product
 * @param defaultAddonVariantId Optional default variant for addon, if present
 * @param quantity The product quantity, defaulted to 1
 */
fun Product.addonPrice(
    defaultAddonVariantId: String?, quantity: Int = 1
): String? {
    Logger.logDebug()
    // Fallback order: the product's own price is used only if it has both a price and a currency
    // code. Otherwise the variant matching defaultAddonVariantId is used, then the cheapest
    // variant. The result is null when none of these apply.
    return (
            priceDeterminedOnTaxInclusion()
                ?.let { price ->
                    currencyCode
                        ?.let { currency ->
                            CurrencyFormatter.formatCurrency(
                                price * quantity,
                                currency
                            )
                        }
                }
                ?: defaultAddonVariantId
                    ?.let { variantId ->
                        variants.firstOrNull {
                            // Logs every variant checked up to the first match.
                            Logger.logInfo {
                                "find variant=${it}"
                            }
                            it.id == variantId
                        }?.let { variant ->
                            CurrencyFormatter.formatCurrency(
                                variant.priceDeterminedOnTaxInclusion() * quantity,
                                variant.currencyCode
                            )
                        }
                    }
                ?: variants.minByOrNull { it.priceDeterminedOnTaxInclusion() }
                    ?.let { variant ->
                        return CurrencyFormatter.formatCurrency(
                            variant.priceDeterminedOnTaxInclusion() * quantity,
                            variant.currencyCode
                        )
                    }
            )
}

/**
 * The price a product is shown at: with tax where the studio shows prices with tax.
 */
object ProductPricing {
    fun getProductDisplayPrice(product: Product): Double? = product.priceDeterminedOnTaxInclusion()
}
