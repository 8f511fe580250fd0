package app.playback

import app.sdk.core.sonic.SonicRepository

class SonicRepositoryReader(sonicRepository: SonicRepository)
