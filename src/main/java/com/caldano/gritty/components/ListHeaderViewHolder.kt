package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.d

class ListHeaderViewHolder(private val rootView: View)
    : d<ProductSectionHeaderComponent>(rootView) {

    init {
        Analytics.logger.logInit()
    }

    /**
     * Looked up once on first access; a missing id makes the non-null cast throw there.
     */
    val headerView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.text_header) as TextView
    }

    /**
     * Only the section name is shown; previous is not used.
     */
    override fun b(previous: ProductSectionHeaderComponent?, current: ProductSectionHeaderComponent) {
        Analytics.logger.logDebug()

        headerView.text = current.productSection.name
    }
}
