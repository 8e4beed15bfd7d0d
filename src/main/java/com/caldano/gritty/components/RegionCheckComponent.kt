/*
 * Wraps a region and its selection state as the "all locations" check row on the shared
 * place_check layout, with the same equality and content rules as LocationCheckComponent.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.place_check)
class RegionCheckComponent(
        val region: Region,
        override val isSelected: Boolean
) : BaseComponent(
        id = region.id + "check",
        title = "All " + region.name + " Locations",
        isSelected = isSelected
) {

  init {
    Logger2.logCreate()
  }

  override fun isContentSame(otherComponent: Any): Boolean {
    Logger2.logDebug()
    val otherRegionCheckComponent = otherComponent as? RegionCheckComponent
    // Compares region name and selection only; any other type gives false.
    return otherRegionCheckComponent?.region?.name == this.region.name && otherRegionCheckComponent.isSelected == isSelected
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegionCheckComponent) return false

    return region == other.region && isSelected == other.isSelected
  }

  override fun hashCode(): Int {
    var result = region.hashCode()
    result = 31 * result + (if (isSelected) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "RegionCheckComponent(region=$region, isSelected=$isSelected)"
  }
}
