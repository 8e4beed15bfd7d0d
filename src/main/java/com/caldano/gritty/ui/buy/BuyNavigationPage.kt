/*
 * Models the buy flow's pages as a closed set of Parcelable values, and each page carries the
 * BuyAction it runs. CheckoutPage and ProductPage take their action from the caller. BuyPage and
 * AddOnsPage build their action in the constructor from the ids they hold, so only those ids go
 * into the parcel and the action is rebuilt on restore. Each page's Creator reads fields in the
 * order writeToParcel wrote them. Its equals and hashCode use the same fields, so pages match
 * reliably in hashed collections.
 */
package com.caldano.gritty.ui.buy

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.ui.buy.BuyAction3 as BuyAction

sealed class BuyNavigationPage private constructor(
        open val buyFlowType: BuyAction
) : Parcelable {
    /**
     * Building any page runs this init before the subclass's own init, so each construction logs
     * two debug lines.
     */
    init {
        Logger2.logDebug()
    }

    companion object {
        // The buy page of a location, under the name the schedule screens open it by.
        fun BuyLocationPage(locationId: String) = BuyPage(locationId)
    }

    class CheckoutPage(
            override val buyFlowType: BuyAction
    ) : BuyNavigationPage(buyFlowType) {

        init {
            Logger2.logDebug()
        }

        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CheckoutPage) {
                return false
            }
            return buyFlowType == other.buyFlowType
        }

        override fun hashCode(): Int {
            return buyFlowType.hashCode()
        }

        override fun toString(): String {
            return "CheckoutPage(buyFlowType=$buyFlowType)"
        }

        /**
         * Only the action is written. createFromParcel reads it back with this class's loader,
         * which has to be able to load the concrete BuyAction class.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(buyFlowType, flags)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }

        class Creator : Parcelable.Creator<CheckoutPage> {
            override fun createFromParcel(source: Parcel) =
                    CheckoutPage(source.readParcelable(CheckoutPage::class.java.classLoader))

            /**
             * Lets Android allocate typed arrays of pages, null-filled until entries are read.
             */
            override fun newArray(size: Int): Array<CheckoutPage?> = arrayOfNulls(size)
        }
    }

    class ProductPage(
            override val buyFlowType: BuyAction,
            val product: Product,
            val isSinglePurchaseProduct: Boolean = false
    ) : BuyNavigationPage(buyFlowType) {

        init {
            Logger2.logDebug()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ProductPage) {
                return false
            }
            // These are the same three fields hashCode mixes, so equal pages always hash alike.
            return buyFlowType == other.buyFlowType
                    && product == other.product
                    && isSinglePurchaseProduct == other.isSinglePurchaseProduct
        }

        override fun hashCode(): Int {
            var result = buyFlowType.hashCode()
            result = 31 * result + product.hashCode()
            // The flag adds 1 when true and 0 when false. For example, with action hash 2 and
            // product hash 5, a single-purchase page hashes to (31*2+5)*31+1 = 2078.
            result = 31 * result + (if (isSinglePurchaseProduct) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ProductPage(buyFlowType=$buyFlowType, product=$product, " +
                    "isSinglePurchaseProduct=$isSinglePurchaseProduct)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(buyFlowType, flags)
            // The product is written inline, without the class header writeParcelable would add,
            // because the Creator reads it directly through Product.CREATOR. Changing one side
            // alone misaligns every later field.
            product.writeToParcel(dest, 0)
            // compareTo(false) stores 1 for true and 0 for false, and the Creator turns any
            // nonzero int back into true.
            dest.writeInt(isSinglePurchaseProduct.compareTo(false))
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }

        class Creator : Parcelable.Creator<ProductPage> {
            /**
             * Reads in exact write order: action, then product, then flag.
             */
            override fun createFromParcel(source: Parcel): ProductPage =
                    ProductPage(
                            buyFlowType = source.readParcelable(ProductPage::class.java.classLoader),
                            product = Product.CREATOR.createFromParcel(source),
                            isSinglePurchaseProduct = source.readInt().compareTo(other = 0) != 0
                    )

            override fun newArray(size: Int): Array<ProductPage?> = arrayOfNulls(size)
        }
    }

    /**
     * The action is always Products for the held location, so equality, hashing and the parcel
     * need only locationId.
     */
    class BuyPage(
            val locationId: String
    ) : BuyNavigationPage(BuyAction.Products(locationId = locationId)) {

        init {
            Logger2.logDebug()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BuyPage) {
                return false
            }
            return locationId == other.locationId
        }

        override fun hashCode(): Int {
            return locationId.hashCode()
        }

        override fun toString(): String {
            return "BuyPage(locationId=$locationId)"
        }

        /**
         * Restoring calls the constructor, which derives the action again from this id.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(locationId)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }

        class Creator : Parcelable.Creator<BuyPage> {
            override fun createFromParcel(source: Parcel): BuyPage =
                    BuyPage(locationId = source.readString())

            override fun newArray(size: Int): Array<BuyPage?> = arrayOfNulls(size)
        }
    }

    /**
     * Like BuyPage, the AddOns action is derived from both ids, so only the ids are compared and
     * parcelled.
     */
    class AddOnsPage(
            val reservationId: String,
            val locationId: String
    ) : BuyNavigationPage(BuyAction.AddOns(reservationId = reservationId, locationId = locationId)) {

        init {
            Logger2.logDebug()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AddOnsPage) {
                return false
            }
            return reservationId == other.reservationId
                    && locationId == other.locationId
        }

        override fun hashCode(): Int {
            var result = reservationId.hashCode()
            result = 31 * result + locationId.hashCode()
            return result
        }

        override fun toString(): String =
                "AddOnsPage(reservationId=$reservationId, locationId=$locationId)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Both ids are strings, so the Creator must read them in this same order or it will
            // silently swap them.
            dest.writeString(reservationId)
            dest.writeString(locationId)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }

        class Creator : Parcelable.Creator<AddOnsPage> {
            override fun createFromParcel(source: Parcel) = AddOnsPage(
                    reservationId = source.readString(),
                    locationId = source.readString()
            )

            override fun newArray(size: Int): Array<AddOnsPage?> = arrayOfNulls(size)
        }
    }
}
