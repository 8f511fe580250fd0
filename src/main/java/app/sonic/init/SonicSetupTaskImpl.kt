/*
 * Implements the memberless setup-task interface, taking a client provider as a plain constructor
 * parameter.
 */
package app.sonic.init

import app.sonic.SonicClientProvider

class SonicSetupTaskImpl(sonicClientProvider: SonicClientProvider) : SonicSetupTask
