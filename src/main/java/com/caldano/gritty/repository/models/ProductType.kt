/*
 * Lists the product kinds, each with a display label. Several kinds share one label, such as the
 * four gift-card kinds labelled "Gift Card". Product parcels these by constant name.
 */
package com.caldano.gritty.repository.models

enum class ProductType(open val displayName: String) {
    ACCESSORY("Accessory"),
    CLOTHING("Clothing"),
    CREDIT("Credit"),
    CUSTOM("Product"),
    DEFAULT("Product"),
    DING("Product"),
    EMAIL_CREDIT_GIFT_CARD("Gift Card"),
    EMAIL_GIFT_CARD("Gift Card"),
    FOOD_AND_BEVERAGE("Food and Beverage"),
    MEMBERSHIP("Membership"),
    PROMOTION("Promotion"),
    PHYSICAL_CREDIT_GIFT_CARD("Gift Card"),
    PHYSICAL_GIFT_CARD("Gift Card"),
    RENTAL("Rental"),
    WATER("Water"),
    UNKNOWN("Product")
}
