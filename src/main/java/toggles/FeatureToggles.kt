package toggles

/** The app's feature switches: its FeatureManagement. */
typealias FeatureToggles = features.FeatureManagement
