package injection;

/** dagger.internal.Factory under the name the generated factories use. */
public interface Factory<T> extends dagger.internal.Factory<T>, InjectionProvider<T>, Supplier<T> {
}
