/*
 * Builds the assistant data dependency graph from five parent components and hands out
 * repositories from it. The factory checks every parent for null and then constructs
 * AssistantDataComponentImpl, whose constructor stores outerDependencies and then wires the
 * provider chain in initialize. The assistant and chat-session repositories come from that chain
 * and are cached per component instance. Each other accessor forwards to outerDependencies on
 * every call and rejects a null answer. The providers must exist before any accessor is called,
 * which the constructor ensures by calling initialize last.
 */
package com.telvinor.android.di.assistant;

import com.telvinor.android.bff.di.BffComponent;
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration;
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource;
import com.telvinor.android.data.assistant.mapper.AssistantContactActionsDataMapper_Factory;
import com.telvinor.android.data.assistant.mapper.AssistantContactReasonsDataMapper;
import com.telvinor.android.data.assistant.mapper.AssistantContactReasonsDataMapper_Factory;
import com.telvinor.android.data.assistant.mapper.AssistantDataMapper;
import com.telvinor.android.data.assistant.mapper.AssistantDataMapper_Factory;
import com.telvinor.android.data.assistant.repositories.AssistantRepositoryImpl;
import com.telvinor.android.data.assistant.repositories.AssistantRepositoryImpl_Factory;
import com.telvinor.android.data.chat.datasource.ChatSessionLocalDataSource;
import com.telvinor.android.data.chat.mapper.ChatSessionDataMapper_Factory;
import com.telvinor.android.data.chat.repository.ChatSessionRepositoryImpl;
import com.telvinor.android.data.chat.repository.ChatSessionRepositoryImpl_Factory;
import com.telvinor.android.di.base.BaseComponent;
import com.telvinor.android.di.outer.BffOuterDependencies;
import com.telvinor.android.di.outer.OuterDependencies;
import com.telvinor.android.domain.analytics.respository.AssistantAnalyticsRepository;
import com.telvinor.android.domain.analytics.respository.CommonAnalyticsRepository;
import com.telvinor.android.domain.authentication.repositories.TokenRepository;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.experiments.repository.ExperimentRepository;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;
import com.telvinor.android.domain.language.repository.LanguageRepository;
import com.telvinor.android.domain.legalurls.LegalUrlsRepository;
import com.telvinor.android.domain.personaldetails.repositories.PersonalDetailsRepository;
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository;
import com.telvinor.android.domain.support.chat.repository.ChatSessionRepository;
import com.telvinor.android.domain.user.repository.UserRepository;
import com.telvinor.android.local.di.LocalComponent;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dagger.internal.Provider;

public final class DaggerAssistantDataComponent {
  private DaggerAssistantDataComponent() {
  }

  /**
   * Each call returns a new factory, and each create call on it yields an independent graph with
   * its own cached repositories.
   */
  public static AssistantDataComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AssistantDataComponent.Factory {
    @Override
    public AssistantDataComponent create(BaseComponent baseComponent,
        OuterDependencies outerDependencies, BffOuterDependencies bffOuterDependencies,
        BffComponent bffComponent, LocalComponent localComponent) {
      // All five parents are checked up front, so a null argument fails here with a
      // NullPointerException rather than later inside a provider.
      Preconditions.checkNotNull(baseComponent);
      Preconditions.checkNotNull(outerDependencies);
      Preconditions.checkNotNull(bffOuterDependencies);
      Preconditions.checkNotNull(bffComponent);
      Preconditions.checkNotNull(localComponent);
      return new AssistantDataComponentImpl(baseComponent, outerDependencies, bffOuterDependencies, bffComponent, localComponent);
    }
  }

  private static final class AssistantDataComponentImpl implements AssistantDataComponent {
    /**
     * Kept because every forwarding accessor reads it on each call; the bff and local components
     * are captured instead by the two source providers built in initialize.
     */
    private final OuterDependencies outerDependencies;

    private final AssistantDataComponentImpl assistantDataComponentImpl = this;

    private Provider<AssistantRemoteDataSource> assistantRemoteDataSourceProvider;

    private Provider<AssistantDataMapper> assistantDataMapperProvider;

    private Provider<AssistantContactReasonsDataMapper> assistantContactReasonsDataMapperProvider;

    private Provider<AssistantRepositoryImpl> assistantRepositoryImplProvider;

    /**
     * The assistant repository typed as the domain interface; it is set by initialize and read by
     * provideAssistantRepository.
     */
    private Provider<AssistantRepository> bindAssistantRepositoryProvider;

    private Provider<ChatSessionLocalDataSource> chatSessionLocalDataSourceProvider;

    private Provider<ChatSessionRepositoryImpl> chatSessionRepositoryImplProvider;

    private Provider<ChatSessionRepository> bindChatSessionRepositoryProvider;

    private AssistantDataComponentImpl(BaseComponent baseComponent,
        OuterDependencies outerDependenciesParam, BffOuterDependencies bffOuterDependencies,
        BffComponent bffComponent, LocalComponent localComponent) {
      this.outerDependencies = outerDependenciesParam;
      initialize(baseComponent, outerDependenciesParam, bffOuterDependencies, bffComponent, localComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BaseComponent baseComponent,
        final OuterDependencies outerDependenciesParam,
        final BffOuterDependencies bffOuterDependencies, final BffComponent bffComponent,
        final LocalComponent localComponent) {
      // Order matters: each provider is created before it is passed into the next factory, so the
      // data source and mappers come first and the repository after them.
      this.assistantRemoteDataSourceProvider = new AssistantRemoteDataSourceProvider(bffComponent);
      // The contact reasons mapper is built over a contact actions mapper factory that takes no
      // dependencies, and is itself handed to the assistant data mapper below.
      this.assistantContactReasonsDataMapperProvider = AssistantContactReasonsDataMapper_Factory.create(AssistantContactActionsDataMapper_Factory.create());
      this.assistantDataMapperProvider = AssistantDataMapper_Factory.create(assistantContactReasonsDataMapperProvider);
      this.assistantRepositoryImplProvider = AssistantRepositoryImpl_Factory.create(assistantRemoteDataSourceProvider, assistantDataMapperProvider);
      // SingleCheck keeps the first repository it obtains and returns it on later calls, so
      // provideAssistantRepository yields one instance per component; the raw Provider cast lets
      // the implementation provider stand for the interface type, and the unchecked warning it
      // causes is what the annotation on initialize suppresses.
      this.bindAssistantRepositoryProvider = SingleCheck.provider((Provider) assistantRepositoryImplProvider);
      this.chatSessionLocalDataSourceProvider = new ChatSessionLocalDataSourceProvider(localComponent);
      // Same shape as the assistant chain: the local data source provider plus a dependency-free
      // session mapper feed the repository factory, which the next line wraps in SingleCheck.
      this.chatSessionRepositoryImplProvider = ChatSessionRepositoryImpl_Factory.create(chatSessionLocalDataSourceProvider, ChatSessionDataMapper_Factory.create());
      this.bindChatSessionRepositoryProvider = SingleCheck.provider((Provider) chatSessionRepositoryImplProvider);
    }

    @Override
    public UserRepository provideUserFullNameRepository() {
      // Like every forwarding accessor here, this asks outerDependencies anew on each call, adds
      // no caching, and throws if the parent returns null; this one is backed by
      // provideUserRepository.
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideUserRepository());
    }

    @Override
    public LanguageRepository provideLanguageRepository() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideLanguageRepository());
    }

    @Override
    public AssistantRepository provideAssistantRepository() {
      // Returns the cached instance, built on the first call from the remote data source and data
      // mapper chain.
      return bindAssistantRepositoryProvider.get();
    }

    @Override
    public CountryRepository provideCountryRepository() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideCountryRepository());
    }

    @Override
    public LegalUrlsRepository provideLegalUrlsRepository() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideLegalUrlsRepository());
    }

    @Override
    public FeatureToggleRepository provideFeatureToggleManager() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideFeatureToggleManager());
    }

    @Override
    public PersonalDetailsRepository providePersonalDetailsRepository() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.providePersonalDetailsRepository());
    }

    @Override
    public ChatSessionRepository provideChatSessionRepository() {
      // Cached the same way as the assistant repository, built on the first call.
      return bindChatSessionRepositoryProvider.get();
    }

    @Override
    public CommonAnalyticsRepository provideCommonAnalyticsRepository() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideCommonAnalyticsRepository());
    }

    @Override
    public AssistantAnalyticsRepository provideAssistantAnalyticsRepository() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideAssistantAnalyticsRepository());
    }

    @Override
    public TokenRepository provideTokenRepository() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideTokenRepository());
    }

    @Override
    public ExperimentRepository provideExperimentRepository() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideExperimentRepository());
    }

    @Override
    public TakeawayConfiguration provideTakeawayConfiguration() {
      return Preconditions.checkNotNullFromComponent(outerDependencies.provideTakeawayConfiguration());
    }

    /**
     * Adapts LocalComponent to a Provider so the chat session repository factory can pull its data
     * source lazily; nothing here caches, so each get asks the local component again.
     */
    private static final class ChatSessionLocalDataSourceProvider implements Provider<ChatSessionLocalDataSource> {
      private final LocalComponent localComponent;

      ChatSessionLocalDataSourceProvider(LocalComponent localComponent) {
        this.localComponent = localComponent;
      }

      @Override
      public ChatSessionLocalDataSource get() {
        return Preconditions.checkNotNullFromComponent(localComponent.chatSessionLocalDataSource());
      }
    }

    /**
     * Same adapter for the assistant remote data source, reading from the bff component each time
     * get is called and rejecting a null result.
     */
    private static final class AssistantRemoteDataSourceProvider implements Provider<AssistantRemoteDataSource> {
      private final BffComponent bffComponent;

      AssistantRemoteDataSourceProvider(BffComponent bffComponent) {
        this.bffComponent = bffComponent;
      }

      @Override
      public AssistantRemoteDataSource get() {
        return Preconditions.checkNotNullFromComponent(bffComponent.assistantRemoteDataSource());
      }
    }
  }
}
