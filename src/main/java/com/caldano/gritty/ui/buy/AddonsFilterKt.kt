/*
 * Decides whether a buy-flow navigation page belongs to the add-ons purchase flow. Add-ons pages
 * always do and buy pages never do, while product and checkout pages follow their own flow type.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.ui.buy.BuyAction3 as BuyFlowType

// True when the page belongs to the add-ons purchase flow.
val BuyNavigationPage.isForAddons: Boolean
    get() {
        Logger2.logMethod()
        // This when has no else branch, so adding a page or flow subtype stops compilation until
        // it is handled here.
        return when (this) {
            is BuyNavigationPage.AddOnsPage -> true
            is BuyNavigationPage.CheckoutPage -> when (this.buyFlowType) {
                is BuyFlowType.AddOns -> true
                is BuyFlowType.Products -> false
            }
            is BuyNavigationPage.ProductPage -> when (this.buyFlowType) {
                is BuyFlowType.AddOns -> true
                is BuyFlowType.Products -> false
            }
            is BuyNavigationPage.BuyPage -> false
        }
}
