package app.playback

import app.sonic.SonicRepository

class SonicRepositoryReader(sonicRepository: SonicRepository)
