/*
 * Holds one purchasable variant of a product and lets Android pass it between components as a
 * Parcelable. writeToParcel and createFromParcel must handle the fields in exactly the same order,
 * because a Parcel has no field names. The optional stock count is preceded by a presence flag,
 * and the attribute list and option map are each preceded by their size. Every instance, whether
 * built directly or rebuilt from a Parcel, calls Logger2.logCreate in init.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2

data class ProductVariant(
    val id: String,
    val currencyCode: String,
    val isInStock: Boolean,
    val numInStock: Int?,
    val price: Double,
    val priceInclTax: Double,
    val displayAttributes: List<DisplayAttribute>,
    val optionValues: Map<String, String>,
    val shouldDisplayPriceInclusiveTax: Boolean
) : Parcelable {

    init {
        Logger2.logCreate()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(currencyCode)
        parcel.writeInt(if (isInStock) 1 else 0)
        // The 0/1 flag comes first so the reader knows whether an Int follows; a null count writes
        // only the flag.
        parcel.writeInt(if (numInStock != null) 1 else 0)
        numInStock?.let { parcel.writeInt(numInStock) }
        parcel.writeDouble(price)
        parcel.writeDouble(priceInclTax)
        // The size lets createFromParcel know how many DisplayAttribute records to read back, for
        // example 2 means two nested records.
        parcel.writeInt(displayAttributes.size)
        for (displayAttribute in displayAttributes) {
            displayAttribute.writeToParcel(parcel, 0)
        }
        // The map is flattened to a size followed by key and value strings in the map's iteration
        // order.
        parcel.writeInt(optionValues.size)
        for (entry in optionValues.entries) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeInt(if (shouldDisplayPriceInclusiveTax) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductVariant> {
        /**
         * The reads mirror writeToParcel step by step; reordering either side shifts every later
         * field. Each `!!` throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ProductVariant {
            val id = parcel.readString()!!
            val currencyCode = parcel.readString()!!
            val isInStock = parcel.readInt() != 0
            val hasNumInStock = parcel.readInt() != 0
            var numInStock: Int? = null
            // With the flag at 0, no Int is consumed, so price is read from the right position.
            if (hasNumInStock) {
                numInStock = parcel.readInt()
            }
            val price = parcel.readDouble()
            val priceInclTax = parcel.readDouble()
            val displayAttributeSize = parcel.readInt()
            val displayAttributes = mutableListOf<DisplayAttribute>()
            for (i in 0 until displayAttributeSize) {
                val displayAttribute = DisplayAttribute.CREATOR.createFromParcel(parcel)
                displayAttributes.add(displayAttribute)
            }
            val optionValuesSize = parcel.readInt()
            val optionValues = mutableMapOf<String, String>()
            for (i in 0 until optionValuesSize) {
                val key = parcel.readString()!!
                val value = parcel.readString()!!
                optionValues[key] = value
            }
            val shouldDisplayPriceInclusiveTax = parcel.readInt() != 0
            return ProductVariant(
                id,
                currencyCode,
                isInStock,
                numInStock,
                price,
                priceInclTax,
                displayAttributes,
                optionValues,
                shouldDisplayPriceInclusiveTax
            )
        }

        override fun newArray(size: Int): Array<ProductVariant?> {
            // Android calls this to build arrays of this type, and the slots start as null.
            return arrayOfNulls(size)
        }
    }
}
