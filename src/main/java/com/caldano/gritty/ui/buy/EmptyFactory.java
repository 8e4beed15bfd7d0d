/*
 * Supplies PaymentRepositoryFactory objects, which need no dependencies. create() returns one
 * shared factory kept in a lazily loaded holder class, while every get() builds a fresh
 * PaymentRepositoryFactory.
 */
package com.caldano.gritty.ui.buy;

import dagger.internal.Factory;

public final class EmptyFactory implements Factory<PaymentRepositoryFactory> {
  @Override
  public PaymentRepositoryFactory get() {
    return newInstance();
  }

  public static EmptyFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PaymentRepositoryFactory newInstance() {
    return new PaymentRepositoryFactory();
  }

  private static final class SingletonHolder {
    private static final EmptyFactory INSTANCE = new EmptyFactory();
  }
}
