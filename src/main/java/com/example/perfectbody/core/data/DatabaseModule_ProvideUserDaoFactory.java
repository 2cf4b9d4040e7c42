/*
 * Supplies UserDao. get() resolves the AppDatabase from the stored provider and passes it through
 * the static provideUserDao to DatabaseModule.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.profile.data.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserDaoFactory implements Factory<UserDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideUserDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public UserDao get() {
        // No DAO is kept, so each call asks the module afresh.
        return provideUserDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideUserDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideUserDaoFactory(provider);
    }

    public static UserDao provideUserDao(AppDatabase appDatabase) {
        // A null DAO from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserDao(appDatabase));
    }
}
