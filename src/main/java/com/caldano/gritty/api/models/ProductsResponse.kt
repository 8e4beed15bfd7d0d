/*
 * Maps the buy-page response to repository models: toProductSections maps each section,
 * toProductSection maps each listing with toProduct, and toProduct maps variants with
 * toProductVariant and attributes with toDisplayAttribute. toProduct also builds variantSections,
 * listing for each attribute name every non-blank value across the kept variants.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.repository.models.DisplayAttribute
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.ProductType
import com.caldano.gritty.repository.models.ProductVariant

data class ProductsResponse(
    @SerializedName("id") val id: String,
    @SerializedName("buy_page_sections") val buyPageSections: List<ProductSectionResponse>
) {
    init {
        Logger2.isGrittyApp()
    }
}

fun ProductResponse.toProduct(): Product {
    Logger2.logDebug()
    // A variant is kept only if at least one attribute has a non-null value; an empty list fails
    // isNotEmpty. If variants is null, both derived values stay null and become empty below.
    val variantResponses = variants?.filter {
        Logger2.logInfo { "filter: ProductVariantResponse=$it" }
        it.productDisplayAttributes.isNotEmpty() &&
                it.productDisplayAttributes.any { it.value != null }
    }
    // Non-blank values of each display attribute across all valid variants, keyed by attribute name
    val variantSections = variantResponses?.map {
        Logger2.logInfo { "map: ProductVariantResponse=$it" }
        it.productDisplayAttributes.map { productDisplayAttributeResponse ->
            Logger2.logInfo { "map: displayAttribute=$productDisplayAttributeResponse" }
            // Null values become empty strings, which the isNotBlank filter then drops; toMap
            // keeps the last pair when one variant repeats a name.
            productDisplayAttributeResponse.name to (productDisplayAttributeResponse.value ?: "")
        }.toMap()
    }?.asSequence()?.flatMap { attributeNameToValueMap ->
        Logger2.logInfo { "flatMapLatest: displayAttributesMap=$attributeNameToValueMap" }
        attributeNameToValueMap.asSequence().filter {
            Logger2.logInfo { "filter: Map.Entry<String, String>=$it" }
            it.value.isNotBlank()
        }
    }?.groupBy { it.key }?.mapValues {
        it.value.map { it.value }.toList()
    }
    return Product(
        id,
        name,
        price,
        priceInclTax,
        banner,
        currencyCode,
        description,
        isInStock,
        isPromoted,
        isValidPromoForUser,
        productType = toProductType(productType),
        productDisplayAttributes = productDisplayAttributes.map {
            it.toDisplayAttribute()
        },
        shouldDisplayPriceInclusiveTax = shouldDisplayPriceIncludeTax,
        variants = variantResponses?.mapNotNull {
            it.toProductVariant()
        } ?: emptyList(),
        variantSections = variantSections ?: emptyMap()
    )
}

/**
 * Matching is exact and case-sensitive, so null or any unlisted string such as "Custom" yields
 * ProductType.UNKNOWN.
 */
fun toProductType(productType: String?): ProductType {
    Logger2.logDebug()
    return when (productType) {
        "custom" -> ProductType.CUSTOM
        "emailgiftcard" -> ProductType.EMAIL_GIFT_CARD
        "accessories" -> ProductType.ACCESSORY
        "foodandbeverage" -> ProductType.FOOD_AND_BEVERAGE
        "dings" -> ProductType.DING
        "water" -> ProductType.WATER
        "physicalgiftcard" -> ProductType.PHYSICAL_GIFT_CARD
        "emailcreditgiftcard" -> ProductType.EMAIL_CREDIT_GIFT_CARD
        "promotions" -> ProductType.PROMOTION
        "credits" -> ProductType.CREDIT
        "rentals" -> ProductType.RENTAL
        "clothing" -> ProductType.CLOTHING
        "memberships" -> ProductType.MEMBERSHIP
        "default" -> ProductType.DEFAULT
        "physicalcreditgiftcard" -> ProductType.PHYSICAL_CREDIT_GIFT_CARD
        else -> ProductType.UNKNOWN
    }
}

fun ProductVariantResponse.toProductVariant(): ProductVariant? {
    Logger2.logDebug()
    return ProductVariant(
        id = id,
        currencyCode = currencyCode ?: return null,
        isInStock = isInStock ?: return null,
        numInStock = numInStock,
        price = price ?: return null,
        priceInclTax = priceInclTax ?: return null,
        displayAttributes = productDisplayAttributes.filter {
            it.value != null
        }.map {
            it.toDisplayAttribute()
        },
        optionValues = productDisplayAttributes.map {
            it.name to (it.value ?: "")
        }.filter {
            Logger2.logInfo { "filter: Pair<String, String>=$it" }
            it.second.isNotBlank()
        }.toMap(),
        shouldDisplayPriceInclusiveTax = shouldDisplayPriceIncludeTax
    )
}

fun DisplayAttributeResponse.toDisplayAttribute(): DisplayAttribute {
    Logger2.logDebug()
    return DisplayAttribute(
        name = name,
        value = value
    )
}

fun ProductSectionResponse.toProductSection(): ProductSection {
    Logger2.logDebug()
    return ProductSection(
        id = id,
        name = name,
        products = productListings.map {
            it.toProduct()
        }
    )
}

/**
 * The buy page's sections, in the order the page lists them.
 */
fun ProductsResponse.toProductSections(): List<ProductSection> {
    Logger2.logDebug()
    return buyPageSections.map { it.toProductSection() }
}
