/*
 * Wraps a location and its selection state as a check row on the place_check layout, which
 * RegionCheckComponent also uses. Its id is the location id plus "check", so id "7" becomes
 * "7check", which keeps it apart from a LocationSelectComponent for the same location.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.place_check)
class LocationCheckComponent(
        val location: Location,
        override val isSelected: Boolean
) : BaseComponent(id = location.id + "check", title = location.name, isSelected = isSelected) {

  init {
    Logger2.logCreate()
  }

  override fun isContentSame(otherComponent: Any): Boolean {
    Logger2.logDebug()
    val otherLocationCheckComponent = otherComponent as? LocationCheckComponent
    // Only the name and selection are compared here, while equals compares the whole location; any
    // other type gives false.
    return otherLocationCheckComponent?.location?.name == this.location.name && otherLocationCheckComponent.isSelected == isSelected
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocationCheckComponent) return false

    return location == other.location && isSelected == other.isSelected
  }

  override fun hashCode(): Int {
    var result = location.hashCode()
    result = 31 * result + (if (isSelected) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "LocationCheckComponent(location=$location, isSelected=$isSelected)"
  }
}
