/*
 * Wraps a region and its selected flag as a row on the region_select layout, keyed by the bare
 * region id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.region_select)
class RegionSelectComponent(
        val region: Region,
        val isSelected: Boolean
) : Component {

  override val id = region.id

  init {
    Logger2.logCreate()
  }

  override fun isContentSame(otherComponent: Any): Boolean {
    Logger2.logDebug()
    val otherRegionSelectComponent = otherComponent as? RegionSelectComponent
    // Content sameness uses the region name and selection only, so a region whose other fields
    // change under the same name counts as unchanged; other types give false.
    return otherRegionSelectComponent?.region?.name == this.region.name && otherRegionSelectComponent.isSelected == isSelected
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegionSelectComponent) return false

    return region == other.region && isSelected == other.isSelected
  }

  /**
   * Hashes the two fields that equals compares, so equal components share a hash.
   */
  override fun hashCode(): Int {
    var result = region.hashCode()
    result = 31 * result + (if (isSelected) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "RegionSelectComponent(region=$region, isSelected=$isSelected)"
  }


}
