/*
 * Supplies FirebaseSocialRepository. get() takes a Context from the stored provider and passes it
 * through the static provideFirebaseSocialRepository to FirebaseModule, whose method builds the
 * repository on that context.
 */
package com.example.perfectbody.core.di;

import android.content.Context;

import com.example.perfectbody.feature.social.data.FirebaseSocialRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseSocialRepositoryFactory implements Factory<FirebaseSocialRepository> {
    private final Provider<Context> contextProvider;

    public FirebaseModule_ProvideFirebaseSocialRepositoryFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public FirebaseSocialRepository get() {
        // This class holds only the provider, so each call reaches FirebaseModule again.
        return provideFirebaseSocialRepository(this.contextProvider.get());
    }

    public static FirebaseModule_ProvideFirebaseSocialRepositoryFactory create(Provider<Context> provider) {
        // create and the constructor only store the provider, and no Context is requested until
        // get().
        return new FirebaseModule_ProvideFirebaseSocialRepositoryFactory(provider);
    }

    public static FirebaseSocialRepository provideFirebaseSocialRepository(Context context) {
        // A null result from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseSocialRepository(context));
    }
}
