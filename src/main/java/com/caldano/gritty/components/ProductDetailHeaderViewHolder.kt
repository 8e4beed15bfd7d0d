/*
 * Fills a product header with name, price and billing unit. The price text comes from
 * ProductPricing, formatted with the product's currency code, and is empty when no display price
 * exists. Promotions then hide the price and unit and show the promotion label instead, while
 * other products show the price and a unit built from the payment interval helpers. Every branch
 * sets the visibility of each view it touches, so a reused holder does not keep another product's
 * layout.
 */
package com.caldano.gritty.components

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.caldano.gritty.display.ProductPricing
import com.caldano.gritty.repository.models.ProductType
import com.caldano.gritty.ui.util.paymentIntervalLabel
import com.caldano.gritty.ui.util.paymentIntervalLength
import com.caldano.gritty.util.formatCurrency
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class ProductDetailHeaderViewHolder(private val view: View) : ComponentViewHolder<ProductDetailHeaderComponent>(view) {
    init {
        Logger2.logCreate()
    }
    private val productNameView by lazy { view.findViewById<TextView>(R.id.text_product_name) }
    private val productPriceView by lazy { view.findViewById<TextView>(R.id.text_product_price) }
    private val productPriceUnitView by lazy { view.findViewById<TextView>(R.id.text_product_price_unit) }
    private val promotionPriceView by lazy { view.findViewById<TextView>(R.id.label_promotion_price) }

    /**
     * Suppresses the lint warning for building the unit text by joining "/" with a resource
     * string.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(previous: ProductDetailHeaderComponent?, current: ProductDetailHeaderComponent) {
        Logger2.logDebug()
        // Product Name
        productNameView.text = current.product.name

        // Price
        productPriceView.text = ProductPricing.getProductDisplayPrice(current.product)?.let { it.formatCurrency(current.product.currencyCode ?: "") } ?: ""
        // Only the PROMOTION type takes this branch; every other product type shows the regular
        // price.
        if (current.product.productType == ProductType.PROMOTION) {
            // A promotion hides the unit too, whatever its payment interval.
            productPriceUnitView.visibility = View.GONE
            productPriceView.visibility = View.GONE
            promotionPriceView.visibility = View.VISIBLE
        } else {
            // Hiding the promotion label here undoes a promotion bound earlier to this same
            // holder.
            promotionPriceView.visibility = View.GONE
            productPriceView.visibility = View.VISIBLE
            // A length of 0 or less, or an unknown interval, hides the unit. For a positive length
            // n, the label reads "/" followed by interval_template filled with n and the interval
            // label for n.
            if (paymentIntervalLength(current.product) > 0 && paymentIntervalLabel(current.product, paymentIntervalLength(current.product)) != null) {
                productPriceUnitView.visibility = View.VISIBLE
                productPriceUnitView.text = "/${view.resources.getString(R.string.interval_template, paymentIntervalLength(current.product), paymentIntervalLabel(current.product, paymentIntervalLength(current.product)))}"
            } else {
                productPriceUnitView.visibility = View.GONE
            }
        }
    }
}
