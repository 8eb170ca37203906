package injection;

/** dagger.internal.Providers.asDaggerProvider under the name the generated factories use. */
public final class ProviderAdapters {
  private ProviderAdapters() {}

  public static <T> Supplier<T> asSupplier(providers.Provider<T> provider) {
    return provider instanceof Supplier ? (Supplier<T>) provider : dagger.internal.Providers.asDaggerProvider(provider)::get;
  }
}
