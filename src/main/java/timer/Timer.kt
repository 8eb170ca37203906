/*
 * Measures elapsed time behind a factory that tests can swap for the whole process.
 */
package timer

/** Measures elapsed time. */
interface Timer {
    fun start()
    fun elapsedMillis(): Long

    companion object {
        /**
         * Shared by every caller; setFactory changes what later calls to factory() return.
         */
        private var factory: () -> Timer = { DefaultTimer() }

        /** The factory UI tests replace to control time. */
        fun factory(): () -> Timer = factory

        fun setFactory(factory: () -> Timer) {
            this.factory = factory
        }
    }
}

class DefaultTimer : Timer {
    /**
     * Counting starts when the timer is made, so calling start() is optional.
     */
    private var startNanos = System.nanoTime()

    override fun start() {
        startNanos = System.nanoTime()
    }

    /**
     * Whole milliseconds, truncated: 1,999,999 ns gives 1.
     */
    override fun elapsedMillis(): Long = (System.nanoTime() - startNanos) / 1_000_000
}
