/*
 * Builds the product repository for one location from two API clients through an injectable
 * factory. Each call to create constructs a new BuyProductRepository.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.account.BuyProductRepository
import com.caldano.gritty.account.ProductRepository
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

class PaymentRepositoryFactory @Inject constructor() {

    fun create(locationId: String, customerApi: TenantApi, marianaApi: GrittyApiService): ProductRepository {
        Logger2.logMethod()
        // The constructor takes locationId last, unlike create, so the argument order differs
        // between the two.
        return BuyProductRepository(customerApi, marianaApi, locationId)
    }

}
