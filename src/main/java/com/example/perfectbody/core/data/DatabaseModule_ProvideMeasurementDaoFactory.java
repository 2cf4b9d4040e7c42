/*
 * Gives Dagger a way to produce a MeasurementDao: the factory holds only an AppDatabase provider,
 * and get() feeds the database it yields into provideMeasurementDao, which forwards to the
 * DatabaseModule singleton.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.profile.data.MeasurementDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMeasurementDaoFactory implements Factory<MeasurementDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideMeasurementDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public MeasurementDao get() {
        // The provider is queried on every call, so repeated get() calls reuse no DAO stored here.
        return provideMeasurementDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideMeasurementDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideMeasurementDaoFactory(provider);
    }

    public static MeasurementDao provideMeasurementDao(AppDatabase appDatabase) {
        // Throws NullPointerException when the module yields null.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMeasurementDao(appDatabase));
    }
}
