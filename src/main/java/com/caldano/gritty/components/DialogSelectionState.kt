/*
 * Models the selection state of a dialog as a closed hierarchy of singleton objects, where
 * SelectedState groups the region, location and deselected cases apart from UnselectedState.
 * Because each object runs its parents' init blocks first, creating SelectedRegionState logs three
 * times.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2 as Logger

public sealed class DialogSelectionState {
    init {
        Logger.logCreate()
    }

    public sealed class SelectedState : DialogSelectionState() {
        init {
            Logger.logCreate()
        }

        public object SelectedRegionState : SelectedState() {
            init {
                Logger.logCreate()
            }
        }

        public object SelectedLocationState : SelectedState() {
            init {
                Logger.logCreate()
            }
        }

        /**
         * DeselectedState is a subtype of SelectedState, so an `is SelectedState` check matches
         * it, while UnselectedState does not.
         */
        public object DeselectedState : SelectedState() {
            init {
                Logger.logCreate()
            }
        }
    }

    public object UnselectedState : DialogSelectionState() {
        init {
            Logger.logCreate()
        }
    }
}
