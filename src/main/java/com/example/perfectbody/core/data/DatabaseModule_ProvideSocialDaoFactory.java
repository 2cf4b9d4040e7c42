/*
 * Makes a SocialDao available to injection: the factory stores a provider of AppDatabase, and
 * get() passes the database it returns to the static provideSocialDao, which delegates to
 * DatabaseModule.INSTANCE.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.social.data.SocialDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSocialDaoFactory implements Factory<SocialDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideSocialDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public SocialDao get() {
        // Every call resolves the database again; no DAO is kept in this class.
        return provideSocialDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideSocialDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideSocialDaoFactory(provider);
    }

    public static SocialDao provideSocialDao(AppDatabase appDatabase) {
        // If the module returns null, NullPointerException is thrown.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSocialDao(appDatabase));
    }
}
