/*
 * Loads and deletes the signed-in user's photo posts through the remote data source and keeps them
 * in an observable list for the layout to bind. listDataEmpty is updated after every change to
 * that list. Both calls report server errors through toastStrMessage.
 */
package org.talrolio.nicto.ui.profile

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleObserver
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmPhotoInfoResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.ui.base.BaseViewModel

/**
 * The signed-in user's own photo posts, 60 a page, as UserDetailViewModel lists another user's.
 */
class MyPhotoViewModel(
        context: Application,
        mainRepository: MainRepository
): BaseViewModel(context, mainRepository), LifecycleObserver {
    private val repository = mainRepository

    val listDataEmpty = ObservableBoolean(false)
    val photoListData: ObservableList<Photo> = ObservableArrayList()

    fun loadPhotoList(isRefresh: Boolean, onPhotosLoaded: (Int) -> Unit) {
        // A refresh starts at offset 0, while a next-page call starts at the number of rows held;
        // with 60 loaded, the request asks for 60 more from offset 60.
        val offset = if (isRefresh) 0 else photoListData.size
        repository.mainRemoteDataSource.getPhotoList(CurrentUser.uid, CurrentUser.uid, offset, 60, object : MainRemoteDataSource.ApiCallback<FmPhotoInfoResponse> {
            override fun onSuccess(response: FmPhotoInfoResponse) {
                if (isRefresh) {
                    // The list is cleared only on success, so a failed refresh keeps the old rows
                    // on screen.
                    photoListData.clear()
                }
                photoListData.addAll(response.result_data.map { Photo.Companion.transform(it) })
                listDataEmpty.set(photoListData.isEmpty())
                // The caller gets the size of the page just fetched, or 0 when the call fails.
                onPhotosLoaded(response.result_data.size)
            }

            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
                onPhotosLoaded(0)
            }
        })
    }

    fun deletePhoto(photo: Photo) {
        repository.mainRemoteDataSource.deletePhoto(CurrentUser.uid, photo.id, object : MainRemoteDataSource.ApiCallback<FmResponse> {
            override fun onSuccess(response: FmResponse) {
                // The photo is removed by equality only after the server confirms; on failure the
                // list stays as it was.
                photoListData.remove(photo)
                listDataEmpty.set(photoListData.isEmpty())
            }

            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
            }
        })
    }
}
