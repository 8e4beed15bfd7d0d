package com.caldano.gritty.repository.models

/**
 * A class's layout: pick-a-spot, first come first served, or any other format the API sends.
 */
enum class LayoutFormat {
    PAS,
    FCFS,
    OTHER
}
