/*
 * Builds the BFF dependency graph behind BffComponent and exposes seven remote data sources built
 * on it. factory().create checks the three inputs and constructs BffComponentImpl, whose
 * constructor runs initialize to connect every provider field. Long-lived objects, meaning the
 * interceptors, both OkHttp clients, Retrofit and every service, are wrapped in SingleCheck, so
 * each is built once per component and shared. Mappers and data-source implementations are rebuilt
 * on every accessor call. initialize must assign the fields in dependency order, because each
 * create call captures the value a field holds at that moment.
 */
package com.telvinor.android.bff.di;

import android.content.Context;

import com.telvinor.android.bff.appdeprecation.datasource.AppDeprecationRemoteDataSourceImpl;
import com.telvinor.android.bff.appdeprecation.service.AppDeprecationService;
import com.telvinor.android.bff.assistant.datasource.AssistantRemoteDataSourceImpl;
import com.telvinor.android.bff.assistant.mapper.AssistantApiMapper;
import com.telvinor.android.bff.assistant.mapper.AssistantContactActionsApiMapper;
import com.telvinor.android.bff.assistant.mapper.AssistantContactReasonsApiMapper;
import com.telvinor.android.bff.assistant.service.AssistantContentService;
import com.telvinor.android.bff.common.authenticators.JwtAuthenticator;
import com.telvinor.android.bff.common.authenticators.JwtAuthenticator_Factory;
import com.telvinor.android.bff.common.authenticators.TokenApiMapper;
import com.telvinor.android.bff.common.datasource.JwtDataSourceImpl;
import com.telvinor.android.bff.common.interceptors.CachePolicyInterceptor_Factory;
import com.telvinor.android.bff.common.interceptors.HeaderInterceptor;
import com.telvinor.android.bff.cpc.datasource.CostPerClickRemoteDataSourceImpl;
import com.telvinor.android.bff.cpc.service.CostPerClickService;
import com.telvinor.android.bff.customerservice.datasource.CustomerServiceUrlRemoteDataSourceImpl;
import com.telvinor.android.bff.customerservice.mapper.CustomerServiceUrlApiMapper;
import com.telvinor.android.bff.customerservice.service.CustomerServiceUrlService;
import com.telvinor.android.bff.payment.datasource.PaymentMethodsRemoteDataSourceImpl;
import com.telvinor.android.bff.payment.mapper.IconApiMapper;
import com.telvinor.android.bff.payment.mapper.PaymentMethodApiMapper;
import com.telvinor.android.bff.payment.mapper.PaymentMethodsApiMapper;
import com.telvinor.android.bff.payment.mapper.PaymentMethodsErrorApiMapper;
import com.telvinor.android.bff.payment.mapper.PaymentStatusApiMapper;
import com.telvinor.android.bff.payment.mapper.PaymentTypeApiMapper;
import com.telvinor.android.bff.payment.mapper.PaymentsFeatureSetApiMapper;
import com.telvinor.android.bff.payment.mapper.PaymentsFeeTypeApiMapper;
import com.telvinor.android.bff.payment.mapper.PaymentsOrderModeApiMapper;
import com.telvinor.android.bff.payment.mapper.SubPaymentApiMapper;
import com.telvinor.android.bff.payment.mapper.SubPaymentItemApiMapper;
import com.telvinor.android.bff.payment.service.PaymentMethodsService;
import com.telvinor.android.bff.search.datasource.SearchRemoteDataSourceImpl;
import com.telvinor.android.bff.search.mapper.CuisineApiMapper;
import com.telvinor.android.bff.search.mapper.DishApiMapper;
import com.telvinor.android.bff.search.mapper.EtaApiMapper;
import com.telvinor.android.bff.search.mapper.OrderModeApiMapper;
import com.telvinor.android.bff.search.mapper.SearchPageApiMapper;
import com.telvinor.android.bff.search.mapper.SearchRestaurantApiMapper;
import com.telvinor.android.bff.search.mapper.SearchTypeApiMapper;
import com.telvinor.android.bff.search.service.SearchService;
import com.telvinor.android.bff.token.service.TokenExchangeService;
import com.telvinor.android.bff.token.service.TokenRefreshService;
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration;
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences;
import com.telvinor.android.data.appdeprecation.datasource.AppDeprecationRemoteDataSource;
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource;
import com.telvinor.android.data.authentication.datasource.JwtDataSource;
import com.telvinor.android.data.cpc.datasource.CostPerClickRemoteDataSource;
import com.telvinor.android.data.customerservice.datasource.CustomerServiceUrlRemoteDataSource;
import com.telvinor.android.data.payment.datasource.PaymentMethodsRemoteDataSource;
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerBffComponent {
  // The class cannot be instantiated, so factory() is the only way to obtain a component.
  private DaggerBffComponent() {
  }

  public static BffComponent.Factory factory() {
    return new Factory();
  }

  // Checks all three arguments for null before building anything. A null input therefore fails
  // here with a NullPointerException instead of later, inside a provider's get().
  private static final class Factory implements BffComponent.Factory {
    @Override
    public BffComponent create(Context context, TakeawayConfiguration takeawayConfiguration,
        UserInfoPreferences userInfoPreferences) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(takeawayConfiguration);
      Preconditions.checkNotNull(userInfoPreferences);
      return new BffComponentImpl(context, takeawayConfiguration, userInfoPreferences);
    }
  }

  @SuppressWarnings("ClassNewInstance")
  private static final class BffComponentImpl implements BffComponent {
    /**
     * Kept as a plain field because jwtDataSourceImpl passes it directly to JwtDataSourceImpl.
     * JwtAuthenticator receives the same object through userInfoPreferencesProvider instead.
     */
    private final UserInfoPreferences userInfoPreferences;

    private final BffComponentImpl bffComponentImpl = this;

    /**
     * The provider fields are not final because initialize assigns them after construction begins.
     * They stay null until initialize has run.
     */
    private Provider<TakeawayConfiguration> configurationProvider;

    private Provider<Context> contextProvider;

    private Provider<HeaderInterceptor> providesHeaderInterceptorProvider;

    private Provider<HttpLoggingInterceptor> providesLoggingInterceptorProvider;

    private Provider<OkHttpClient> providesCacheEnabledOkHttpClientProvider;

    private Provider<GsonConverterFactory> providesGsonConverterFactoryProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<SearchService> providesDishSearchServiceProvider;

    private Provider<TokenRefreshService> providesTokenRefreshServiceProvider;

    private Provider<TokenExchangeService> providesTokenExchangeServiceProvider;

    private Provider<UserInfoPreferences> userInfoPreferencesProvider;

    private Provider<JwtAuthenticator> jwtAuthenticatorProvider;

    private Provider<OkHttpClient> provideAuthenticateOkHttpClientProvider;

    private Provider<AssistantContentService> providesAssistantContentServiceProvider;

    private Provider<PaymentMethodsService> providePaymentsServiceProvider;

    private Provider<CostPerClickService> providesCostPerClickServiceProvider;

    private Provider<CustomerServiceUrlService> provideCustomerServiceUrlServiceProvider;

    private Provider<AppDeprecationService> providesAppDeprecationServiceProvider;

    private BffComponentImpl(Context context, TakeawayConfiguration takeawayConfiguration,
        UserInfoPreferences userInfoPreferencesParam) {

      this.userInfoPreferences = userInfoPreferencesParam;
      // Must run before any accessor is called, because every accessor reads provider fields that
      // are still null until this point.
      initialize(context, takeawayConfiguration, userInfoPreferencesParam);

    }

    /**
     * Builds a new mapper tree on each call. For example, one searchPageApiMapper() call creates
     * two separate EtaApiMapper objects: one inside SearchRestaurantApiMapper and one inside
     * DishApiMapper.
     */
    private SearchRestaurantApiMapper searchRestaurantApiMapper() {
      return new SearchRestaurantApiMapper(new CuisineApiMapper(), new EtaApiMapper());
    }

    private DishApiMapper dishApiMapper() {
      return new DishApiMapper(new EtaApiMapper());
    }

    private SearchPageApiMapper searchPageApiMapper() {
      return new SearchPageApiMapper(searchRestaurantApiMapper(), dishApiMapper());
    }

    private SearchRemoteDataSourceImpl searchRemoteDataSourceImpl() {
      // The SearchService comes from a SingleCheck provider, so repeated calls share one service
      // while getting new mappers each time.
      return new SearchRemoteDataSourceImpl(providesDishSearchServiceProvider.get(), searchPageApiMapper(), new SearchTypeApiMapper(), new OrderModeApiMapper());
    }

    private AssistantContactReasonsApiMapper assistantContactReasonsApiMapper() {
      return new AssistantContactReasonsApiMapper(new AssistantContactActionsApiMapper());
    }

    private AssistantApiMapper assistantApiMapper() {
      return new AssistantApiMapper(assistantContactReasonsApiMapper());
    }

    private AssistantRemoteDataSourceImpl assistantRemoteDataSourceImpl() {
      // This is the one data source whose service was built with the authenticated OkHttp client,
      // set up in initialize.
      return new AssistantRemoteDataSourceImpl(providesAssistantContentServiceProvider.get(), assistantApiMapper());
    }

    private SubPaymentApiMapper subPaymentApiMapper() {
      return new SubPaymentApiMapper(new SubPaymentItemApiMapper());
    }

    private PaymentsFeatureSetApiMapper paymentsFeatureSetApiMapper() {
      return new PaymentsFeatureSetApiMapper(subPaymentApiMapper());
    }

    private PaymentMethodApiMapper paymentMethodApiMapper() {
      // Builds the deepest mapper chain in the component. PaymentMethodsApiMapper wraps
      // PaymentMethodApiMapper, which takes six mappers, and one of those,
      // PaymentsFeatureSetApiMapper, wraps SubPaymentApiMapper, which wraps
      // SubPaymentItemApiMapper.
      return new PaymentMethodApiMapper(new PaymentTypeApiMapper(), new PaymentStatusApiMapper(), new PaymentsOrderModeApiMapper(), paymentsFeatureSetApiMapper(), new PaymentsFeeTypeApiMapper(), new IconApiMapper());
    }

    private PaymentMethodsApiMapper paymentMethodsApiMapper() {
      return new PaymentMethodsApiMapper(paymentMethodApiMapper());
    }

    private PaymentMethodsRemoteDataSourceImpl paymentMethodsRemoteDataSourceImpl() {
      return new PaymentMethodsRemoteDataSourceImpl(providePaymentsServiceProvider.get(), paymentMethodsApiMapper(), new PaymentMethodsErrorApiMapper());
    }

    private JwtDataSourceImpl jwtDataSourceImpl() {
      // Uses the same cached TokenExchangeService instance that JwtAuthenticator receives, plus
      // the userInfoPreferences object passed to the component.
      return new JwtDataSourceImpl(providesTokenExchangeServiceProvider.get(), new TokenApiMapper(), userInfoPreferences);
    }

    private CostPerClickRemoteDataSourceImpl costPerClickRemoteDataSourceImpl() {
      return new CostPerClickRemoteDataSourceImpl(providesCostPerClickServiceProvider.get());
    }

    private CustomerServiceUrlRemoteDataSourceImpl customerServiceUrlRemoteDataSourceImpl() {
      return new CustomerServiceUrlRemoteDataSourceImpl(provideCustomerServiceUrlServiceProvider.get(), new CustomerServiceUrlApiMapper());
    }

    private AppDeprecationRemoteDataSourceImpl appDeprecationRemoteDataSourceImpl() {
      return new AppDeprecationRemoteDataSourceImpl(providesAppDeprecationServiceProvider.get());
    }

    private void initialize(final Context context,
        final TakeawayConfiguration takeawayConfiguration,
        final UserInfoPreferences userInfoPreferencesParam) {
      // InstanceFactory wraps the objects passed to create, so other factories can take them as
      // providers. Its get() returns the same object every time.
      this.configurationProvider = InstanceFactory.create(takeawayConfiguration);
      this.contextProvider = InstanceFactory.create(context);
      // SingleCheck keeps the first value the wrapped factory returns and hands that value back on
      // every later get().
      this.providesHeaderInterceptorProvider = SingleCheck.provider(BffConfigModule_ProvidesHeaderInterceptorFactory.create(configurationProvider));
      this.providesLoggingInterceptorProvider = SingleCheck.provider(BffConfigModule_ProvidesLoggingInterceptorFactory.create());
      // The cache-enabled client is built from the context, the header and logging interceptors,
      // and a CachePolicyInterceptor provider that this component does not cache.
      this.providesCacheEnabledOkHttpClientProvider = SingleCheck.provider(BffConfigModule_ProvidesCacheEnabledOkHttpClientFactory.create(contextProvider, providesHeaderInterceptorProvider, providesLoggingInterceptorProvider, CachePolicyInterceptor_Factory.create()));
      this.providesGsonConverterFactoryProvider = SingleCheck.provider(BffConfigModule_ProvidesGsonConverterFactoryFactory.create());
      // Retrofit is built on the cache-enabled client. The search, token, payment, cost-per-click,
      // customer-service and app-deprecation services created from it therefore share that client
      // and its interceptors.
      this.providesRetrofitProvider = SingleCheck.provider(BffConfigModule_ProvidesRetrofitFactory.create(configurationProvider, providesCacheEnabledOkHttpClientProvider, providesGsonConverterFactoryProvider));
      this.providesDishSearchServiceProvider = SingleCheck.provider(BffConfigModule_ProvidesDishSearchServiceFactory.create(providesRetrofitProvider));
      this.providesTokenRefreshServiceProvider = SingleCheck.provider(BffConfigModule_ProvidesTokenRefreshServiceFactory.create(providesRetrofitProvider));
      this.providesTokenExchangeServiceProvider = SingleCheck.provider(BffConfigModule_ProvidesTokenExchangeServiceFactory.create(providesRetrofitProvider));
      // Must be assigned before the next line, which captures userInfoPreferencesProvider.
      // Swapping the two lines would hand JwtAuthenticator_Factory a null provider.
      this.userInfoPreferencesProvider = InstanceFactory.create(userInfoPreferencesParam);
      // This provider is not wrapped in SingleCheck, but it is read only by the
      // authenticated-client factory on the next line, whose result is cached.
      this.jwtAuthenticatorProvider = JwtAuthenticator_Factory.create(providesTokenRefreshServiceProvider, providesTokenExchangeServiceProvider, userInfoPreferencesProvider);
      // The authenticated client is derived from the cached cache-enabled client. It adds the
      // JwtAuthenticator and takes the same logging interceptor instance.
      this.provideAuthenticateOkHttpClientProvider = SingleCheck.provider(BffConfigModule_ProvideAuthenticateOkHttpClientFactory.create(providesCacheEnabledOkHttpClientProvider, jwtAuthenticatorProvider, providesLoggingInterceptorProvider));
      // Receives both the shared Retrofit and the authenticated client, so how the two combine is
      // left to BffConfigModule.providesAssistantContentService.
      this.providesAssistantContentServiceProvider = SingleCheck.provider(BffConfigModule_ProvidesAssistantContentServiceFactory.create(providesRetrofitProvider, provideAuthenticateOkHttpClientProvider, configurationProvider));
      this.providePaymentsServiceProvider = SingleCheck.provider(BffConfigModule_ProvidePaymentsServiceFactory.create(providesRetrofitProvider));
      this.providesCostPerClickServiceProvider = SingleCheck.provider(BffConfigModule_ProvidesCostPerClickServiceFactory.create(providesRetrofitProvider));
      this.provideCustomerServiceUrlServiceProvider = SingleCheck.provider(BffConfigModule_ProvideCustomerServiceUrlServiceFactory.create(providesRetrofitProvider));
      this.providesAppDeprecationServiceProvider = SingleCheck.provider(BffConfigModule_ProvidesAppDeprecationServiceFactory.create(providesRetrofitProvider));
    }

    @Override
    public SearchRemoteDataSource searchRemoteDataSource() {
      return searchRemoteDataSourceImpl();
    }

    @Override
    public AssistantRemoteDataSource assistantRemoteDataSource() {
      return assistantRemoteDataSourceImpl();
    }

    @Override
    public PaymentMethodsRemoteDataSource paymentsRemoteDataSource() {
      return paymentMethodsRemoteDataSourceImpl();
    }

    @Override
    public JwtDataSource jwtRemoteDataSource() {
      return jwtDataSourceImpl();
    }

    @Override
    public CostPerClickRemoteDataSource costPerClickRemoteDataSource() {
      return costPerClickRemoteDataSourceImpl();
    }

    @Override
    public CustomerServiceUrlRemoteDataSource customerServiceUrlRemoteDataSource() {
      return customerServiceUrlRemoteDataSourceImpl();
    }

    @Override
    public AppDeprecationRemoteDataSource appDeprecationRemoteDataSource() {
      return appDeprecationRemoteDataSourceImpl();
    }
  }
}
