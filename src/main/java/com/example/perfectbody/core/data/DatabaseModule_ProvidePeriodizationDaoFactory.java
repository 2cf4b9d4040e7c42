/*
 * Produces PeriodizationDao objects on demand for Dagger: get() obtains the AppDatabase from the
 * stored provider and delegates to the static providePeriodizationDao, which in turn asks the
 * DatabaseModule singleton for the DAO.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.periodization.data.PeriodizationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePeriodizationDaoFactory implements Factory<PeriodizationDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvidePeriodizationDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public PeriodizationDao get() {
        // Each call fetches the database afresh; this class stores no DAO between calls.
        return providePeriodizationDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvidePeriodizationDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvidePeriodizationDaoFactory(provider);
    }

    public static PeriodizationDao providePeriodizationDao(AppDatabase appDatabase) {
        // A null from the module surfaces as NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePeriodizationDao(appDatabase));
    }
}
