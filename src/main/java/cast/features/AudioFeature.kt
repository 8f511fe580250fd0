package cast.features

// Feature interfaces
interface AudioFeature
