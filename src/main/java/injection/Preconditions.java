package injection;

/** dagger.internal.Preconditions under the name the generated factories use. */
public final class Preconditions {
  private Preconditions() {}

  public static <T> T checkNotNull(T reference) {
    return dagger.internal.Preconditions.checkNotNull(reference);
  }

  public static <T> T checkNotNullFromProvides(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
