/*
 * Produces VoiceCommandRecognizer objects for injection: the factory keeps a Context provider, and
 * get() resolves it and calls newInstance, which invokes the recognizer's constructor with that
 * Context.
 */
package com.example.perfectbody.feature.workout.voice;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceCommandRecognizer_Factory implements Factory<VoiceCommandRecognizer> {
  private final Provider<Context> contextProvider;

  public VoiceCommandRecognizer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VoiceCommandRecognizer get() {
    return newInstance(contextProvider.get());
  }

  public static VoiceCommandRecognizer_Factory create(Provider<Context> contextProvider) {
    return new VoiceCommandRecognizer_Factory(contextProvider);
  }

  /**
   * This method is static, so a caller that already holds a Context can build a recognizer without
   * a factory instance.
   */
  public static VoiceCommandRecognizer newInstance(Context context) {
    return new VoiceCommandRecognizer(context);
  }
}
