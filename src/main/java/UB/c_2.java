package UB;

/** dagger.internal.Factory under the name the generated factories use. */
public interface c_2<T> extends dagger.internal.Factory<T>, g_2<T> {
}
