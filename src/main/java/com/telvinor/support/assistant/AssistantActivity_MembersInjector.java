/*
 * Fills an AssistantActivity's injectable fields from four Dagger providers. The constructor or
 * create() stores the providers, and injectMembers then sets each field through its own static
 * helper. The two view-model fields get the providers themselves, so when and how often a view
 * model is built is left to the activity. The configuration and the migration delegate are fetched
 * once, during injection.
 */
package com.telvinor.support.assistant;

import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration;
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel;
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel;
import com.telvinor.support.chat.ZendeskMigrationDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities, because it holds only the four providers and
 * keeps no per-activity state.
 */
public final class AssistantActivity_MembersInjector implements MembersInjector<AssistantActivity> {
  private final Provider<AssistantOverviewViewModel> overviewViewModelProvider;

  private final Provider<AssistantDetailViewModel> detailViewModelProvider;

  private final Provider<TakeawayConfiguration> takeawayConfigurationProvider;

  private final Provider<ZendeskMigrationDelegate> zendeskMigrationDelegateProvider;

  public AssistantActivity_MembersInjector(
      Provider<AssistantOverviewViewModel> overviewViewModelProvider,
      Provider<AssistantDetailViewModel> detailViewModelProvider,
      Provider<TakeawayConfiguration> takeawayConfigurationProvider,
      Provider<ZendeskMigrationDelegate> zendeskMigrationDelegateProvider) {
    this.overviewViewModelProvider = overviewViewModelProvider;
    this.detailViewModelProvider = detailViewModelProvider;
    this.takeawayConfigurationProvider = takeawayConfigurationProvider;
    this.zendeskMigrationDelegateProvider = zendeskMigrationDelegateProvider;
  }

  public static MembersInjector<AssistantActivity> create(
      Provider<AssistantOverviewViewModel> overviewViewModelProvider,
      Provider<AssistantDetailViewModel> detailViewModelProvider,
      Provider<TakeawayConfiguration> takeawayConfigurationProvider,
      Provider<ZendeskMigrationDelegate> zendeskMigrationDelegateProvider) {
    return new AssistantActivity_MembersInjector(overviewViewModelProvider, detailViewModelProvider, takeawayConfigurationProvider, zendeskMigrationDelegateProvider);
  }

  @Override
  public void injectMembers(AssistantActivity instance) {
    // The view-model providers are handed over without calling get(), so no view model is created
    // during injection.
    injectOverviewViewModelProvider(instance, overviewViewModelProvider);
    injectDetailViewModelProvider(instance, detailViewModelProvider);
    // Calling get() here means a failure while building the configuration or the migration
    // delegate shows up during injection rather than at first use.
    injectTakeawayConfiguration(instance, takeawayConfigurationProvider.get());
    injectZendeskMigrationDelegate(instance, zendeskMigrationDelegateProvider.get());
  }

  public static void injectOverviewViewModelProvider(AssistantActivity instance,
      Provider<AssistantOverviewViewModel> overviewViewModelProvider) {
    // The field is assigned directly, so AssistantActivity must keep these fields non-private and
    // visible from this package.
    instance.overviewViewModelProvider = overviewViewModelProvider;
  }

  public static void injectDetailViewModelProvider(AssistantActivity instance,
      Provider<AssistantDetailViewModel> detailViewModelProvider) {
    instance.detailViewModelProvider = detailViewModelProvider;
  }

  public static void injectTakeawayConfiguration(AssistantActivity instance,
      TakeawayConfiguration takeawayConfiguration) {
    instance.takeawayConfiguration = takeawayConfiguration;
  }

  public static void injectZendeskMigrationDelegate(AssistantActivity instance,
      ZendeskMigrationDelegate zendeskMigrationDelegate) {
    instance.zendeskMigrationDelegate = zendeskMigrationDelegate;
  }
}
