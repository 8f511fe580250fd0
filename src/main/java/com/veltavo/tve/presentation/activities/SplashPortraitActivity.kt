package com.veltavo.tve.presentation.activities

/**
 * The splash on phones: the same screen, held in portrait by the manifest.
 */
class SplashPortraitActivity : SplashActivity()
