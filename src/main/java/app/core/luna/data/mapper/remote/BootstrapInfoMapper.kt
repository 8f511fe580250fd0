package app.core.luna.data.mapper.remote

/**
 * The mapper of the content API's bootstrap info (SBootstrapInfo) that BootstrapRepository is
 * built with; it declares no members.
 */
class BootstrapInfoMapper
