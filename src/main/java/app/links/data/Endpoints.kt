package app.links.data

/**
 * Bound for the sign-in migration, which reaches its hosts through the configuration; it holds
 * nothing of its own yet.
 */
class Endpoints
