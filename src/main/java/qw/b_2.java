package qw;

/** dagger.Lazy under the name the generated factories use. */
public interface b_2<T> extends dagger.Lazy<T> {
}
