package injection;

/** dagger.internal.Provider under the name the generated factories use. */
public interface Supplier<T> extends dagger.internal.Provider<T>, providers.Provider<T> {
}
