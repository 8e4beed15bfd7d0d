/*
 * Binds a product card. It sets the name, a formatted price and the banner text on a background in
 * the theme's primary foreground color, then chooses a title line by product type. Tapping the
 * card navigates to a product page built from the component's location id and its product.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.display.ProductPricing
import com.caldano.gritty.repository.models.ProductType
import com.caldano.gritty.ui.buy.BuyAction3
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.creditQuantityLabel
import com.caldano.gritty.ui.util.guestUsageLimitLabel
import com.caldano.gritty.ui.util.usageLimitLabel
import com.caldano.gritty.util.CurrencyFormatter
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.repository.models.Product
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class ProductViewHolder(val view: View, private val navigator: Navigator, private val themePersistence: ThemeStore) : ComponentViewHolder<ProductCardComponent>(view) {
    init {
        Logger2.logCreate()
    }

    val bannerText: TextView by lazy { view.findViewById<TextView>(R.id.text_banner) }
    val priceText: TextView by lazy { view.findViewById<TextView>(R.id.text_product_price) }
    val nameText: TextView by lazy { view.findViewById<TextView>(R.id.text_product_name) }
    val titleText: TextView by lazy { view.findViewById<TextView>(R.id.text_title) }

    override fun bind(previousModel: ProductCardComponent?, current: ProductCardComponent) {
        Logger2.logDebug()
        // The listener is replaced on each bind so that a reused card navigates with its current
        // product.
        view.setOnClickListener {
            Logger2.logInfo { "CLICK: view" }
            navigator.navigate(
                BuyNavigationPage.ProductPage(BuyAction3.Products(current.locationId), current.product)
            )
        }

        nameText.text = current.product.name
        // Shows a price only when both the display price and the currency code are non-null; the
        // price is converted to Double for formatting. Otherwise the text is reset to "", which
        // clears any price left from a previous bind.
        priceText.text = ProductPricing.getProductDisplayPrice(current.product)?.let {
            current.product.currencyCode?.let { currencyCode -> CurrencyFormatter.formatCurrency(it.toDouble(), currencyCode) }
        } ?: ""

        // A null banner becomes "", so a reused card does not keep an earlier banner.
        bannerText.text = current.product.banner ?: ""
        bannerText.setBackgroundColor(themePersistence.primaryForegroundColor2)

        current.product.bindProduct()
    }

    private fun Product.bindProduct() {
        Logger2.logDebug()

        // Credit products show a quantity label and memberships show usage labels; every other
        // type shows its type's display name.
        when (productType) {
            ProductType.CREDIT -> bindCreditProduct(this)
            ProductType.MEMBERSHIP -> bindMembershipProduct(this)
            else -> bindDefaultProduct(this)
        }
    }

    private fun bindDefaultProduct(p: Product) {
        Logger2.logDebug { "FIXME" }
        titleText.text = p.productType.displayName
    }

    private fun bindMembershipProduct(p: Product) {
        Logger2.logDebug()

        // Uses the usage-limit label unless it is null, empty or whitespace, such as "  ", in
        // which case it falls back to the guest usage-limit label.
        val usageDetailsText = usageLimitLabel(p).let {
            if (it.isNullOrBlank()) {
                guestUsageLimitLabel(p)
            } else {
                it
            }
        }
        titleText.text = usageDetailsText
    }

    private fun bindCreditProduct(p: Product) {
        Logger2.logDebug()

        titleText.text = creditQuantityLabel(p)
    }
}
