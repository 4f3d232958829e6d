/*
 * Hilt module in the singleton component that builds the network stack in dependency order.
 * AuthInterceptor feeds OkHttpClient, which feeds Retrofit, which creates the APIService proxy. It
 * also binds APIRepository and APIDataSource to their Impl classes. Every provider is @Singleton,
 * so all requests share one client and one interceptor.
 */
package com.app.audio.network.di

import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIService
import com.app.audio.network.datasource.APIDataSource
import com.app.audio.network.datasource.APIDataSourceImpl
import com.app.audio.network.interceptor.AuthInterceptor
import com.app.audio.network.repository.APIRepository
import com.app.audio.network.repository.APIRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Provider
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Provider<APIRepository> delays creating the repository until the interceptor calls get(), so
     * the interceptor and its client can be built before the repository exists.
     */
    @Provides
    @Singleton
    fun provideAuthInterceptor(
        userPreferencesRepository: UserPreferencesRepository,
        apiRepository: Provider<APIRepository>
    ): AuthInterceptor {
        return AuthInterceptor(userPreferencesRepository, apiRepository)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        // Connect, read and write each time out after 60 seconds. addInterceptor runs
        // AuthInterceptor once per call, so it sees every Retrofit request.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .build()
    }

    /**
     * Gson maps request and response bodies, so model fields must match the JSON keys unless
     * annotated otherwise.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit's builder throws unless the base URL ends in a slash; relative endpoint paths
        // resolve against it. The system property api.base.url points it at another server.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("api.base.url") ?: "https://api.streaming.example/")
            .client(okHttpClient)
            .build()

        return retrofit
    }

    @Provides
    @Singleton
    fun provideAPIService(retrofit: Retrofit): APIService {
        return retrofit.create(APIService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserRepository(userRepository: APIRepositoryImpl): APIRepository {
        return userRepository
    }

    @Provides
    @Singleton
    fun provideAPIDataSource(apiDataSource: APIDataSourceImpl): APIDataSource {
        return apiDataSource
    }
}
