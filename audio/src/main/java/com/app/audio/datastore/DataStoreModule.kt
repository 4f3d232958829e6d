/*
 * Gives Hilt one app-wide preferences DataStore, kept in the file named "user_preferences", so
 * every class that injects it shares the same store.
 */
package com.app.audio.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The one preferences file behind UserPreferencesRepository. */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    // Takes the application context, so the store doesn't depend on any activity. @Singleton means
    // Hilt calls this at most once per app component.
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> = context.dataStore
}
