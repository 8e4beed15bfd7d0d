/*
 * Wraps a nullable Location so a flow can still emit a value when no home location is set.
 */
package com.caldano.gritty.data.store

import com.caldano.gritty.repository.models.Location

data class HomeLocation(val location: Location?)
