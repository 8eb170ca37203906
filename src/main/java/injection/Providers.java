package injection;

/** dagger.internal.Providers under the name the generated factories use. */
public final class Providers {
  private Providers() {}

  public static <T> InjectionProvider<T> asDaggerProvider(inject.Provider<T> provider) {
    return provider instanceof InjectionProvider ? (InjectionProvider<T>) provider : dagger.internal.Providers.asDaggerProvider(provider)::get;
  }
}
