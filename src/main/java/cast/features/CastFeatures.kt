package cast.features

// Main features interface that combines all features
interface CastFeatures : AudioFeature, InteractorFeature, CommandFeature
