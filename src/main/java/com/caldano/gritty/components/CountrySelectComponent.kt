package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

/**
 * One country of the country picker; a tap hands its code to countrySelectAction.
 */
@ComponentLayout(layoutId = R.layout.country_select)
class CountrySelectComponent(
    val countryCode: String,
    val countryName: String,
    val countrySelectAction: (String) -> Unit
) : Component {

    init {
        Logger2.logCreate()
    }

    override val id: String = countryCode

    // The action is a new lambda on every build, so only the code and name are compared.
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        val other = otherComponent as? CountrySelectComponent
        return other?.countryCode == countryCode && other.countryName == countryName
    }
}
