/*
 * Loads ranked user pages from the remote source into two observable lists, one for sex 0 and one
 * for any other value. loadTopRateUserList picks the list, derives the paging offset from its size
 * and asks the repository's remote data source for 60 users. The callback converts each FmUserInfo
 * to a User and appends the results. The caller's onLoad and onEnd callbacks report when loading
 * finishes and when no more pages remain. Errors reach the UI through the base model's toast
 * message.
 */
package org.talrolio.nicto.ui.rank;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmUserInfo;
import org.talrolio.nicto.repository.remote.http.model.FmUserListResponse;
import org.talrolio.nicto.ui.base.BaseViewModel;

public final class RankViewModel extends BaseViewModel implements LifecycleObserver {
  private final MainRepository repository;
  private final ObservableList<User> maleUserList;
  private final ObservableList<User> femaleUserList;

  public final ObservableList<User> getFemaleUserList() {
    return femaleUserList;
  }

  public final ObservableList<User> getMaleUserList() {
    return this.maleUserList;
  }

  /**
   * onLoad runs once on every success or failure, so the caller can stop a loading indicator.
   * onEnd runs only after a short page.
   */
  public final void loadTopRateUserList(final int sex, final boolean refresh, final Function0<Unit> onLoad, final Function0<Unit> onEnd) {
    Intrinsics.checkParameterIsNotNull(onLoad, "onLoad");
    Intrinsics.checkParameterIsNotNull(onEnd, "onEnd");
    ObservableList<User> targetList = this.maleUserList;
    if(sex != 0) {
      targetList = this.femaleUserList;
    }
    // Paging continues from what is already shown: with 120 users loaded the request uses offset
    // 120 and limit 60; refresh resets the offset to 0.
    int offset = targetList.size();
    if(refresh) {
      offset = 0;
    }

    // Pages hold 60 users; a shorter page means the end of the list
    this.repository.getMainRemoteDataSource().loadTopRateUserList(CurrentUser.INSTANCE.getUid(), sex,
        offset, 60, new MainRemoteDataSource.ApiCallback<FmUserListResponse>() {
      @Override
      public void onSuccess(FmUserListResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The list is cleared only when the refreshed page arrives, so old entries stay visible
        // while loading and remain if the refresh fails.
        if(refresh) {
          ObservableList<User> staleList;
          if(sex == 0) {
            staleList = RankViewModel.this.getMaleUserList();
          } else {
            staleList = RankViewModel.this.getFemaleUserList();
          }

          staleList.clear();
        }

        ObservableList<User> targetList;
        if(sex == 0) {
          targetList = RankViewModel.this.getMaleUserList();
          Iterable results = (Iterable)response.getResult_data();
          // Presized to the result count, or 10 if that size is not known.
          Collection users = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(results, 10)));
          Iterator iterator = results.iterator();

          while(iterator.hasNext()) {
            Object item = iterator.next();
            FmUserInfo info = (FmUserInfo)item;
            User user = User.Companion.transform(info);
            users.add(user);
          }

          targetList.addAll((Collection)((List)users));
        } else {
          targetList = RankViewModel.this.getFemaleUserList();
          Iterable results = (Iterable)response.getResult_data();
          Collection users = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(results, 10)));
          Iterator iterator = results.iterator();

          while(iterator.hasNext()) {
            Object item = iterator.next();
            FmUserInfo info = (FmUserInfo)item;
            User user = User.Companion.transform(info);
            users.add(user);
          }

          targetList.addAll((Collection)((List)users));
        }

        // Fewer than the 60 requested, for example 45, means the server has no further page, so
        // onEnd fires; exactly 60 leaves paging open.
        if(response.getResult_data().size() < 60) {
          onEnd.invoke();
        }

        onLoad.invoke();
      }

      @Override
      public void onFailure(FmResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        int i = sex;
        // Only the message is reported; onEnd is not called, so the caller may retry the same
        // offset.
        RankViewModel.this.getToastStrMessage().setValue(response.getResult_msg());
        onLoad.invoke();
      }
    });
  }

  public RankViewModel(Application context, MainRepository mainRepository) {
    super(context, mainRepository);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(mainRepository, "mainRepository");
    this.repository = mainRepository;
    // Observable lists notify bound views of each clear and addAll.
    this.maleUserList = (ObservableList<User>)(new ObservableArrayList<User>());
    this.femaleUserList = (ObservableList<User>)(new ObservableArrayList<User>());
  }
}
