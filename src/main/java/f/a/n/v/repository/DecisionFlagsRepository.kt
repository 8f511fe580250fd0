package f.a.n.v.repository

import app.coroutines.CoroutineContextProvider
import app.sonic.ConfigStoreHolder
import app.version.LabsDecisionMapper
import app.account.flow.EligibilityChecker

/**
 * Implements EligibilityChecker with no class body. Its constructor arguments are plain parameters
 * rather than properties, so none is stored.
 */
class DecisionFlagsRepository(
    labsClientProvider: ConfigStoreHolder,
    sDecisionFlagsMapper: LabsDecisionMapper,
    coroutineContextProvider: CoroutineContextProvider
) : EligibilityChecker
