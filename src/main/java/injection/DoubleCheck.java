package injection;

/** dagger.internal.DoubleCheck.lazy under the name the generated factories use. */
public final class DoubleCheck {
  private DoubleCheck() {}

  public static <T> lazy.Lazy<T> lazy(InjectionProvider<T> provider) {
    return dagger.internal.DoubleCheck.lazy((dagger.internal.Provider<T>) provider)::get;
  }
}
