/*
 * Supplies EmbeddedTtsEngine. get() obtains a Context from the stored provider and passes it
 * through the static provideEmbeddedTtsEngine to VoiceCoachModule, checking the result for null.
 */
package com.example.perfectbody.core.di;

import android.content.Context;

import com.example.perfectbody.feature.workout.voice.EmbeddedTtsEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceCoachModule_ProvideEmbeddedTtsEngineFactory implements Factory<EmbeddedTtsEngine> {
    private final Provider<Context> contextProvider;

    public VoiceCoachModule_ProvideEmbeddedTtsEngineFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public EmbeddedTtsEngine get() {
        // This class holds no engine, so each call asks the module afresh.
        return provideEmbeddedTtsEngine(this.contextProvider.get());
    }

    public static VoiceCoachModule_ProvideEmbeddedTtsEngineFactory create(Provider<Context> provider) {
        return new VoiceCoachModule_ProvideEmbeddedTtsEngineFactory(provider);
    }

    public static EmbeddedTtsEngine provideEmbeddedTtsEngine(Context context) {
        // A null engine from the module throws NullPointerException rather than being injected.
        return Preconditions.checkNotNullFromProvides(VoiceCoachModule.INSTANCE.provideEmbeddedTtsEngine(context));
    }
}
