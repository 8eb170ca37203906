/*
 * Builds SplashViewModel objects for Dagger through its Factory interface. The constructor and
 * create keep twenty javax.inject.Provider references. Each get call resolves all of them, passes
 * the first sixteen values to newInstance, which runs the SplashViewModel constructor, and then
 * gives the last four values to BaseViewModel_MembersInjector. The factory's only state is these
 * final provider fields, so each get call builds a new SplashViewModel from whatever the providers
 * return at that moment.
 */
package com.telvinor.android.core.splash;

import com.telvinor.android.analytics.AnalyticsOrderModeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.braze.BrazeInitializer;
import com.telvinor.android.braze.usecase.GetBrazeEnabled;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.common.getfeedback.GetFeedbackManager;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.dinein.repository.UserFlagRepository;
import com.telvinor.android.domain.feedback.usecase.GetFeedbackForm;
import com.telvinor.android.domain.paymentmethod.usecase.LoadPaymentMethods;
import com.telvinor.android.domain.user.repository.UserRepository;
import com.telvinor.android.optimizely.FeatureSourceInitializer;
import com.telvinor.android.optimizely.feature.FeatureSource;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.sharedId.repository.SharedIdRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.usecase.GetOrderMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Each field holds a provider, not a resolved value, so the splash dependencies are resolved
   * lazily, once per get call. The fields from here through sharedIdsRepositoryProvider feed the
   * SplashViewModel constructor in declaration order.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetFeedbackForm> getFeedbackFormProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<UserFlagRepository> userFlagRepositoryProvider;

  /**
   * Holds a ClientIdsRepository even though the field is named clientRepositoryProvider. It fills
   * the seventh constructor argument.
   */
  private final Provider<ClientIdsRepository> clientRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider;

  private final Provider<GetFeedbackManager> getFeedbackManagerProvider;

  /**
   * Holds a CoroutineContextProvider despite the dispatchers name. It is the eleventh constructor
   * argument.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetBrazeEnabled> getBrazeEnabledProvider;

  private final Provider<BrazeInitializer> brazeInitializerProvider;

  /**
   * The initializer and the FeatureSource on the next field come from two separate providers. get
   * resolves both independently, and the initializer's value is passed immediately before the
   * source.
   */
  private final Provider<FeatureSourceInitializer> featureSourceInitializerProvider;

  private final Provider<FeatureSource> featureSourceProvider;

  /**
   * Supplies a SharedIdRepository under the plural name sharedIdsRepositoryProvider. It is the
   * sixteenth and last constructor argument.
   */
  private final Provider<SharedIdRepository> sharedIdsRepositoryProvider;

  /**
   * This field and the next three are never passed to the constructor. get uses them only in the
   * BaseViewModel_MembersInjector calls after construction.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  /**
   * Only stores the twenty providers and resolves none of them. create forwards its arguments to
   * this constructor by position, so a new dependency must go at the same position in create, in
   * this parameter list and in newInstance.
   */
  public SplashViewModel_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetFeedbackForm> getFeedbackFormProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<UserFlagRepository> userFlagRepositoryProvider,
      Provider<ClientIdsRepository> clientRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider,
      Provider<GetFeedbackManager> getFeedbackManagerProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetBrazeEnabled> getBrazeEnabledProvider,
      Provider<BrazeInitializer> brazeInitializerProvider,
      Provider<FeatureSourceInitializer> featureSourceInitializerProvider,
      Provider<FeatureSource> featureSourceProvider,
      Provider<SharedIdRepository> sharedIdsRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getFeedbackFormProvider = getFeedbackFormProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.userFlagRepositoryProvider = userFlagRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsOrderModeMapperProvider = analyticsOrderModeMapperProvider;
    this.getFeedbackManagerProvider = getFeedbackManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getBrazeEnabledProvider = getBrazeEnabledProvider;
    this.brazeInitializerProvider = brazeInitializerProvider;
    this.featureSourceInitializerProvider = featureSourceInitializerProvider;
    this.featureSourceProvider = featureSourceProvider;
    this.sharedIdsRepositoryProvider = sharedIdsRepositoryProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.selectItemAnalyticsRepositoryProvider = selectItemAnalyticsRepositoryProvider;
  }

  /**
   * Resolves every dependency when the view model is requested, not when the factory is built.
   * Whether instances are shared between calls depends on each provider's own binding.
   */
  @Override
  public SplashViewModel get() {
    // Calls Provider.get sixteen times, in this order, before the object exists. An exception from
    // any provider leaves get with no instance built. A null provider fails at this point with a
    // NullPointerException.
    SplashViewModel instance = newInstance(countryRepositoryProvider.get(), languageRepositoryProvider.get(), getOrderModeProvider.get(), getFeedbackFormProvider.get(), loadPaymentMethodsProvider.get(), userFlagRepositoryProvider.get(), clientRepositoryProvider.get(), userRepositoryProvider.get(), analyticsOrderModeMapperProvider.get(), getFeedbackManagerProvider.get(), dispatchersProvider.get(), getBrazeEnabledProvider.get(), brazeInitializerProvider.get(), featureSourceInitializerProvider.get(), featureSourceProvider.get(), sharedIdsRepositoryProvider.get());
    // The BaseViewModel members are injected only after the SplashViewModel constructor has
    // finished. As a result, the constructor does not receive these four values from this factory.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // The returned object carries its sixteen constructor dependencies plus the four injected
    // members.
    return instance;
  }

  /**
   * Static entry point that wraps the twenty providers in a new factory without inspecting them. A
   * faulty provider is noticed only when get later calls it.
   */
  public static SplashViewModel_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetFeedbackForm> getFeedbackFormProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<UserFlagRepository> userFlagRepositoryProvider,
      Provider<ClientIdsRepository> clientRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider,
      Provider<GetFeedbackManager> getFeedbackManagerProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetBrazeEnabled> getBrazeEnabledProvider,
      Provider<BrazeInitializer> brazeInitializerProvider,
      Provider<FeatureSourceInitializer> featureSourceInitializerProvider,
      Provider<FeatureSource> featureSourceProvider,
      Provider<SharedIdRepository> sharedIdsRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    return new SplashViewModel_Factory(countryRepositoryProvider, languageRepositoryProvider, getOrderModeProvider, getFeedbackFormProvider, loadPaymentMethodsProvider, userFlagRepositoryProvider, clientRepositoryProvider, userRepositoryProvider, analyticsOrderModeMapperProvider, getFeedbackManagerProvider, dispatchersProvider, getBrazeEnabledProvider, brazeInitializerProvider, featureSourceInitializerProvider, featureSourceProvider, sharedIdsRepositoryProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider);
  }

  /**
   * Builds a SplashViewModel directly from resolved values and performs no member injection. An
   * object created here instead of through get has not been given the four BaseViewModel members
   * by this class.
   */
  public static SplashViewModel newInstance(CountryRepository countryRepository,
      LanguageRepository languageRepository, GetOrderMode getOrderMode,
      GetFeedbackForm getFeedbackForm, LoadPaymentMethods loadPaymentMethods,
      UserFlagRepository userFlagRepository, ClientIdsRepository clientRepository,
      UserRepository userRepository, AnalyticsOrderModeMapper analyticsOrderModeMapper,
      GetFeedbackManager getFeedbackManager, CoroutineContextProvider dispatchers,
      GetBrazeEnabled getBrazeEnabled, BrazeInitializer brazeInitializer,
      FeatureSourceInitializer featureSourceInitializer, FeatureSource featureSource,
      SharedIdRepository sharedIdsRepository) {
    return new SplashViewModel(countryRepository, languageRepository, getOrderMode, getFeedbackForm, loadPaymentMethods, userFlagRepository, clientRepository, userRepository, analyticsOrderModeMapper, getFeedbackManager, dispatchers, getBrazeEnabled, brazeInitializer, featureSourceInitializer, featureSource, sharedIdsRepository);
  }
}
