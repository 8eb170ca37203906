/*
 * Sets the dependencies of an already constructed PromotionsViewModel by assigning fields, as a
 * Dagger MembersInjector. The nine javax.inject Providers are captured up front, either directly
 * or through the static create method. injectMembers then calls get() on every provider once and
 * hands each result to a setter. Three values go to base class members through
 * BaseViewModel_MembersInjector, and the other six go to PromotionsViewModel's own fields through
 * the static inject methods here, which write those fields directly. The view model must already
 * exist when injectMembers runs, so none of these fields are set by this class while its
 * constructor runs.
 */
package com.telvinor.android.promotions;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.promotions.usecase.GetPromotionSchedule;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.domain.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, and no dependency is fetched until injectMembers. A provider that fails
 * therefore surfaces at injection time, not when the injector is built.
 */
public final class PromotionsViewModel_MembersInjector implements MembersInjector<PromotionsViewModel> {
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<GetPromotions> getPromotionsProvider;

  private final Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

  private final Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

  private final Provider<GetPromotionSchedule> getPromotionsScheduleProvider;

  private final Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider;

  private final Provider<CampaignUiMapper> campaignUiMapperProvider;

  /**
   * Only stores the providers without calling them. Argument order is checked by the compiler
   * here, because all nine provider types differ.
   */
  public PromotionsViewModel_MembersInjector(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<GetPromotions> getPromotionsProvider,
      Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider,
      Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider,
      Provider<GetPromotionSchedule> getPromotionsScheduleProvider,
      Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider,
      Provider<CampaignUiMapper> campaignUiMapperProvider) {
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.getPromotionsProvider = getPromotionsProvider;
    this.getNewsletterSubscriptionProvider = getNewsletterSubscriptionProvider;
    this.getNewsletterOptInStateProvider = getNewsletterOptInStateProvider;
    this.getPromotionsScheduleProvider = getPromotionsScheduleProvider;
    this.getHasDismissedPromotionProvider = getHasDismissedPromotionProvider;
    this.campaignUiMapperProvider = campaignUiMapperProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers; the providers are forwarded to the constructor unchanged.
   */
  public static MembersInjector<PromotionsViewModel> create(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<GetPromotions> getPromotionsProvider,
      Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider,
      Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider,
      Provider<GetPromotionSchedule> getPromotionsScheduleProvider,
      Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider,
      Provider<CampaignUiMapper> campaignUiMapperProvider) {
    return new PromotionsViewModel_MembersInjector(analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getPromotionsScheduleProvider, getHasDismissedPromotionProvider, campaignUiMapperProvider);
  }

  @Override
  public void injectMembers(PromotionsViewModel instance) {
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    injectGetPromotions(instance, getPromotionsProvider.get());
    injectGetNewsletterSubscription(instance, getNewsletterSubscriptionProvider.get());
    injectGetNewsletterOptInState(instance, getNewsletterOptInStateProvider.get());
    injectGetPromotionsSchedule(instance, getPromotionsScheduleProvider.get());
    injectGetHasDismissedPromotion(instance, getHasDismissedPromotionProvider.get());
    injectCampaignUiMapper(instance, campaignUiMapperProvider.get());
  }

  /**
   * These static setters write straight to PromotionsViewModel fields, so those fields must stay
   * visible within this package; making one private or renaming it breaks compilation here. Being
   * public and static, they let other code set a single field without any provider, and they do no
   * null check.
   */
  public static void injectGetPromotions(PromotionsViewModel instance, GetPromotions getPromotions) {
    instance.getPromotions = getPromotions;
  }

  public static void injectGetNewsletterSubscription(PromotionsViewModel instance,
      GetNewsletterSubscription getNewsletterSubscription) {
    instance.getNewsletterSubscription = getNewsletterSubscription;
  }

  public static void injectGetNewsletterOptInState(PromotionsViewModel instance,
      GetNewsletterOptInState getNewsletterOptInState) {
    instance.getNewsletterOptInState = getNewsletterOptInState;
  }

  public static void injectGetPromotionsSchedule(PromotionsViewModel instance,
      GetPromotionSchedule getPromotionsSchedule) {
    instance.getPromotionsSchedule = getPromotionsSchedule;
  }

  public static void injectGetHasDismissedPromotion(PromotionsViewModel instance,
      GetHasDismissedPromotion getHasDismissedPromotion) {
    instance.getHasDismissedPromotion = getHasDismissedPromotion;
  }

  public static void injectCampaignUiMapper(PromotionsViewModel instance,
      CampaignUiMapper campaignUiMapper) {
    instance.campaignUiMapper = campaignUiMapper;
  }
}
