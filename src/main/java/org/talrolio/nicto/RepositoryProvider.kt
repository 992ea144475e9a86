/*
 * Keeps no state of its own: each call asks the getInstance factories again, so any reuse of
 * instances comes from those factories.
 */
package org.talrolio.nicto

import android.content.Context
import org.talrolio.nicto.nation.AppExecutors
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.local.LocalRepository
import org.talrolio.nicto.repository.local.MainDatabase.Companion as MainDatabase
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.ApiClient

/**
 * Wires the shared repositories: the Room database behind LocalRepository, the Retrofit services
 * behind MainRemoteDataSource, and MainRepository over both.
 */
object RepositoryProvider {

    fun provideMainRepository(context: Context): MainRepository {
        // Both Retrofit services come from the same ApiClient and reach MainRemoteDataSource in
        // the order http, then upload.
        val apiClient = ApiClient.getInstance(context)
        return MainRepository.getInstance(
            MainRemoteDataSource.getInstance(apiClient.httpService, apiClient.uploadService),
            provideMainLocalRepository(context)
        )
    }

    fun provideMainLocalRepository(context: Context): LocalRepository {
        val database = MainDatabase.getInstance(context)
        // A new AppExecutors is made on every call; the three DAOs come from one database and are
        // passed as notice, user, note.
        return LocalRepository.getInstance(AppExecutors(), database.noticeDao(), database.userDao(), database.noteDao())
    }
}
