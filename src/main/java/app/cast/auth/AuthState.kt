package app.cast.auth

/**
 * The authentication state used to determine the next step(s)
 * in the authentication flow.
 */
sealed class AuthState {

    /**
     * Represents the starting state of the authentication, before
     * any auth-based operations have been performed.
     */
    object IdleState : AuthState()

    /**
     * Represents a state in which the current user is authenticated
     * after a successful auth migration.
     */
    object AuthenticatedState : AuthState()

    /**
     * Represents the state in which the user encountered an error
     * during the auth migration.
     */
    object FailedState : AuthState()

    /**
     * Represents the state after the SSO authentication has
     * returned a token.
     */
    object RefreshingState : AuthState()

    /**
     * Represents the state in which the user requires a new
     * authentication method to authorize the current device.
     */
    object LoggedOutState : AuthState()

    /**
     * Represents the state in which the login is unavailable
     * ([com.veltavo.ecl.ECL.Error.SONIC_LOGIN_UNAVAILABLE]).
     */
    object UnavailableState : AuthState()

} // AuthState
