package kotlinx.coroutines.flow

typealias S_2<T> = StateFlow<T>
