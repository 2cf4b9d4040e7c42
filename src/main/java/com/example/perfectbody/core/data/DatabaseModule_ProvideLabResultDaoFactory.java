/*
 * Builds LabResultDao instances for injection in two steps: resolve the AppDatabase from the
 * stored provider, then pass it to DatabaseModule.INSTANCE through the static provideLabResultDao,
 * which can also be called directly without a factory instance.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.labresults.data.LabResultDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideLabResultDaoFactory implements Factory<LabResultDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideLabResultDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public LabResultDao get() {
        // Each call repeats both steps, since nothing is stored.
        return provideLabResultDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideLabResultDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideLabResultDaoFactory(provider);
    }

    public static LabResultDao provideLabResultDao(AppDatabase appDatabase) {
        // A null from the module ends in NullPointerException.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLabResultDao(appDatabase));
    }
}
