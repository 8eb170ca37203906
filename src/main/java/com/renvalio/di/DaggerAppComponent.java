/*
 * Wires the application's object graph by hand: create wraps an AppComponentConfig in
 * AppComponentImpl, whose constructor builds the bindings, and the AppComponent accessors return
 * what they make. Values from the config, and a few objects built at construction, use instance.
 * Most others use single, which makes the object on first get and reuses it afterwards. A binding
 * passed as an argument into a factory or into single must already be assigned at that point in
 * the constructor. A binding read inside a lambda or a method such as bootstrapper is only read at
 * get time, after the constructor has finished.
 */
package com.renvalio.di;

import accounts.AccountStore;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import appconfig.AppConfiguration;
import appconfig.CountryCode;
import appstate.AppStateManager;
import auth.AuthStateProvider;
import com.renvalio.app.prefs.RenvaLioPreferences;
import com.renvalio.di.bootstrapping.Bootstrapper;
import com.renvalio.di.bootstrapping.initializers.*;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.modules.AppModule;
import com.renvalio.di.modules.ConfigurationModule;
import com.renvalio.di.modules.ConfigurationModule_ProvideAppConfigurationFactory;
import com.renvalio.di.modules.MapsModule;
import com.renvalio.di.modules.MapsModule_ProvidesGoogleMapsInitialiser$di_releaseFactory;
import com.renvalio.di.modules.PreferencesModule;
import com.renvalio.di.modules.PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory;
import com.renvalio.di.modules.PreferencesModule_ProvidesAuthPreferences$di_releaseFactory;
import com.renvalio.di.modules.PreferencesModule_ProvidesPreferences$di_releaseFactory;
import com.renvalio.di.modules.LocationPersistenceModule;
import com.renvalio.di.modules.LocationPersistenceModule_ProvidesRecentSearchDaoFactory;
import com.renvalio.di.modules.LocationPersistenceModule_ProvidesRecentSearchManager$di_releaseFactory;
import com.renvalio.di.modules.LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory;
import com.renvalio.di.modules.UtilitiesModule;
import com.renvalio.location.api.db.recentsearch.LocationDatabase;
import com.renvalio.di.modules.UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory;
import com.renvalio.di.modules.UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory;
import com.renvalio.di.modules.UtilitiesModule_ProvideNavigationLogger$di_releaseFactory;
import com.renvalio.di.features.FeatureBgCurrency;
import com.renvalio.di.config.JetBuildConfig;
import com.renvalio.di.modules.AuthorizationApiModule_ProvidesAuthorizationServiceFactory;
import com.renvalio.di.modules.AuthorizationModule_ProvidesGlobalAuthStateProviderFactory;
import com.renvalio.authorization.api.featureflags.PreemptiveRefreshTokenFeature;
import authlogging.AuthStateProviderLogger;
import authlogging.AuthorizationLogger;
import authorizationclient.AuthorizationServiceClient;
import authtracking.AuthApiTracker;
import logout.LogoutRepository;
import tokenparsing.ParseTokenForUserDetailsUseCase;
import home.HomeTransformer;
import intentlogging.IntentNavigationLogger;
import jetpay.JetPayTransformer;
import locale.AppLocaleManager;
import navlogging.NavigationLogger;
import stampcares.StampCaresTransformer;
import com.renvalio.di.tracking.ApplicationForegroundedObserver;
import coroutines.CoroutineDispatchers;
import crashlogging.CrashLogger;
import dagger.internal.DoubleCheck;
import features.FeatureManagement;
import dagger.Lazy;
import dagger.internal.Provider;
import java.io.File;
import locale.AppLocaleProvider;
import maps.GoogleMapsInitialiser;
import mobileservices.MobileServicesChecker;
import money.MoneyFormatter;
import navigation.Navigator;
import offline.OfflineStatusAppForegroundedObserver;
import okhttp3.Cache;
import performance.FirebasePerformanceTimer;
import scope.ApplicationScope;
import search.RecentSearchManager;
import theme.ThemeManager;
import ZE.DeferredCallAdapterFactory;
import android.os.Build;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renvalio.analytics.EventLogger;
import com.renvalio.analytics.network.SessionIdHeaderInterceptor;
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService;
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService;
import com.renvalio.authorization.api.authentication.AuthenticationService;
import com.renvalio.di.modules.AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory;
import com.renvalio.di.modules.AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory;
import com.renvalio.di.modules.AuthorizationApiModule_ProvidesAuthenticationClientFactory;
import com.renvalio.di.modules.NetworkModule;
import com.renvalio.di.modules.LoggingModule;
import com.renvalio.di.modules.LoggingModule_ProvidesCrashLoggerFactory;
import com.renvalio.di.modules.LoggingModule_ProvidesCrashLoopDetectorFactory;
import com.renvalio.di.modules.LoggingModule_ProvidesCrashlyticsSdkFactory;
import com.renvalio.kirk.KirkService;
import crash.CrashLoopDetector;
import crash.DeleteAppData;
import com.renvalio.di.modules.NetworkModule_ProvideKongTokenService$di_releaseFactory;
import com.renvalio.di.modules.NetworkModule_ProvideTLSSocketFactory$di_releaseFactory;
import com.renvalio.di.modules.NetworkModule_ProvideX509TrustManager$di_releaseFactory;
import com.renvalio.di.modules.NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory;
import com.renvalio.di.modules.NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory;
import com.renvalio.di.modules.NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory;
import com.renvalio.di.modules.NetworkModule_ProvidesBaseOkHttpClientFactory;
import com.renvalio.di.modules.NetworkModule_ProvidesClientTokenProviderFactory;
import com.renvalio.di.modules.UtilitiesModule_ProvideConnectivityChecker$di_releaseFactory;
import com.renvalio.utilities.date.gson.JavaTimeConvertersKt;
import connectivity.ConnectivityChecker;
import javax.net.ssl.X509TrustManager;
import network.AnnotatedConverterFactory;
import network.ClientTokenProvider;
import network.ConversationNetworkInterceptor;
import network.DefaultInterceptor;
import network.LogIntoAnalyticsInterceptor;
import network.LogstashInterceptor;
import network.RestApiHeadersInterceptor;
import network.TlsSocketFactory;
import network.UserAgentInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import serialization.KotlinJson;
import time.TimeProvider;
import tokenservice.KongTokenServiceClient;

/**
 * The AppComponent built from an AppComponentConfig (AppCore.setConfig). Bindings are singletons of
 * the component, made on first use through the module classes and their factories.
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerAppComponent {
  // Components are only made through create.
  private DaggerAppComponent() {
  }

  // Each call builds a separate graph, so two calls give two independent sets of singletons.
  public static AppComponent create(AppComponentConfig config) {
    return new AppComponentImpl(config);
  }

  /** One binding, usable as a Dagger (and so javax.inject) provider. */
  interface Binding<T> extends Provider<T> {
  }

  // Returns the same object on every get, including null if the config getter returned null.
  private static <T> Binding<T> instance(T value) {
    return () -> value;
  }

  // DoubleCheck locks on first use so the wrapped provider runs once even under concurrent gets,
  // and every later get returns the cached object.
  private static <T> Binding<T> single(javax.inject.Provider<T> provider) {
    // provider::get adapts the javax provider to the form DoubleCheck takes.
    dagger.internal.Provider<T> cached = DoubleCheck.provider(provider::get);
    return cached::get;
  }

  // Holds every binding for one component; the fields below are assigned once in the constructor
  // and never replaced.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * One instance of each module class is shared by all of its factories and direct calls in this
     * component.
     */
    private final AppModule appModule = new AppModule();

    private final ConfigurationModule configurationModule = new ConfigurationModule();

    private final PreferencesModule preferencesModule = new PreferencesModule();

    private final MapsModule mapsModule = new MapsModule();

    private final UtilitiesModule utilitiesModule = new UtilitiesModule();

    private final LocationPersistenceModule locationPersistenceModule = new LocationPersistenceModule();

    private final NetworkModule networkModule = new NetworkModule();

    private final LoggingModule loggingModule = new LoggingModule();

    /**
     * Shared by both Retrofit instances; authRetrofitProvider adds its own interceptors on top of
     * it.
     */
    private final Binding<OkHttpClient> baseOkHttpClientProvider;

    /**
     * Used by the global authenticated account service and by the token service.
     */
    private final Binding<Retrofit> retrofitProvider;

    /**
     * Used by the unauthenticated account service, the authentication service and the
     * authorization service client.
     */
    private final Binding<Retrofit> authRetrofitProvider;

    private final Binding<GlobalAuthenticatedAccountService> globalAuthenticatedAccountServiceProvider;

    private final Binding<GlobalUnauthenticatedAccountService> globalUnauthenticatedAccountServiceProvider;

    private final Binding<AuthenticationService> authenticationServiceProvider;

    private final Binding<RecentSearchManager> recentSearchManagerProvider;

    private final Binding<JetBuildConfig> buildConfigProvider;

    /**
     * The config passed to create, used by many factories as well as by bootstrapper.
     */
    private final Binding<AppComponentConfig> configProvider;

    private final Binding<Application> applicationProvider;

    private final Binding<CoroutineDispatchers> dispatchersProvider;

    private final Binding<AppConfiguration> appConfigurationProvider;

    private final Binding<CountryCode> countryCodeProvider;

    private final Binding<SharedPreferences> preferencesProvider;

    private final Binding<SharedPreferences> authPreferencesProvider;

    private final Binding<RenvaLioPreferences> renvaLioPreferencesProvider;

    private final Binding<CrashLogger> crashLoggerProvider;

    private final Binding<FeatureManagement> featureManagementProvider;

    private final Binding<NavigationLogger> navigationLoggerProvider;

    private final Binding<IntentNavigationLogger> intentNavigationLoggerProvider;

    private final Binding<MoneyFormatter> moneyFormatterProvider;

    private final Binding<AppLocaleManager> appLocaleManagerProvider;

    /**
     * Set in its declaration, so it exists before the constructor body runs; the bootstrapper's
     * state-related initializers all share this one instance.
     */
    private final Binding<AppStateManager> appStateManagerProvider = single(AppStateManager::new);

    private final Binding<ThemeManager> themeManagerProvider;

    private final Binding<ApplicationScope> applicationScopeProvider;

    private final Binding<GoogleMapsInitialiser> googleMapsInitialiserProvider;

    private final Binding<AuthStateProvider> authStateProvider;

    private final Binding<Navigator> navigatorProvider;

    private final Binding<Cache> cacheProvider;

    /**
     * Built lazily through the bootstrapper method, so its many dependencies are only made when
     * bootStrapper is first called.
     */
    private final Binding<Bootstrapper> bootstrapperProvider;

    /**
     * The order matters: each binding passed as an argument is assigned above the line that passes
     * it, for example countryCodeProvider before the money formatter.
     */
    private AppComponentImpl(AppComponentConfig config) {
      // The config getters are called once here, so later changes to what they return are not seen
      // by the graph.
      configProvider = instance(config);
      applicationProvider = instance(config.getApplication());
      dispatchersProvider = instance(config.getDispatchers());
      buildConfigProvider = instance(config.getBuildConfig());
      // The factory holds configProvider and reads the config only on the first get.
      appConfigurationProvider = single(ConfigurationModule_ProvideAppConfigurationFactory.create(configurationModule, configProvider));
      countryCodeProvider = single(() -> configurationModule.provideCountryCode(configProvider.get()));
      // Plain, auth and app-specific preferences are three separate bindings, each built once from
      // the application.
      preferencesProvider = single(PreferencesModule_ProvidesPreferences$di_releaseFactory.create(preferencesModule, applicationProvider));
      authPreferencesProvider = single(PreferencesModule_ProvidesAuthPreferences$di_releaseFactory.create(preferencesModule, applicationProvider));
      renvaLioPreferencesProvider = single(PreferencesModule_ProvideRenvaLioPreferences$di_releaseFactory.create(preferencesModule, applicationProvider));
      // Reads flags from the same plain preferences that the theme manager and several
      // initializers use.
      featureManagementProvider = single(() -> new FeatureManagement(preferencesProvider.get()));
      navigationLoggerProvider = single(UtilitiesModule_ProvideNavigationLogger$di_releaseFactory.create(utilitiesModule, buildConfigProvider));
      intentNavigationLoggerProvider = single(UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory.create(utilitiesModule, buildConfigProvider));
      // The three transformers are created inside the lambda, so they are made once, together with
      // the navigator.
      navigatorProvider = single(() -> utilitiesModule.provideNavigator$di_release(new StampCaresTransformer(), new HomeTransformer(),
          new JetPayTransformer(), navigationLoggerProvider.get(), intentNavigationLoggerProvider.get()));
      // The FeatureBgCurrency binding is built inline, so only the money formatter uses this
      // instance.
      moneyFormatterProvider = single(UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory.create(utilitiesModule, countryCodeProvider,
          single(() -> new FeatureBgCurrency(featureManagementProvider.get()))));
      // A local binding that only the recent-search chain can reach; single keeps it to one
      // database object.
      Binding<LocationDatabase> locationDatabaseProvider = single(() -> new LocationDatabase(applicationProvider.get()));
      // Chained dao, then repository, then manager, each cached, so the one manager sits on one
      // repository and one dao.
      recentSearchManagerProvider = single(LocationPersistenceModule_ProvidesRecentSearchManager$di_releaseFactory.create(locationPersistenceModule,
          single(LocationPersistenceModule_ProvidesRecentSearchRepositoryFactory.create(locationPersistenceModule,
              single(LocationPersistenceModule_ProvidesRecentSearchDaoFactory.create(locationPersistenceModule, locationDatabaseProvider)))),
          dispatchersProvider, configProvider, countryCodeProvider));
      // The same object is also returned by appLocaleProvider.
      appLocaleManagerProvider = single(() -> new AppLocaleManager(applicationProvider.get()));
      themeManagerProvider = single(() -> new ThemeManager(preferencesProvider.get()));
      applicationScopeProvider = single(() -> new ApplicationScope(dispatchersProvider.get()));
      // Made eagerly and shared by the crash loop detector, the client token provider and the auth
      // state provider.
      Binding<TimeProvider> timeProvider = instance(new TimeProvider());
      // Crash logging (LoggingModule); the loop detector reaches the logger lazily, through crashLogger().
      Binding<CrashLoopDetector> crashLoopDetectorProvider = single(LoggingModule_ProvidesCrashLoopDetectorFactory.create(loggingModule,
          renvaLioPreferencesProvider, timeProvider, instance(new DeleteAppData(config.getApplication())),
          featureManagementProvider, (Binding<CrashLogger>) this::crashLogger, applicationScopeProvider));
      // The loop detector above was given this::crashLogger because crashLoggerProvider was not
      // yet assigned there: a lambda reading that final field would not compile before its
      // assignment, while the method reads it only at call time. Meanwhile this logger takes the
      // detector's provider.
      crashLoggerProvider = single(LoggingModule_ProvidesCrashLoggerFactory.create(loggingModule, instance(new KirkService()),
          single(LoggingModule_ProvidesCrashlyticsSdkFactory.create(loggingModule, renvaLioPreferencesProvider, configProvider)),
          crashLoopDetectorProvider, configProvider, applicationScopeProvider));
      // The services checker is built eagerly with the application; the initializer itself is made
      // on first get.
      googleMapsInitialiserProvider = single(MapsModule_ProvidesGoogleMapsInitialiser$di_releaseFactory.create(mapsModule,
          instance(new MobileServicesChecker(config.getApplication())), applicationProvider, dispatchersProvider));
      // A 10 MiB disk cache (10 × 1024 × 1024 = 10,485,760 bytes) in the app's cache directory
      // under "http".
      cacheProvider = single(() -> new Cache(new File(config.getApplication().getCacheDir(), "http"), 10L * 1024 * 1024));
      // The method reference defers everything bootstrapper reads until the first get, so it may
      // use bindings assigned further down, such as authStateProvider.
      bootstrapperProvider = single(this::bootstrapper);

      // The HTTP stack (NetworkModule) and the auth servers' services (AuthorizationApiModule).
      Binding<Lazy<X509TrustManager>> trustManagerProvider = single(NetworkModule_ProvideX509TrustManager$di_releaseFactory.create(networkModule));
      // Both are cached as Lazy wrappers, so the trust manager and socket factory themselves are
      // only made when the client asks for them.
      Binding<Lazy<TlsSocketFactory>> tlsSocketFactoryProvider = single(NetworkModule_ProvideTLSSocketFactory$di_releaseFactory.create(networkModule, trustManagerProvider));
      // One EventLogger is shared through the analytics interceptor.
      Binding<EventLogger> eventLoggerProvider = single(EventLogger::new);
      // Interceptors made with instance exist from construction; the logstash and analytics
      // interceptors are built with their dependencies on first use. The user agent reads as
      // "<package name> Android/<OS release>".
      baseOkHttpClientProvider = single(NetworkModule_ProvidesBaseOkHttpClientFactory.create(networkModule,
          instance(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)),
          single(() -> new LogstashInterceptor(crashLoggerProvider.get())),
          instance(new DefaultInterceptor()),
          instance(new SessionIdHeaderInterceptor()),
          instance(new UserAgentInterceptor(config.getApplication().getPackageName() + " Android/" + Build.VERSION.RELEASE)),
          single(() -> new LogIntoAnalyticsInterceptor(eventLoggerProvider.get())),
          cacheProvider, trustManagerProvider, tlsSocketFactoryProvider, crashLoggerProvider, buildConfigProvider));
      // Gson gets the java.time converters registered before create, and is handed to the factory
      // together with KotlinJson.
      Binding<AnnotatedConverterFactory> converterFactoryProvider = single(NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory.create(networkModule,
          instance(JavaTimeConvertersKt.registerJavaTimeConverters(new GsonBuilder()).create()), instance(new KotlinJson())));
      // The plain Retrofit over the base client: the Kong token service and the signed-in user's services.
      retrofitProvider = single(() -> new Retrofit.Builder()
          .baseUrl(appConfigurationProvider.get().getDefaultUrl())
          .client(baseOkHttpClientProvider.get())
          .addCallAdapterFactory(new DeferredCallAdapterFactory())
          .addConverterFactory(converterFactoryProvider.get())
          .build());
      // The ConnectivityManager is fetched once at construction.
      Binding<ConnectivityChecker> connectivityCheckerProvider = single(UtilitiesModule_ProvideConnectivityChecker$di_releaseFactory.create(utilitiesModule,
          instance(config.getApplication().getSystemService(ConnectivityManager.class)), configProvider));
      // The service is created inside the lambda, so it is built from retrofitProvider only when
      // the client is first needed.
      Binding<KongTokenServiceClient> kongTokenServiceClientProvider = single(() -> new KongTokenServiceClient(
          NetworkModule_ProvideKongTokenService$di_releaseFactory.create(networkModule, appConfigurationProvider, retrofitProvider).get()));
      // Gets a token from the token service client, using connectivity, stored preferences, crash
      // logging and the shared clock.
      Binding<ClientTokenProvider> clientTokenProvider = single(NetworkModule_ProvidesClientTokenProviderFactory.create(networkModule,
          connectivityCheckerProvider, kongTokenServiceClientProvider, configProvider, renvaLioPreferencesProvider, crashLoggerProvider,
          timeProvider));
      // Adds country-specific REST headers, an interceptor that attaches the client token, and a
      // conversation interceptor to the base client.
      authRetrofitProvider = single(NetworkModule_ProvidesAuthRetrofitOkHttpClientFactory.create(networkModule, baseOkHttpClientProvider,
          single(() -> new RestApiHeadersInterceptor(countryCodeProvider.get())),
          single(NetworkModule_ProvidesAnonymousAuthInterceptor$di_releaseFactory.create(networkModule, clientTokenProvider)),
          instance(new ConversationNetworkInterceptor()), converterFactoryProvider, appConfigurationProvider));
      // Uses the plain Retrofit over the base client.
      globalAuthenticatedAccountServiceProvider = single(AuthorizationApiModule_ProvideGlobalAuthenticatedAccountService$di_releaseFactory.create(
          appConfigurationProvider, retrofitProvider));
      // Both of these use the auth Retrofit, so their calls carry the client token and country
      // headers.
      globalUnauthenticatedAccountServiceProvider = single(AuthorizationApiModule_ProvideGlobalUnauthenticatedAccountService$di_releaseFactory.create(
          appConfigurationProvider, authRetrofitProvider));
      authenticationServiceProvider = single(AuthorizationApiModule_ProvidesAuthenticationClientFactory.create(authRetrofitProvider, appConfigurationProvider));
      // The sign-in state (AuthorizationModule): the sample one, the stub one in UI tests, else the saved one.
      Binding<AuthorizationServiceClient> authorizationServiceClientProvider = single(() -> new AuthorizationServiceClient(
          AuthorizationApiModule_ProvidesAuthorizationServiceFactory.create(authRetrofitProvider, appConfigurationProvider).get()));
      // single(this::accountStore) caches one AccountStore for the auth state, whereas the
      // accountStore accessor makes a new one on each call.
      authStateProvider = single(AuthorizationModule_ProvidesGlobalAuthStateProviderFactory.create(
          single(this::accountStore), instance(new LogoutRepository()), connectivityCheckerProvider, authorizationServiceClientProvider,
          instance(new AuthApiTracker()), dispatchersProvider, instance(new AuthStateProviderLogger()),
          instance(new PreemptiveRefreshTokenFeature()), buildConfigProvider, applicationScopeProvider, crashLoggerProvider, configProvider,
          timeProvider, instance(new ParseTokenForUserDetailsUseCase()), instance(new AuthorizationLogger())));
    }

    /**
     * Reads the provider at call time; it is used only through the method reference passed to the
     * crash loop detector.
     */
    private CrashLogger crashLogger() {
      return crashLoggerProvider.get();
    }

    /**
     * Each initializer is passed as a supplier, so the objects it needs are made only when that
     * supplier is called, not when the Bootstrapper is built.
     */
    private Bootstrapper bootstrapper() {
      // Read once and captured by all the suppliers below.
      Application app = applicationProvider.get();
      AppComponentConfig config = configProvider.get();
      // AppModule assembles the Bootstrapper from the config, a timer and the suppliers in this
      // order.
      return appModule.providesBootstrapper(
          config,
          new FirebasePerformanceTimer(),
          () -> new CrashLogInitializer(crashLoggerProvider.get()),
          () -> new GtmSdkInitializer(app),
          () -> new ThemeManagerInitializer(themeManagerProvider.get()),
          () -> appModule.provideInstallationIdInitializer(renvaLioPreferencesProvider.get(), preferencesProvider.get(), crashLoggerProvider.get()),
          () -> new AnalyticsInitializer(app, config),
          () -> new BufferedEventsInitializer(appStateManagerProvider.get()),
          () -> new RavelinInitializer(app),
          () -> new CountrySwitchTokenExchangeAndTenantCheckerInitializer(countryCodeProvider.get(), authPreferencesProvider.get()),
          () -> new LegacyTokenMigrationInitializer(preferencesProvider.get(), authPreferencesProvider.get()),
          () -> appModule.providesBootstrapDependenciesThatNeedFeatureManagementReady(
              featureManagementProvider.get(), googleMapsInitialiserProvider.get(), dispatchersProvider.get(),
              applicationScopeProvider.get(), new ApplicationForegroundedObserver(crashLoggerProvider.get()),
              new OfflineStatusAppForegroundedObserver(app.getSystemService(ConnectivityManager.class)),
              crashLoggerProvider.get()),
          () -> new ActivityLifecycleCallbacksInitializer(app, appStateManagerProvider.get()),
          () -> new NotificationsLoggerInitializer(app, crashLoggerProvider.get()),
          () -> new InstabugInitializer(app, config),
          () -> new PieViewLibraryInitializer(app),
          () -> new BrazeInitializer(app, config),
          () -> new LocaleInitializer(app),
          () -> new BootstrapCompleteInitializer(appStateManagerProvider.get()),
          () -> new LegacyTakeawayPrefsInitializer(app, renvaLioPreferencesProvider.get()),
          () -> new LegacyTakeawaySearchLocationMigrationInitializer(app),
          () -> new DeleteUnknownSearchHistoryInitializer(preferencesProvider.get()),
          () -> new AuthStateProviderInitializer(authStateProvider.get()),
          () -> new CoilInitializer(app),
          () -> new InstallerInfoInitializer(app, crashLoggerProvider.get()),
          () -> new DebugAccessInitializer(config),
          () -> new FeedbackInitializer(app),
          () -> new SendbirdInitializer(app),
          () -> new RoktAdsSdkInitializer(app),
          () -> new HapticsInitializer(app),
          () -> new LiveOrderNotificationChannelInitializer(app),
          () -> new ZendeskInitializer(app),
          () -> new PlusMembershipInitializer(preferencesProvider.get()));
    }

    @Override
    public ThemeManager themeManager() {
      // A cached binding: every call returns the same ThemeManager; the other cached accessors
      // below behave the same way.
      return themeManagerProvider.get();
    }

    @Override
    public AppConfiguration appConfiguration() {
      return appConfigurationProvider.get();
    }

    @Override
    public Bootstrapper bootStrapper() {
      return bootstrapperProvider.get();
    }

    /**
     * Not cached: each call builds a new store, which reads the auth preferences through the
     * provider at use time.
     */
    @Override
    public AccountStore accountStore() {
      return new AccountStore(authPreferencesProvider::get);
    }

    @Override
    public Navigator navigator() {
      return navigatorProvider.get();
    }

    @Override
    public FeatureManagement featureManagement() {
      // The same instance that the money formatter, crash loop detector and bootstrapper use.
      return featureManagementProvider.get();
    }

    @Override
    public Cache okHttpCache() {
      // The same cache object that the base OkHttp client writes to.
      return cacheProvider.get();
    }

    @Override
    public CountryCode countryCode() {
      return countryCodeProvider.get();
    }

    @Override
    public MoneyFormatter moneyFormatter() {
      return moneyFormatterProvider.get();
    }

    @Override
    public RecentSearchManager recentSearchManager() {
      return recentSearchManagerProvider.get();
    }

    @Override
    public AppLocaleProvider appLocaleProvider() {
      // Returned through the AppLocaleProvider type, but it is the cached AppLocaleManager.
      return appLocaleManagerProvider.get();
    }

    @Override
    public GlobalAuthenticatedAccountService globalAuthenticatedAccountService() {
      // Shares retrofitProvider with the token service client.
      return globalAuthenticatedAccountServiceProvider.get();
    }

    @Override
    public GlobalUnauthenticatedAccountService globalUnauthenticatedAccountService() {
      return globalUnauthenticatedAccountServiceProvider.get();
    }

    @Override
    public AuthenticationService authenticationService() {
      // Goes through the auth Retrofit, like the unauthenticated account service above.
      return authenticationServiceProvider.get();
    }
  }
}
