/*
 * Produces ExportViewModel instances. get() reads an ExportRepository from the stored provider and
 * passes it to newInstance, which constructs the view model, so every get() returns a fresh one.
 */
package com.example.perfectbody.feature.export.ui;

import com.example.perfectbody.feature.export.data.ExportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportViewModel_Factory implements Factory<ExportViewModel> {
  private final Provider<ExportRepository> repositoryProvider;

  public ExportViewModel_Factory(Provider<ExportRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExportViewModel get() {
    // The repository lookup happens on each call, so the provider's scoping decides whether view
    // models share a repository.
    return newInstance(repositoryProvider.get());
  }

  public static ExportViewModel_Factory create(Provider<ExportRepository> repositoryProvider) {
    return new ExportViewModel_Factory(repositoryProvider);
  }

  public static ExportViewModel newInstance(ExportRepository repository) {
    return new ExportViewModel(repository);
  }
}
