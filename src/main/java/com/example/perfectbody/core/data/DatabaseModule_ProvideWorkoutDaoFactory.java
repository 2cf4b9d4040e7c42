/*
 * Supplies WorkoutDao. get() takes the AppDatabase from its provider and passes it through the
 * static provideWorkoutDao to DatabaseModule, which returns the DAO.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.workout.data.WorkoutDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideWorkoutDaoFactory implements Factory<WorkoutDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideWorkoutDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public WorkoutDao get() {
        // This class keeps only the provider, so each call resolves the database and the DAO
        // again.
        return provideWorkoutDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideWorkoutDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideWorkoutDaoFactory(provider);
    }

    public static WorkoutDao provideWorkoutDao(AppDatabase appDatabase) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWorkoutDao(appDatabase));
    }
}
