/*
 * Backs the talk screen: it loads talk posts for the current user and category in pages of 60,
 * creates and deletes posts, and turns user actions into events for the view to observe. Page
 * requests use the current length of talkList as their offset. A refresh empties the list, clears
 * the end-of-list flag and bumps requestGeneration so that replies to older requests are dropped.
 * Create and delete signal success through one-shot events, while each failure shows the server's
 * message as a short toast. A non-refresh load needs talkList to already hold a value, which only
 * a refresh shown here gives it.
 */
package org.talrolio.nicto.ui.talk;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.model.TalkItem;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmTalkResponse;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.base.BaseViewModel;
import org.talrolio.nicto.location.SingleLiveEvent;
import org.talrolio.nicto.util.LiveDataUtils;

public final class TalkViewModel extends BaseViewModel implements LifecycleObserver {
   private final MainRepository mainRepository;
   /**
    * Set false on refresh and true when a page comes back with fewer than 60 talks.
    */
   private final MutableLiveData<Boolean> loadingEndEvent;
   private final SingleLiveEvent<Object> talkCreatedEvent;
   private final SingleLiveEvent<Object> talkDeleteEvent;
   /**
    * Holds no value until the first refresh; its size is the offset for the next page.
    */
   private final MutableLiveData<ArrayList<TalkItem>> talkList;
   private final SingleLiveEvent<User> onShowVideoRequestEvent;
   private final SingleLiveEvent<User> onShowMessageEvent;
   /**
    * Category sent with every list request; changing it does not reload by itself and only takes
    * effect on the next list request.
    */
   private int talkCategory;
   /**
    * Counter captured by each list request; only a reply whose captured value still matches is
    * applied.
    */
   private int requestGeneration;

   public TalkViewModel(Application context, MainRepository mainRepository) {
      super(context, mainRepository);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(mainRepository, "mainRepository");
      this.mainRepository = mainRepository;
      this.loadingEndEvent = new MutableLiveData<>();
      this.talkCreatedEvent = new SingleLiveEvent<>();
      this.talkDeleteEvent = new SingleLiveEvent<>();
      this.talkList = new MutableLiveData<>();
      this.onShowVideoRequestEvent = new SingleLiveEvent<>();
      this.onShowMessageEvent = new SingleLiveEvent<>();
   }

   /**
    * Runs saveUser and setMessageRead from the base class before publishing the event, so both
    * calls have finished by the time observers react.
    */
   public final void doMessageSendRequest(User user) {
      Intrinsics.checkParameterIsNotNull(user, "user");
      this.saveUser(user);
      this.setMessageRead(user);
      this.onShowMessageEvent.setValue(user);
   }

   /**
    * Publishes the video request event only when neither check below stops it.
    */
   public final void doVideoCallRequest(User user) {
      Intrinsics.checkParameterIsNotNull(user, "user");
      // When the chat status reported by the XMPP endpoint equals 2, shows the video_09 string as
      // a toast and goes no further.
      if(XmppEndPoint.Companion.getInstance().getChatStatus() == 2) {
         this.getToastMessage().setValue(Integer.valueOf(R.string.video_09));
         return;
      }

      // Returns without any message when the current user's points are below the server's
      // pointChatMinus value and the sex field is 0; other users pass regardless of points. For
      // example, 5 points against a pointChatMinus of 10 blocks a sex-0 user but not a sex-1 user.
      if(CurrentUser.INSTANCE.getPoint() < ServerConfig.INSTANCE.getPointChatMinus() && CurrentUser.INSTANCE.getSex() == 0) {
         return;
      }

      this.onShowVideoRequestEvent.setValue(user);
   }

   public final MutableLiveData<Boolean> getLoadingEndEvent() {
      return this.loadingEndEvent;
   }

   public final SingleLiveEvent<User> getOnShowMessageEvent() {
      return this.onShowMessageEvent;
   }

   public final SingleLiveEvent<User> getOnShowVideoRequestEvent() {
      return this.onShowVideoRequestEvent;
   }

   public final int getTalkCategory() {
      return this.talkCategory;
   }

   public final SingleLiveEvent<Object> getTalkCreatedEvent() {
      return this.talkCreatedEvent;
   }

   public final SingleLiveEvent<Object> getTalkDeleteEvent() {
      return this.talkDeleteEvent;
   }

   public final MutableLiveData<ArrayList<TalkItem>> getTalkList() {
      return this.talkList;
   }

   public final void requestCreateTalk(String p_talkContent) {
      Intrinsics.checkParameterIsNotNull(p_talkContent, "p_talkContent");
      // Posts as the current user; success fires talkCreatedEvent with no payload, and failure
      // toasts the server's result message.
      this.mainRepository.getMainRemoteDataSource().createTalk(CurrentUser.INSTANCE.getUid(), p_talkContent, new MainRemoteDataSource.ApiCallback<FmResponse>() {
         @Override
         public void onSuccess(FmResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            TalkViewModel.this.getTalkCreatedEvent().call();
         }

         @Override
         public void onFailure(FmResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            ToastUtils.showShort(response.getResult_msg(), new Object[0]);
         }
      });
   }

   public final void requestDeleteTalk(int talkId) {
      this.mainRepository.getMainRemoteDataSource().deleteTalk(CurrentUser.INSTANCE.getUid(), talkId, new MainRemoteDataSource.ApiCallback<FmResponse>() {
         @Override
         public void onSuccess(FmResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            TalkViewModel.this.getTalkDeleteEvent().call();
         }

         @Override
         public void onFailure(FmResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            ToastUtils.showShort(response.getResult_msg(), new Object[0]);
         }
      });
   }

   /**
    * Fetches the next page of up to 60 talks. With refresh true the list is reset to empty first,
    * so the offset is 0; otherwise the offset is the current list size, for example 120 after two
    * full pages.
    */
   public final void requestGetTalkList(boolean refresh) {
      if(refresh) {
         this.loadingEndEvent.setValue(Boolean.valueOf(false));
         this.talkList.setValue(new ArrayList<>());
         ++this.requestGeneration;
      }

      // Captured for the callback. A refresh started while this request is in flight raises
      // requestGeneration, and this reply is then discarded instead of being added to the new
      // list.
      final int generation = this.requestGeneration;

      MainRemoteDataSource remoteDataSource = this.mainRepository.getMainRemoteDataSource();
      int uid = CurrentUser.INSTANCE.getUid();
      int category = this.talkCategory;
      Object currentList = this.talkList.getValue();
      // A non-refresh call made before talkList has any value throws here.
      if(currentList == null) {
         Intrinsics.throwNpe();
      }

      // the current list size is the paging offset; pages hold 60 talks
      remoteDataSource.getTalkList(uid, category, ((ArrayList)currentList).size(), 60, new MainRemoteDataSource.ApiCallback<FmTalkResponse>() {
         @Override
         public void onSuccess(FmTalkResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            if(generation != TalkViewModel.this.requestGeneration) {
               return;
            }
            List<FmTalkResponse.FmTalk> resultData = response.getResult_data();
            if(resultData == null) {
               Intrinsics.throwNpe();
            }

            // A short page means the server has no more talks. A final page of exactly 60 is only
            // detected when the next request returns fewer, possibly zero.
            if(resultData.size() < 60) {
               TalkViewModel.this.getLoadingEndEvent().setValue(Boolean.valueOf(true));
            }

            MutableLiveData<ArrayList<TalkItem>> talkList = TalkViewModel.this.getTalkList();
            Iterable<FmTalkResponse.FmTalk> talks = (Iterable)response.getResult_data();
            // Presizes the result list from the reply's size, or 10 if the iterable is not a
            // Collection, then converts each talk into a TalkItem.
            Collection collection = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(talks, 10)));
            for(FmTalkResponse.FmTalk talk : talks) {
               collection.add(TalkItem.Companion.transform(talk));
            }

            // The converted items go to talkList through LiveDataUtils.plusAssign.
            LiveDataUtils.plusAssign(talkList, (List)collection);
         }

         @Override
         public void onFailure(FmResponse response) {
            // A failure leaves the list and the end flag unchanged and only toasts the server's
            // message.
            Intrinsics.checkParameterIsNotNull(response, "response");
            ToastUtils.showShort(response.getResult_msg(), new Object[0]);
         }
      });
   }

   public final void setTalkCategory(int p_value) {
      this.talkCategory = p_value;
   }
}
