/*
 * Supplies VoiceCoachSettingsRepository. get() takes a Context from the stored provider and passes
 * it through the static provideVoiceCoachSettingsRepository to VoiceCoachModule, which creates the
 * repository on it.
 */
package com.example.perfectbody.core.di;

import android.content.Context;

import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceCoachModule_ProvideVoiceCoachSettingsRepositoryFactory implements Factory<VoiceCoachSettingsRepository> {
    private final Provider<Context> contextProvider;

    public VoiceCoachModule_ProvideVoiceCoachSettingsRepositoryFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public VoiceCoachSettingsRepository get() {
        // This class holds no repository, so every call runs the module method again.
        return provideVoiceCoachSettingsRepository(this.contextProvider.get());
    }

    public static VoiceCoachModule_ProvideVoiceCoachSettingsRepositoryFactory create(Provider<Context> provider) {
        // create only wraps the provider, and no Context is requested until get().
        return new VoiceCoachModule_ProvideVoiceCoachSettingsRepositoryFactory(provider);
    }

    public static VoiceCoachSettingsRepository provideVoiceCoachSettingsRepository(Context context) {
        // A null from the module throws NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(VoiceCoachModule.INSTANCE.provideVoiceCoachSettingsRepository(context));
    }
}
