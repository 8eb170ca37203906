/*
 * Fills four fields of a ContactSupportFragment from injected providers. The constructor captures
 * one provider per dependency. Each call to injectMembers asks every provider for a value once and
 * writes it through the matching static inject method. The order is view model factory, text
 * provider, configuration, then migration delegate. The static methods assign the fragment's
 * fields directly, so those fields must stay visible to this package.
 */
package com.telvinor.support;

import androidx.lifecycle.ViewModelProvider;

import com.telvinor.android.common.TextProvider;
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration;
import com.telvinor.support.chat.ZendeskMigrationDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactSupportFragment_MembersInjector implements MembersInjector<ContactSupportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TextProvider> textProvider;

  private final Provider<TakeawayConfiguration> takeawayConfigurationProvider;

  private final Provider<ZendeskMigrationDelegate> zendeskMigrationDelegateProvider;

  /**
   * Providers are stored rather than values, so nothing is resolved until injectMembers runs.
   */
  public ContactSupportFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TextProvider> textProvider,
      Provider<TakeawayConfiguration> takeawayConfigurationProvider,
      Provider<ZendeskMigrationDelegate> zendeskMigrationDelegateProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.textProvider = textProvider;
    this.takeawayConfigurationProvider = takeawayConfigurationProvider;
    this.zendeskMigrationDelegateProvider = zendeskMigrationDelegateProvider;
  }

  /**
   * Does the same as calling the constructor and returns the result as the MembersInjector
   * interface.
   */
  public static MembersInjector<ContactSupportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TextProvider> textProvider,
      Provider<TakeawayConfiguration> takeawayConfigurationProvider,
      Provider<ZendeskMigrationDelegate> zendeskMigrationDelegateProvider) {
    return new ContactSupportFragment_MembersInjector(viewModelFactoryProvider, textProvider, takeawayConfigurationProvider, zendeskMigrationDelegateProvider);
  }

  /**
   * Calling this again on the same fragment overwrites all four fields with whatever the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(ContactSupportFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTextProvider(instance, textProvider.get());
    injectTakeawayConfiguration(instance, takeawayConfigurationProvider.get());
    injectZendeskMigrationDelegate(instance, zendeskMigrationDelegateProvider.get());
  }

  /**
   * Public and static so a field can be set from a value already in hand, without a provider or an
   * injector instance.
   */
  public static void injectViewModelFactory(ContactSupportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTextProvider(ContactSupportFragment instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectTakeawayConfiguration(ContactSupportFragment instance,
      TakeawayConfiguration takeawayConfiguration) {
    instance.takeawayConfiguration = takeawayConfiguration;
  }

  public static void injectZendeskMigrationDelegate(ContactSupportFragment instance,
      ZendeskMigrationDelegate zendeskMigrationDelegate) {
    instance.zendeskMigrationDelegate = zendeskMigrationDelegate;
  }
}
