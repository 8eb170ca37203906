// Whether a quantity stepper may still increase: available, or stopped by a limit.
package displaymodels

enum class QuantityRestrictionState { AVAILABLE, MAX_REACHED }
