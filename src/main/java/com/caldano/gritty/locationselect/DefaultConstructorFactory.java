/*
 * Hands out one shared factory whose get() builds a new SelectedItemScroller on every call.
 */
package com.caldano.gritty.locationselect;

import dagger.internal.Factory;

public final class DefaultConstructorFactory implements Factory<SelectedItemScroller> {
  @Override
  public SelectedItemScroller get() {
    return newInstance();
  }

  public static DefaultConstructorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedItemScroller newInstance() {
    // Calls the no-argument constructor, so the scroller needs no dependencies.
    return new SelectedItemScroller();
  }

  /**
   * The holder class delays creating INSTANCE until create() first touches it, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final DefaultConstructorFactory INSTANCE = new DefaultConstructorFactory();
  }
}
