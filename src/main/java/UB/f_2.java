package UB;

/** dagger.internal.Preconditions.checkNotNullFromProvides under the name the generated factories use. */
public final class f_2 {
  private f_2() {}

  public static <T> T e(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
