/*
 * Is built from a SonicRepository and a GetProductsForPackageUseCase, and declares no properties
 * or methods.
 */
package app.playback.purchase

import app.sonic.SonicRepository

class ProductsSonicCoordinator(
    @Suppress("UNUSED_PARAMETER") sonicRepository: SonicRepository,
    @Suppress("UNUSED_PARAMETER") getProductsForPackageUseCase: GetProductsForPackageUseCase,
)
