package injection;

/** dagger.internal.Provider under the name the generated factories use. */
public interface InjectionProvider<T> extends dagger.internal.Provider<T>, inject.Provider<T> {
}
