package lazy;

/** dagger.Lazy under the name the generated factories use. */
public interface Lazy<T> extends dagger.Lazy<T> {
}
