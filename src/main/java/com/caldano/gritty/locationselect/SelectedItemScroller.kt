package com.caldano.gritty.locationselect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.components.RegionSelectComponent
import com.caldano.gritty.util.logging.Logger2 as Analytics
import lib.components.adapter.Component
import javax.inject.Inject

class SelectedItemScroller @Inject constructor() {
    init { Analytics.logCreate() }
    fun scrollToSelected(
        priorComponents: List<Component>,
        currentComponents: List<Component>,
        recyclerView: RecyclerView,
        smoothScroller: LinearSmoothScroller
    ) {
        Analytics.logDebug()

        // If we have a selection, find the position of that selection
        val currentPosition = currentComponents.indexOfFirst {
            (it as? RegionSelectComponent)?.isSelected == true
        }
        // indexOfFirst gives -1 when no selected RegionSelectComponent exists, so two lists with
        // no selection compare equal.
        val priorPosition = priorComponents.indexOfFirst {
            (it as? RegionSelectComponent)?.isSelected == true
        }
        // If the selected position hasn't changed, no scroll
        if(currentPosition == priorPosition) { return }

        // Otherwise, scroll to the selected item if it's not fully visible
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Scrolls only when the selection sits at or past the last fully visible row. With rows
        // 0–5 fully visible, selecting 5 or 8 scrolls but 2 does not.
        if(layoutManager.findLastCompletelyVisibleItemPosition() <= currentPosition) {
            smoothScroller.targetPosition = currentPosition
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }
}
