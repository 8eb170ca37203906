/*
 * Wires the assistant feature's object graph for Dagger. factory() returns a builder whose
 * create() takes an AssistantDataDependencies object and returns an AssistantComponentImpl. Its
 * constructor runs initialize once, which links repository adapters, use-case factories, mappers
 * and the two view-model factories into a chain of providers, and nothing is built until some
 * get() runs. Callers either read the overview and detail view-model providers or call inject,
 * which gives an AssistantActivity those same providers plus a configuration object and a newly
 * built ZendeskMigrationDelegate. Only the TextProvider binding is wrapped in a cache here.
 */
package com.telvinor.support.di;

import com.telvinor.android.common.TextProvider;
import com.telvinor.android.common.di.CommonModule_Companion_ProvideTextProviderFactory;
import com.telvinor.android.core.helpcenter.GetHelpCenterUrl;
import com.telvinor.android.core.helpcenter.GetHelpCenterUrl_Factory;
import com.telvinor.android.core.support.usecase.GetZendeskConfiguration;
import com.telvinor.android.core.support.usecase.GetZendeskConfiguration_Factory;
import com.telvinor.android.di.assistant.AssistantDataDependencies;
import com.telvinor.android.domain.analytics.respository.AssistantAnalyticsRepository;
import com.telvinor.android.domain.authentication.repositories.TokenRepository;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.country.usecase.GetCountry_Factory;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;
import com.telvinor.android.domain.language.repository.LanguageRepository;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.language.usecase.GetLanguage_Factory;
import com.telvinor.android.domain.legalurls.LegalUrlsRepository;
import com.telvinor.android.domain.personaldetails.repositories.PersonalDetailsRepository;
import com.telvinor.android.domain.personaldetails.usecase.GetPersonalDetails;
import com.telvinor.android.domain.personaldetails.usecase.GetPersonalDetails_Factory;
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository;
import com.telvinor.android.domain.support.chat.mapper.ZendeskPersonalDetailsMapper_Factory;
import com.telvinor.android.domain.support.chat.repository.ChatSessionRepository;
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession;
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession_Factory;
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession;
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession_Factory;
import com.telvinor.android.domain.user.repository.UserRepository;
import com.telvinor.android.usecase.GetAssistantContent;
import com.telvinor.android.usecase.GetAssistantContent_Factory;
import com.telvinor.android.usecase.GetTokenLegacy;
import com.telvinor.android.usecase.GetTokenLegacy_Factory;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.android.usecase.IsLoggedIn_Factory;
import com.telvinor.support.assistant.AssistantActivity;
import com.telvinor.support.assistant.AssistantActivity_MembersInjector;
import com.telvinor.support.assistant.analytics.AssistantAnalyticsInteractor;
import com.telvinor.support.assistant.analytics.AssistantAnalyticsInteractor_Factory;
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper;
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper_Factory;
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel;
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel_Factory;
import com.telvinor.support.assistant.screen.detail.mapper.AssistantDetailUiMapper_Factory;
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel;
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel_Factory;
import com.telvinor.support.assistant.screen.overview.mapper.AssistantOverviewUiMapper_Factory;
import com.telvinor.support.chat.ZendeskMigrationDelegate;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dagger.internal.Provider;

public final class DaggerAssistantComponent {
  private DaggerAssistantComponent() {
  }

  /**
   * Each call returns a new, stateless builder, so separate create() calls yield independent
   * components with their own provider fields.
   */
  public static AssistantComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AssistantComponent.Factory {
    @Override
    public AssistantComponent create(AssistantDataDependencies assistantDataDependencies) {
      // A null dependencies object fails at once with a NullPointerException here instead of
      // later, on the first get() that needs a repository.
      Preconditions.checkNotNull(assistantDataDependencies);
      return new AssistantComponentImpl(assistantDataDependencies);
    }
  }

  /**
   * Holds every provider built from one AssistantDataDependencies object. The fields are not final
   * because initialize, not the field declarations, assigns them, and they must all be set before
   * any getter or inject call is used.
   */
  private static final class AssistantComponentImpl implements AssistantComponent {
    private final AssistantDataDependencies assistantDataDependencies;

    private final AssistantComponentImpl assistantComponentImpl = this;

    /**
     * Repository provider fields such as this one are filled with the nested Provide...Provider
     * adapters, which read the dependencies object on every get(). The use-case fields are filled
     * with factories that take those adapters as inputs.
     */
    private Provider<CountryRepository> provideCountryRepositoryProvider;

    private Provider<GetCountry> getCountryProvider;

    private Provider<LanguageRepository> provideLanguageRepositoryProvider;

    private Provider<PersonalDetailsRepository> providePersonalDetailsRepositoryProvider;

    private Provider<UserRepository> provideUserFullNameRepositoryProvider;

    /**
     * This is the only binding wrapped in SingleCheck, so the first TextProvider created is reused
     * by every later get(). That includes both view models, through
     * assistantActionUiMapperProvider.
     */
    private Provider<TextProvider> provideTextProvider;

    private Provider<FeatureToggleRepository> provideFeatureToggleManagerProvider;

    private Provider<AssistantAnalyticsRepository> provideAssistantAnalyticsRepositoryProvider;

    private Provider<AssistantAnalyticsInteractor> assistantAnalyticsInteractorProvider;

    private Provider<AssistantActionUiMapper> assistantActionUiMapperProvider;

    private Provider<IsLoggedIn> isLoggedInProvider;

    private Provider<AssistantRepository> provideAssistantRepositoryProvider;

    private Provider<GetAssistantContent> getAssistantContentProvider;

    private Provider<LegalUrlsRepository> provideLegalUrlsRepositoryProvider;

    private Provider<GetHelpCenterUrl> getHelpCenterUrlProvider;

    private Provider<ChatSessionRepository> provideChatSessionRepositoryProvider;

    private Provider<GetLastChatSession> getLastChatSessionProvider;

    private Provider<UpdateLastChatSession> updateLastChatSessionProvider;

    private Provider<GetPersonalDetails> getPersonalDetailsProvider;

    private Provider<GetZendeskConfiguration> getZendeskConfigurationProvider;

    private Provider<GetLanguage> getLanguageProvider;

    /**
     * Returned as-is by getAssistantOverviewViewModelProvider and also injected into the activity.
     * No caching wrapper is applied, so reuse depends entirely on the callers.
     */
    private Provider<AssistantOverviewViewModel> assistantOverviewViewModelProvider;

    private Provider<TokenRepository> provideTokenRepositoryProvider;

    private Provider<GetTokenLegacy> getTokenLegacyProvider;

    private Provider<AssistantDetailViewModel> assistantDetailViewModelProvider;

    /**
     * The field is assigned before initialize runs because injectAssistantActivity reads the
     * field, while initialize works from the parameter.
     */
    private AssistantComponentImpl(AssistantDataDependencies assistantDataDependenciesParam) {
      this.assistantDataDependencies = assistantDataDependenciesParam;
      initialize(assistantDataDependenciesParam);

    }

    /**
     * Not backed by a field. Each call goes through the static factory methods directly and builds
     * a new messaging delegate, chat delegate and migration delegate, so each injected activity
     * gets its own set. Each factory method throws a NullPointerException if its module method
     * returns null.
     */
    private ZendeskMigrationDelegate zendeskMigrationDelegate(
        ) {
      return AssistantModule_Companion_ProvideZendeskMigrationDelegateFactory.provideZendeskMigrationDelegate(AssistantModule_Companion_ProvideZendeskMessagingDelegateFactory.provideZendeskMessagingDelegate(), AssistantModule_Companion_ProvideZendeskChatDelegateFactory.provideZendeskChatDelegate());
    }

    /**
     * Order matters: each field must be assigned before it is passed to a create() call, because
     * the factory keeps the reference it is given. Reading a field too early would hand it a null
     * provider, and the failure would appear only when get() is called later. The same
     * provideCountryRepositoryProvider object is shared by five use cases: GetCountry,
     * GetAssistantContent, GetHelpCenterUrl, GetZendeskConfiguration and GetTokenLegacy.
     */
    private void initialize(final AssistantDataDependencies assistantDataDependenciesParam) {
      this.provideCountryRepositoryProvider = new ProvideCountryRepositoryProvider(assistantDataDependenciesParam);
      this.getCountryProvider = GetCountry_Factory.create(provideCountryRepositoryProvider);
      this.provideAssistantRepositoryProvider = new ProvideAssistantRepositoryProvider(assistantDataDependenciesParam);
      this.provideLanguageRepositoryProvider = new ProvideLanguageRepositoryProvider(assistantDataDependenciesParam);
      this.getAssistantContentProvider = GetAssistantContent_Factory.create(provideAssistantRepositoryProvider, provideCountryRepositoryProvider, provideLanguageRepositoryProvider);
      this.provideLegalUrlsRepositoryProvider = new ProvideLegalUrlsRepositoryProvider(assistantDataDependenciesParam);
      this.getHelpCenterUrlProvider = GetHelpCenterUrl_Factory.create(provideCountryRepositoryProvider, provideLanguageRepositoryProvider, provideLegalUrlsRepositoryProvider);
      this.provideChatSessionRepositoryProvider = new ProvideChatSessionRepositoryProvider(assistantDataDependenciesParam);
      // GetLastChatSession and UpdateLastChatSession are both built on the same chat-session
      // repository provider, so they read and write through whatever repository the dependencies
      // object supplies.
      this.getLastChatSessionProvider = GetLastChatSession_Factory.create(provideChatSessionRepositoryProvider);
      this.updateLastChatSessionProvider = UpdateLastChatSession_Factory.create(provideChatSessionRepositoryProvider);
      this.providePersonalDetailsRepositoryProvider = new ProvidePersonalDetailsRepositoryProvider(assistantDataDependenciesParam);
      this.provideUserFullNameRepositoryProvider = new ProvideUserFullNameRepositoryProvider(assistantDataDependenciesParam);
      // The user repository provider feeds GetPersonalDetails here and IsLoggedIn further down, so
      // both use cases depend on provideUserFullNameRepository().
      this.getPersonalDetailsProvider = GetPersonalDetails_Factory.create(providePersonalDetailsRepositoryProvider, provideUserFullNameRepositoryProvider);
      this.provideFeatureToggleManagerProvider = new ProvideFeatureToggleManagerProvider(assistantDataDependenciesParam);
      // getPersonalDetailsProvider must already exist at this point, because
      // GetZendeskConfiguration takes it as a nested provider alongside the country and
      // feature-toggle providers and a mapper factory.
      this.getZendeskConfigurationProvider = GetZendeskConfiguration_Factory.create(getPersonalDetailsProvider, provideCountryRepositoryProvider, provideFeatureToggleManagerProvider, ZendeskPersonalDetailsMapper_Factory.create());
      this.getLanguageProvider = GetLanguage_Factory.create(provideLanguageRepositoryProvider);
      this.provideAssistantAnalyticsRepositoryProvider = new ProvideAssistantAnalyticsRepositoryProvider(assistantDataDependenciesParam);
      this.assistantAnalyticsInteractorProvider = AssistantAnalyticsInteractor_Factory.create(provideAssistantAnalyticsRepositoryProvider);
      // SingleCheck caches the first value it obtains from the wrapped factory. It does not lock,
      // so concurrent first calls might each build one before the value settles.
      this.provideTextProvider = SingleCheck.provider(CommonModule_Companion_ProvideTextProviderFactory.create());
      this.assistantActionUiMapperProvider = AssistantActionUiMapper_Factory.create(provideTextProvider, provideFeatureToggleManagerProvider);
      this.isLoggedInProvider = IsLoggedIn_Factory.create(provideUserFullNameRepositoryProvider);
      // The overview view model takes twelve inputs. Unlike the detail view model, it also needs
      // GetAssistantContent and the feature-toggle repository, and it does not take
      // GetTokenLegacy.
      this.assistantOverviewViewModelProvider = AssistantOverviewViewModel_Factory.create(getCountryProvider, getAssistantContentProvider, getHelpCenterUrlProvider, getLastChatSessionProvider, updateLastChatSessionProvider, getZendeskConfigurationProvider, getLanguageProvider, assistantAnalyticsInteractorProvider, AssistantOverviewUiMapper_Factory.create(), assistantActionUiMapperProvider, provideFeatureToggleManagerProvider, isLoggedInProvider);
      this.provideTokenRepositoryProvider = new ProvideTokenRepositoryProvider(assistantDataDependenciesParam);
      this.getTokenLegacyProvider = GetTokenLegacy_Factory.create(provideTokenRepositoryProvider, provideCountryRepositoryProvider, provideLanguageRepositoryProvider);
      // The detail view model takes eleven inputs and reuses most providers built for the
      // overview. Its one extra input is GetTokenLegacy, which is built just above from the token,
      // country and language repositories.
      this.assistantDetailViewModelProvider = AssistantDetailViewModel_Factory.create(getCountryProvider, getHelpCenterUrlProvider, getZendeskConfigurationProvider, getLastChatSessionProvider, updateLastChatSessionProvider, getTokenLegacyProvider, getLanguageProvider, assistantAnalyticsInteractorProvider, assistantActionUiMapperProvider, AssistantDetailUiMapper_Factory.create(), isLoggedInProvider);
    }

    @Override
    public void inject(AssistantActivity activity) {
      injectAssistantActivity(activity);
    }

    @Override
    public Provider<AssistantOverviewViewModel> getAssistantOverviewViewModelProvider() {
      return assistantOverviewViewModelProvider;
    }

    @Override
    public Provider<AssistantDetailViewModel> getAssistantDetailViewModelProvider() {
      return assistantDetailViewModelProvider;
    }

    /**
     * The activity receives providers instead of view models, so it decides when view models are
     * created. The configuration object is fetched from the dependencies object at injection time,
     * and a null value throws a NullPointerException before the migration delegate is built.
     */
    private AssistantActivity injectAssistantActivity(AssistantActivity instance) {
      AssistantActivity_MembersInjector.injectOverviewViewModelProvider(instance, assistantOverviewViewModelProvider);
      AssistantActivity_MembersInjector.injectDetailViewModelProvider(instance, assistantDetailViewModelProvider);
      AssistantActivity_MembersInjector.injectTakeawayConfiguration(instance, Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideTakeawayConfiguration()));
      AssistantActivity_MembersInjector.injectZendeskMigrationDelegate(instance, zendeskMigrationDelegate());
      return instance;
    }

    /**
     * Forwards to provideCountryRepository() on every get() without caching.
     * checkNotNullFromComponent turns a null return into a NullPointerException, so a dependency
     * that returns null fails at the point of lookup. The other nested adapters below follow the
     * same pattern for their own repository methods.
     */
    private static final class ProvideCountryRepositoryProvider implements Provider<CountryRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideCountryRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public CountryRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideCountryRepository());
      }
    }

    /**
     * Supplies the language repository used by GetAssistantContent, GetHelpCenterUrl, GetLanguage
     * and GetTokenLegacy, and asks the dependencies object again on each get().
     */
    private static final class ProvideLanguageRepositoryProvider implements Provider<LanguageRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideLanguageRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public LanguageRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideLanguageRepository());
      }
    }

    private static final class ProvidePersonalDetailsRepositoryProvider implements Provider<PersonalDetailsRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvidePersonalDetailsRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public PersonalDetailsRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.providePersonalDetailsRepository());
      }
    }

    /**
     * Despite its name, this adapter returns the UserRepository from
     * provideUserFullNameRepository(), which backs both GetPersonalDetails and IsLoggedIn.
     */
    private static final class ProvideUserFullNameRepositoryProvider implements Provider<UserRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideUserFullNameRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideUserFullNameRepository());
      }
    }

    /**
     * The feature-toggle repository is consumed in three places: GetZendeskConfiguration,
     * AssistantActionUiMapper and the overview view model.
     */
    private static final class ProvideFeatureToggleManagerProvider implements Provider<FeatureToggleRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideFeatureToggleManagerProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public FeatureToggleRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideFeatureToggleManager());
      }
    }

    private static final class ProvideAssistantAnalyticsRepositoryProvider implements Provider<AssistantAnalyticsRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideAssistantAnalyticsRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public AssistantAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideAssistantAnalyticsRepository());
      }
    }

    /**
     * Read only by GetAssistantContent, so only the overview view model reaches this repository.
     */
    private static final class ProvideAssistantRepositoryProvider implements Provider<AssistantRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideAssistantRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public AssistantRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideAssistantRepository());
      }
    }

    private static final class ProvideLegalUrlsRepositoryProvider implements Provider<LegalUrlsRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideLegalUrlsRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public LegalUrlsRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideLegalUrlsRepository());
      }
    }

    /**
     * Both chat-session use cases draw from this adapter, and each of their get() calls triggers a
     * new provideChatSessionRepository() call.
     */
    private static final class ProvideChatSessionRepositoryProvider implements Provider<ChatSessionRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideChatSessionRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public ChatSessionRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideChatSessionRepository());
      }
    }

    /**
     * Used only by GetTokenLegacy, so only the detail view model reaches the token repository.
     */
    private static final class ProvideTokenRepositoryProvider implements Provider<TokenRepository> {
      private final AssistantDataDependencies assistantDataDependencies;

      ProvideTokenRepositoryProvider(AssistantDataDependencies assistantDataDependencies) {
        this.assistantDataDependencies = assistantDataDependencies;
      }

      @Override
      public TokenRepository get() {
        return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideTokenRepository());
      }
    }
  }
}
