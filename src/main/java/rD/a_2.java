package rD;

/** javax.inject.Provider under the name the generated factories use. */
public interface a_2<T> extends javax.inject.Provider<T> {
}
