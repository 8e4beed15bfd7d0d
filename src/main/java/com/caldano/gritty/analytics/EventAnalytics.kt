package com.caldano.gritty.analytics

/**
 * track events for analytics
 */
interface EventAnalytics {

    /**
     * Records a completed flow. No extra data goes with the event.
     */
    fun trackSuccess(event: SuccessEvent)

    /**
     * track a tap by the user
     *
     * @param event tapped element
     * @param data optional key/value pair sent with the event
     */
    fun userTapped(event: TapEvent, data: AnalyticsData? = null)

    /**
     * The name some screens call [userTapped] by when they send data.
     */
    fun userTappedWithData(event: TapEvent, data: AnalyticsData?) = userTapped(event, data)

    /**
     * ViewEventLogger calls this on each resume, so one screen can be counted many times.
     */
    fun trackViewed(event: ViewEvent)

    /**
     * turn data collection on or off
     * @param enabled enabled
     */
    fun setCollectionEnabled(enabled: Boolean)
}
