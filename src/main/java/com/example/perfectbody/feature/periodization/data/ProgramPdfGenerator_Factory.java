/*
 * Builds ProgramPdfGenerator objects from a Context provider, resolving the context on each get
 * and passing it to newInstance.
 */
package com.example.perfectbody.feature.periodization.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramPdfGenerator_Factory implements Factory<ProgramPdfGenerator> {
  private final Provider<Context> contextProvider;

  public ProgramPdfGenerator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgramPdfGenerator get() {
    // The context is read per call, so each generator gets whatever context the provider supplies
    // at that time. Nothing is cached.
    return newInstance(contextProvider.get());
  }

  public static ProgramPdfGenerator_Factory create(Provider<Context> contextProvider) {
    return new ProgramPdfGenerator_Factory(contextProvider);
  }

  public static ProgramPdfGenerator newInstance(Context context) {
    return new ProgramPdfGenerator(context);
  }
}
