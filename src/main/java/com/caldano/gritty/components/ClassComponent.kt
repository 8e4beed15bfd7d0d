/*
 * Describes one scheduled class row for the component adapter, optionally tied to a reservation
 * and spot, with value equality over all seven constructor properties.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_class)
class ClassComponent(
        val scheduledClass: ScheduledClass,
        val showSpots: Boolean = false,
        val showDate: Boolean = false,
        val reservationId: String? = null,
        val spotName: String? = null,
        val reservationStatus: String? = null,
        val isMyConfirmedReservation: Boolean? = null
) : Component {

  /**
   * Mixes the class entity id with the reservation id, so one class with two reservations gets two
   * ids; with class id 42 and no reservation the string is "Class Id: 42 Reservation Id: null".
   */
  override val id = "Class Id: ${scheduledClass.classEntity.id} Reservation Id: $reservationId"

  init {
    Logger2.logCreate()
  }

  override fun isContentSame(otherComponent: Any): Boolean {
    Logger2.logDebug()
    // A non-ClassComponent casts to null, and null never equals this, so other types give false;
    // otherwise it is full equals.
    return (otherComponent as? ClassComponent) == this
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClassComponent) return false

    if (scheduledClass != other.scheduledClass) return false
    if (showSpots != other.showSpots) return false
    if (showDate != other.showDate) return false
    if (reservationId != other.reservationId) return false
    if (spotName != other.spotName) return false
    if (reservationStatus != other.reservationStatus) return false
    if (isMyConfirmedReservation != other.isMyConfirmedReservation) return false

    return true
  }

  /**
   * Folds the same seven properties that equals compares, multiplying by 31 at each step with
   * nulls adding 0, so equal components hash alike.
   */
  override fun hashCode(): Int {
    var result = scheduledClass.hashCode()
    result = 31 * result + (if (showSpots) 1 else 0)
    result = 31 * result + (if (showDate) 1 else 0)
    result = 31 * result + (reservationId?.hashCode() ?: 0)
    result = 31 * result + (spotName?.hashCode() ?: 0)
    result = 31 * result + (reservationStatus?.hashCode() ?: 0)
    result = 31 * result + (isMyConfirmedReservation?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ClassComponent(scheduledClass=$scheduledClass, showSpots=$showSpots, showDate=$showDate, reservationId=$reservationId, spotName=$spotName, reservationStatus=$reservationStatus, isMyConfirmedReservation=$isMyConfirmedReservation)"
  }


}
