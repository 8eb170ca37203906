package UB;

/** dagger.internal.Providers.asDaggerProvider under the name the generated factories use. */
public final class h_2 {
  private h_2() {}

  public static <T> g_2<T> a(rD.a_2<T> provider) {
    return provider instanceof g_2 ? (g_2<T>) provider : dagger.internal.Providers.asDaggerProvider(provider)::get;
  }
}
