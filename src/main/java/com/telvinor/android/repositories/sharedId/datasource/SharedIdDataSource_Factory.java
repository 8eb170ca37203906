/*
 * Supplies SharedIdDataSource instances: create returns one shared factory held in a lazily loaded
 * holder class, while get and newInstance build a fresh data source on every call.
 */
package com.telvinor.android.repositories.sharedId.datasource;

import dagger.internal.Factory;

public final class SharedIdDataSource_Factory implements Factory<SharedIdDataSource> {
  @Override
  public SharedIdDataSource get() {
    return newInstance();
  }

  public static SharedIdDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedIdDataSource newInstance() {
    return new SharedIdDataSource();
  }

  private static final class InstanceHolder {
    private static final SharedIdDataSource_Factory INSTANCE = new SharedIdDataSource_Factory();
  }
}
