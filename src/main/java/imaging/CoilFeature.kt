package imaging

import features.FeatureManagement

/** Whether images load with Coil rather than Picasso. */
class CoilFeature(val featureManagement: FeatureManagement)
