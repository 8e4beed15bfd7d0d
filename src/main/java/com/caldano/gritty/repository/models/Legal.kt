/*
 * Holds the optional terms of service and privacy policy strings.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class Legal(
	val termsOfService: String?,
	val privacyPolicy: String?
) {
	init {
		Logger2.logCreate()
	}
}
