/*
 * Supplies VoiceCoach from three inputs. get() resolves a Context, a VoiceCoachSettingsRepository
 * and an EmbeddedTtsEngine from their providers. It then passes all three through the static
 * provideVoiceCoach to VoiceCoachModule and checks the result for null.
 */
package com.example.perfectbody.core.di;

import android.content.Context;

import com.example.perfectbody.feature.workout.voice.EmbeddedTtsEngine;
import com.example.perfectbody.feature.workout.voice.VoiceCoach;
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceCoachModule_ProvideVoiceCoachFactory implements Factory<VoiceCoach> {
    private final Provider<Context> contextProvider;

    private final Provider<VoiceCoachSettingsRepository> settingsRepositoryProvider;

    private final Provider<EmbeddedTtsEngine> embeddedTtsEngineProvider;

    /**
     * The numbered parameters bind by position: provider2 is the settings repository and provider3
     * is the engine, and create passes them in that same order.
     */
    public VoiceCoachModule_ProvideVoiceCoachFactory(Provider<Context> provider,
            Provider<VoiceCoachSettingsRepository> provider2, Provider<EmbeddedTtsEngine> provider3) {
        this.contextProvider = provider;
        this.settingsRepositoryProvider = provider2;
        this.embeddedTtsEngineProvider = provider3;
    }

    @Override
    public VoiceCoach get() {
        // Each call asks every provider once, in the order context, settings, engine, so a failure
        // in any of them stops the VoiceCoach from being built.
        return provideVoiceCoach(this.contextProvider.get(), this.settingsRepositoryProvider.get(),
                this.embeddedTtsEngineProvider.get());
    }

    public static VoiceCoachModule_ProvideVoiceCoachFactory create(Provider<Context> provider,
            Provider<VoiceCoachSettingsRepository> provider2, Provider<EmbeddedTtsEngine> provider3) {
        return new VoiceCoachModule_ProvideVoiceCoachFactory(provider, provider2, provider3);
    }

    public static VoiceCoach provideVoiceCoach(Context context, VoiceCoachSettingsRepository settingsRepository,
            EmbeddedTtsEngine embeddedTtsEngine) {
        // Nothing is cached, so every call builds through the module again.
        return Preconditions.checkNotNullFromProvides(VoiceCoachModule.INSTANCE.provideVoiceCoach(context, settingsRepository, embeddedTtsEngine));
    }
}
