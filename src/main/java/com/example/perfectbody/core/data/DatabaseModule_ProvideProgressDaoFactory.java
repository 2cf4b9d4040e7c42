/*
 * Supplies ProgressDao. get() obtains the AppDatabase from the stored provider and passes it
 * through the static provideProgressDao to DatabaseModule, which returns the DAO.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.progress.data.ProgressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideProgressDaoFactory implements Factory<ProgressDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideProgressDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public ProgressDao get() {
        // The database is requested anew on each call, and no DAO is cached here.
        return provideProgressDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideProgressDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideProgressDaoFactory(provider);
    }

    public static ProgressDao provideProgressDao(AppDatabase appDatabase) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProgressDao(appDatabase));
    }
}
