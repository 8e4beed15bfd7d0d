/*
 * Holds one catalogue product and lets Android pass it between components as a Parcelable.
 * writeToParcel lays the fields out in a fixed order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two must change together.
 * Nested display attributes and variants use their own parcel code within the same stream.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2

data class Product(
    val id: String,
    val name: String?,
    val price: Double?,
    val priceInclTax: Double?,
    val banner: String?,
    val currencyCode: String?,
    val description: String?,
    val inStock: Boolean?,
    val isPromoted: Boolean?,
    val isUserPromo: Boolean?,
    val productType: ProductType,
    val productDisplayAttributes: List<DisplayAttribute>,
    val shouldDisplayPriceInclusiveTax: Boolean,
    val variants: List<ProductVariant>,
    val variantSections: Map<VariantSectionHeaderName, List<VariantSectionName>>,
) : Parcelable {
    /**
     * Runs on every construction, including each one rebuilt from a parcel.
     */
    init {
        Logger2.isGrittyApp()
    }

    /**
     * A null id, a null product type, an unknown type name or a null section option list throws
     * rather than yielding a Product.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        ProductType.valueOf(parcel.readString()!!),
        mutableListOf<DisplayAttribute>().apply {
            // Reads the count written before the list, then reads that many attributes; a zero or
            // negative count leaves the list empty.
            repeat(parcel.readInt()) {
                add(DisplayAttribute.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        mutableListOf<ProductVariant>().apply {
            repeat(parcel.readInt()) {
                add(ProductVariant.createFromParcel(parcel))
            }
        },
        mutableMapOf<VariantSectionHeaderName, List<VariantSectionName>>().apply {
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, parcel.createStringArrayList()!!)
            }
        }
    )

    /**
     * Nullable numbers and booleans get a 1 or 0 presence flag first: a price of 4.5 writes 1 then
     * 4.5, while a null price writes only 0, so the reader skips the double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        } else {
            parcel.writeInt(0)
        }
        if (priceInclTax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(priceInclTax)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(banner)
        parcel.writeString(currencyCode)
        parcel.writeString(description)
        if (inStock != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (inStock) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isPromoted != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPromoted) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isUserPromo != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserPromo) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The type travels as its constant name, so renaming a ProductType constant makes parcels
        // written with the old name fail in valueOf.
        parcel.writeString(productType.name)
        parcel.writeInt(productDisplayAttributes.size)
        productDisplayAttributes.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (shouldDisplayPriceInclusiveTax) 1 else 0)
        parcel.writeInt(variants.size)
        variants.forEach { it.writeToParcel(parcel, 0) }
        // After the count, each section goes out as its heading and then its option list, and the
        // reader's map keeps this order.
        parcel.writeInt(variantSections.size)
        variantSections.forEach {
            parcel.writeString(it.key)
            parcel.writeStringList(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}

/** A variant section's heading (an attribute name, e.g. "Size"). */
typealias VariantSectionHeaderName = String

/** One option listed under a variant section (e.g. "Large"). */
typealias VariantSectionName = String
