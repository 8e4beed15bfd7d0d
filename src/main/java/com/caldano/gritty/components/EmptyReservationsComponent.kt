/*
 * Marks the empty-reservations row. By default its id is the class's full name, so every default
 * instance has the same id and equals every other.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.compnent_empty_reservations)
class EmptyReservationsComponent(
    override val id: String = EmptyReservationsComponent::class.java.name
) : Component {

  init {
    Logger2.logCreate()
  }

  override fun isContentSame(otherComponent: Any): Boolean {
    Logger2.logDebug()
    // Only the type is checked, so two instances with different ids still count as the same
    // content.
    return otherComponent is EmptyReservationsComponent
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EmptyReservationsComponent) return false

    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "EmptyReservationsComponent(id=$id)"
  }

}
