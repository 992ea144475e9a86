/*
 * Loads the user's cash or point usage history page by page and publishes it through LiveData.
 * Both load methods work the same way. A refresh empties listData and bumps requestGeneration;
 * otherwise the offset is the number of entries already held. The reply is converted to UseHistory
 * items, added to listData, and may raise loadingEndEvent. The caller's Function0 runs once the
 * request ends either way, except for a successful reply from an older generation, which is
 * discarded.
 */
package org.talrolio.nicto.ui.profile;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.UseHistory;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmUseHistoryResponse;
import org.talrolio.nicto.ui.base.BaseViewModel;
import org.talrolio.nicto.util.LiveDataUtils;
import org.jetbrains.annotations.NotNull;

public final class UseHistoryViewModel extends BaseViewModel implements LifecycleObserver {
   private final MainRepository mainRepository;
   @NotNull
   private final MutableLiveData<ArrayList<UseHistory>> listData;
   @NotNull
   private final MutableLiveData<Boolean> loadingEndEvent;
   /**
    * Counter tying replies to the refresh that started them. Example: a point refresh sets it to
    * 1, then a cash refresh sets it to 2 before the point reply arrives; that reply captured 1, so
    * onSuccess drops it.
    */
   private int requestGeneration;

   @NotNull
   public final MutableLiveData<ArrayList<UseHistory>> getListData() {
      return this.listData;
   }

   @NotNull
   public final MutableLiveData<Boolean> getLoadingEndEvent() {
      return this.loadingEndEvent;
   }
   
   
   public final void loadMyCashHistoryList(boolean refresh, @NotNull final Function0<Unit> onSuccess) {
      Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
      // Offset example: with 120 entries held, a non-refresh call asks for 60 entries from offset
      // 120. Called this way before any refresh, listData has no value and the call throws.
      int offset = 0;
      if(!refresh) {
          ArrayList<UseHistory> currentList = this.listData.getValue();
          if(currentList == null) {
              Intrinsics.throwNpe();
          }

         offset = currentList.size();
      } else {
         // A new empty list is set rather than clearing the old one, so observers receive the
         // emptied state.
         this.listData.setValue(new ArrayList());
         ++this.requestGeneration;
      }

      final int generation = this.requestGeneration;
      // pages of 60 entries, starting after the entries already loaded
      this.mainRepository.getMainRemoteDataSource().getCashHistoryList(CurrentUser.INSTANCE.getUid(), offset, 60, new MainRemoteDataSource.ApiCallback<FmUseHistoryResponse>() {
          @Override
          public void onFailure(@NotNull FmResponse response) {
              Intrinsics.checkParameterIsNotNull(response, "response");
              // A failure shows the server's message and still runs the callback, without checking
              // the generation.
              UseHistoryViewModel.this.getToastStrMessage().setValue(response.getResult_msg());
              onSuccess.invoke();
          }

          @Override
          public void onSuccess(@NotNull FmUseHistoryResponse response) {
              Intrinsics.checkParameterIsNotNull(response, "response");
              // A reply from before the latest refresh belongs to another tab or an older list, so
              // it is dropped and the callback does not run.
              if(generation != UseHistoryViewModel.this.requestGeneration) {
                  return;
              }
              // A short page marks the end: 37 entries stops paging, while exactly 60 leaves it
              // open.
              if((response.getResult_data()).size() < 60) {
                  UseHistoryViewModel.this.getLoadingEndEvent().setValue(Boolean.valueOf(true));
              }

              MutableLiveData<ArrayList<UseHistory>> liveData = UseHistoryViewModel.this.getListData();
              Iterable historyItems = (Iterable)response.getResult_data();
              // The initial capacity is the reply's size when it is a Collection, otherwise 10.
              Collection transformed = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(historyItems, 10)));
              Iterator iterator = historyItems.iterator();

              while(iterator.hasNext()) {
                  Object item = iterator.next();
                  FmUseHistoryResponse.FmUseHistory history = (FmUseHistoryResponse.FmUseHistory)item;
                  transformed.add(UseHistory.Companion.transform(history));
              }

              // The converted page goes to listData through LiveDataUtils.plusAssign, then the
              // caller's callback runs.
              LiveDataUtils.plusAssign(liveData, (List)transformed);
              onSuccess.invoke();
          }
      });
   }

   /**
    * Point-history counterpart of loadMyCashHistoryList, with the same offset, generation and
    * end-of-list rules, but it calls getPointHistoryList.
    */
   public final void loadMyPointHistoryList(boolean refresh, @NotNull final Function0<Unit> onSuccess) {
      Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
      int offset = 0;
      if(!refresh) {
         ArrayList<UseHistory> currentList = this.listData.getValue();
         if(currentList == null) {
            Intrinsics.throwNpe();
         }

         offset = currentList.size();
      } else {
         this.listData.setValue(new ArrayList());
         ++this.requestGeneration;
      }

      final int generation = this.requestGeneration;
      // pages of 60 entries, starting after the entries already loaded
      this.mainRepository.getMainRemoteDataSource().getPointHistoryList(CurrentUser.INSTANCE.getUid(), offset, 60, new MainRemoteDataSource.ApiCallback<FmUseHistoryResponse>() {
         @Override
         public void onFailure(@NotNull FmResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            UseHistoryViewModel.this.getToastStrMessage().setValue(response.getResult_msg());
            onSuccess.invoke();
         }

         @Override
         public void onSuccess(@NotNull FmUseHistoryResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            if(generation != UseHistoryViewModel.this.requestGeneration) {
               return;
            }
            if((response.getResult_data()).size() < 60) {
               UseHistoryViewModel.this.getLoadingEndEvent().setValue(Boolean.valueOf(true));
            }

            MutableLiveData<ArrayList<UseHistory>> liveData = UseHistoryViewModel.this.getListData();
            Iterable historyItems = (Iterable)response.getResult_data();
            Collection transformed = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(historyItems, 10)));
            Iterator iterator = historyItems.iterator();

            while(iterator.hasNext()) {
               Object item = iterator.next();
               FmUseHistoryResponse.FmUseHistory history = (FmUseHistoryResponse.FmUseHistory)item;
               transformed.add(UseHistory.Companion.transform(history));
            }

            LiveDataUtils.plusAssign(liveData, (List)transformed);
            onSuccess.invoke();
         }
      });
   }

   public UseHistoryViewModel(@NotNull Application context, @NotNull MainRepository mainRepository) {
      super(context, mainRepository);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(mainRepository, "mainRepository");
      this.mainRepository = mainRepository;
      this.loadingEndEvent = new MutableLiveData<>();
      // Both LiveData objects start with no value.
      this.listData = new MutableLiveData<>();
   }
}
