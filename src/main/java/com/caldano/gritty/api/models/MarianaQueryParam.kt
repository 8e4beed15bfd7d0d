/*
 * Wraps either one MarianaIdentifiable or a list of them, and toString renders their ids as a
 * query-parameter value.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

class MarianaQueryParam<T : MarianaIdentifiable> {
    private val queryParamString: String

    /**
     * Only one of resource and resources is non-null, depending on which constructor was used.
     */
    val resource: T?
    val resources: List<T>?

    constructor(resource: T) {
        Logger2.isGrittyApp()
        this.queryParamString = resource.id
        this.resource = resource
        this.resources = null
    }

    constructor(resources: List<T>) {
        Logger2.isGrittyApp()

        val builder = StringBuilder()
        for (i in resources.indices) {
            builder.append(resources[i].id)
            // Ids a, b, c give "a,b,c". An empty list gives an empty string.
            if (i != resources.lastIndex) {
                builder.append(",")
            }
        }
        queryParamString = builder.toString()
        this.resources = resources
        this.resource = null
    }

    override fun toString(): String {
        return queryParamString
    }
}
