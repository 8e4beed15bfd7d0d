/*
 * Wraps a location and its selected flag as a row on the location_select layout; its id is the
 * bare location id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.location_select)
class LocationSelectComponent(
        val location: Location,
        val isSelected: Boolean
) : Component {

  override val id = location.id

  init {
    Logger2.logCreate()
  }

  override fun isContentSame(otherComponent: Any): Boolean {
    Logger2.logDebug()
    val otherLocationSelectComponent = otherComponent as? LocationSelectComponent
    // Content sameness looks at the location name and selection only, so a location whose other
    // fields change while its name stays counts as unchanged; other types give false.
    return otherLocationSelectComponent?.location?.name == this.location.name && otherLocationSelectComponent.isSelected == isSelected
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocationSelectComponent) return false

    return location == other.location && isSelected == other.isSelected
  }

  /**
   * Hashes the same two fields that equals compares, so equal components share a hash.
   */
  override fun hashCode(): Int {
    var result = location.hashCode()
    result = 31 * result + (if (isSelected) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "LocationSelectComponent(location=$location, isSelected=$isSelected)"
  }


}
