/*
 * Supplies AppDatabase to the dependency graph. get() takes a Context from the stored provider and
 * passes it through the static provideAppDatabase to DatabaseModule. A null result from the module
 * throws NullPointerException.
 */
package com.example.perfectbody.core.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
    private final Provider<Context> contextProvider;

    public DatabaseModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        // This class keeps no database instance, so every call runs the module method again.
        return provideAppDatabase(this.contextProvider.get());
    }

    public static DatabaseModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider) {
        return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider);
    }

    public static AppDatabase provideAppDatabase(Context context) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context));
    }
}
