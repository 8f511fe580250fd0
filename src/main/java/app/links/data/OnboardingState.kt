package app.links.data

/**
 * The texts of the welcome (onboarding) screen.
 */
data class OnboardingState(
    val welcomeHeaderTitle: String,
    val welcomeBodyMessage: String
)
