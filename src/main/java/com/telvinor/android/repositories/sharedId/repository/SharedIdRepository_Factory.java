/*
 * Builds SharedIdRepository objects from a data source provider. create wraps the given provider
 * in a new factory, and get asks that provider for a data source at call time and passes it to
 * newInstance, so each call yields a new repository.
 */
package com.telvinor.android.repositories.sharedId.repository;

import com.telvinor.android.repositories.sharedId.datasource.SharedIdDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedIdRepository_Factory implements Factory<SharedIdRepository> {
  private final Provider<SharedIdDataSource> sharedIdDataSourceProvider;

  public SharedIdRepository_Factory(Provider<SharedIdDataSource> sharedIdDataSourceProvider) {
    this.sharedIdDataSourceProvider = sharedIdDataSourceProvider;
  }

  @Override
  public SharedIdRepository get() {
    return newInstance(sharedIdDataSourceProvider.get());
  }

  public static SharedIdRepository_Factory create(
      Provider<SharedIdDataSource> sharedIdDataSourceProvider) {
    return new SharedIdRepository_Factory(sharedIdDataSourceProvider);
  }

  public static SharedIdRepository newInstance(SharedIdDataSource sharedIdDataSource) {
    return new SharedIdRepository(sharedIdDataSource);
  }
}
