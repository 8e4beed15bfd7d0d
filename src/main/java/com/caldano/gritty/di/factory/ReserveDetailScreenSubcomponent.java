package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.SpotMapFragment;

public interface ReserveDetailScreenSubcomponent extends dagger.android.b<SpotMapFragment> {
    /**
     * Builder takes the same SpotMapFragment type argument as the enclosing interface.
     */
    public interface Builder extends dagger.android.b.a_2<SpotMapFragment> {
    }
}
