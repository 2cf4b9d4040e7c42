/*
 * Hilt module in the application-wide component that builds the voice coach objects, each from the
 * application Context so no Activity is held for the process lifetime. Because every provider is
 * @Singleton, Hilt creates the settings repository and TTS engine once and hands those same
 * instances into provideVoiceCoach, so the coach and any other injector share them.
 */
package com.example.perfectbody.core.di

import android.content.Context
import com.example.perfectbody.feature.workout.voice.EmbeddedTtsEngine
import com.example.perfectbody.feature.workout.voice.VoiceCoach
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt модуль для предоставления зависимостей голосового помощника.
 */
@Module
@InstallIn(SingletonComponent::class)
object VoiceCoachModule {
    
    @Provides
    @Singleton
    fun provideVoiceCoachSettingsRepository(
        @ApplicationContext context: Context
    ): VoiceCoachSettingsRepository {
        return VoiceCoachSettingsRepository(context)
    }
    
    @Provides
    @Singleton
    fun provideEmbeddedTtsEngine(
        @ApplicationContext context: Context
    ): EmbeddedTtsEngine {
        return EmbeddedTtsEngine(context)
    }
    
    /**
     * Hilt satisfies the two extra parameters from the providers above, so those providers are
     * built first.
     */
    @Provides
    @Singleton
    fun provideVoiceCoach(
        @ApplicationContext context: Context,
        settingsRepository: VoiceCoachSettingsRepository,
        embeddedTtsEngine: EmbeddedTtsEngine
    ): VoiceCoach {
        return VoiceCoach(context, settingsRepository, embeddedTtsEngine)
    }
}
