package UB;

/** dagger.internal.Provider under the name the generated factories use. */
public interface g_2<T> extends dagger.internal.Provider<T>, rD.a_2<T> {
}
