package app.program

import app.ads.AdsContainerRepository
import config.ConfigRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import events.EventProgramUseCase

/** The app-wide objects that the programme and session screens take from the app's Hilt component. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProgramEntryPoint {
    fun eventProgramUseCase(): EventProgramUseCase
    fun adsContainerRepository(): AdsContainerRepository
    fun configRepository(): ConfigRepository
}
