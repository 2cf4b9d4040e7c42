/*
 * Lets Dagger obtain a ChallengeDao: create() wraps a provider of AppDatabase, and get() resolves
 * that database and passes it to the static provideChallengeDao, which asks
 * DatabaseModule.INSTANCE for the DAO.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.challenges.data.ChallengeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideChallengeDaoFactory implements Factory<ChallengeDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideChallengeDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public ChallengeDao get() {
        // The database is looked up on each call; this class keeps no DAO of its own.
        return provideChallengeDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideChallengeDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideChallengeDaoFactory(provider);
    }

    public static ChallengeDao provideChallengeDao(AppDatabase appDatabase) {
        // A null result from the module throws NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideChallengeDao(appDatabase));
    }
}
