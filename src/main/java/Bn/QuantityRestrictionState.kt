// Whether a quantity stepper may still increase: available, or stopped by a limit.
package Bn

enum class QuantityRestrictionState { AVAILABLE, MAX_REACHED }
