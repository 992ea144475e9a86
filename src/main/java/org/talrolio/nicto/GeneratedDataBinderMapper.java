/*
 * Maps inflated Android layouts to their data binding objects for the data binding library. A
 * layout resource id is first turned into a dense internal id from 1 to 55 through layoutCodes.
 * getDataBinder then checks that the root view carries the expected "layout/<name>_0" tag and
 * hands off to one of two switch methods, which construct the matching binding class. getLayoutId
 * works in the opposite direction, turning such a tag back into a layout resource id, and
 * convertBrIdToString turns a bindable property id into its name. The static tables and the switch
 * cases must agree entry for entry, and collectDependencies adds the mappers of two other modules.
 */
package org.talrolio.nicto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.talrolio.nicto.databinding.BlackFriendListBindingImpl;
import org.talrolio.nicto.databinding.SplashBindingImpl;
import org.talrolio.nicto.databinding.UseHistoryBindingImpl;
import org.talrolio.nicto.databinding.UserDetailViewBindingImpl;
import org.talrolio.nicto.databinding.ResponseDirectVideoBindingImpl;
import org.talrolio.nicto.databinding.ActivityVideoDirectBindingImpl;
import org.talrolio.nicto.databinding.ActivityVideoRandomBindingImpl;
import org.talrolio.nicto.databinding.ChatItemMeAudioBindingImpl;
import org.talrolio.nicto.databinding.MeGiftItemBindingImpl;
import org.talrolio.nicto.databinding.MeImageItemBindingImpl;
import org.talrolio.nicto.databinding.MeTextItemBindingImpl;
import org.talrolio.nicto.databinding.OtherAudioItemBindingImpl;
import org.talrolio.nicto.databinding.OtherGiftItemBindingImpl;
import org.talrolio.nicto.databinding.OtherImageItemBindingImpl;
import org.talrolio.nicto.databinding.ChatItemOtherTextBindingImpl;
import org.talrolio.nicto.databinding.ChatItemSystemBindingImpl;
import org.talrolio.nicto.databinding.FragmentContactsBindingImpl;
import org.talrolio.nicto.databinding.DiscoverBinding;
import org.talrolio.nicto.databinding.MessageBinding;
import org.talrolio.nicto.databinding.FragmentProfileBindingImpl;
import org.talrolio.nicto.databinding.RankFragmentBindingImpl;
import org.talrolio.nicto.databinding.TalkFragmentBindingImpl;
import org.talrolio.nicto.databinding.BlockListItemBindingImpl;
import org.talrolio.nicto.databinding.PhotoCommentItemBindingImpl;
import org.talrolio.nicto.databinding.RecentMessageItemBindingImpl;
import org.talrolio.nicto.databinding.TalkItemBindingImpl;
import org.talrolio.nicto.databinding.UseHistoryItemBindingImpl;
import org.talrolio.nicto.databinding.UserInfoItemBindingImpl;
import org.talrolio.nicto.databinding.ItemUserRankBindingImpl;
import org.talrolio.nicto.databinding.ContactsOptionPopupBindingImpl;
import org.talrolio.nicto.databinding.IncomingCallBinding;
import org.talrolio.nicto.databinding.PopupEditMottoBinding;
import org.talrolio.nicto.databinding.PopupEditNicknameBinding;
import org.talrolio.nicto.databinding.PopupFavSexBinding;
import org.talrolio.nicto.databinding.ConfirmPopupBindingImpl;
import org.talrolio.nicto.databinding.PermissionPopupBindingImpl;
import org.talrolio.nicto.databinding.PointLackPopupBindingImpl;
import org.talrolio.nicto.databinding.ReportPopupBindingImpl;
import org.talrolio.nicto.databinding.PopupSelectAvatarsBindingImpl;
import org.talrolio.nicto.databinding.PopupSupportBindingImpl;
import org.talrolio.nicto.databinding.PopupTalkWriteBindingImpl;
import org.talrolio.nicto.databinding.CallScreenBindingImpl;
import org.talrolio.nicto.databinding.PhotoDetailBindingImpl;
import org.talrolio.nicto.databinding.MessageDetailBindingImpl;
import org.talrolio.nicto.databinding.MyPhotoListBindingImpl;
import org.talrolio.nicto.databinding.ActivityPhotoDetailBindingImpl;
import org.talrolio.nicto.databinding.ActivityRandomChatBinding;
import org.talrolio.nicto.databinding.ActivitySettingBindingImpl;
import org.talrolio.nicto.databinding.ActivitySettingNotificationBindingImpl;
import org.talrolio.nicto.databinding.ActivityShopBindingImpl;
import org.talrolio.nicto.databinding.ActivitySignupBindingImpl;
import org.talrolio.nicto.databinding.ActivitySplashAuthorityBindingImpl;
import org.talrolio.nicto.databinding.ActivityCreatePhotoBindingImpl;
import org.talrolio.nicto.databinding.ActivityInviteBindingImpl;
import org.talrolio.nicto.databinding.MainMenuBinding;

/**
 * Holds no instance state: every lookup reads the static tables, which are filled once during
 * class initialization, so one instance can serve any number of views.
 */
public class GeneratedDataBinderMapper extends DataBinderMapper {
  /**
   * Translates R.layout resource ids, which are large and not contiguous, into the small internal
   * ids that the switch cases use. The 55 is only an initial capacity, not a limit.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(55);

  static {
    // Internal ids run from 1 to 55 with no gaps, in the same order as the cases below. A layout
    // left out of this table gets 0 from the lookup in getDataBinder and is then ignored, so
    // adding a layout means adding it here, as a case and in LayoutIdLookup.
    layoutCodes.put(R.layout.activity_black_friend, 1);
    layoutCodes.put(R.layout.activity_create_photo, 2);
    layoutCodes.put(R.layout.activity_invite, 3);
    layoutCodes.put(R.layout.activity_main, 4);
    layoutCodes.put(R.layout.activity_message_detail, 5);
    layoutCodes.put(R.layout.activity_my_photo_list, 6);
    layoutCodes.put(R.layout.activity_photo_detail, 7);
    layoutCodes.put(R.layout.activity_random_chat, 8);
    layoutCodes.put(R.layout.activity_setting, 9);
    layoutCodes.put(R.layout.activity_setting_notification, 10);
    layoutCodes.put(R.layout.activity_shop, 11);
    layoutCodes.put(R.layout.activity_signup, 12);
    layoutCodes.put(R.layout.activity_splash, 13);
    layoutCodes.put(R.layout.activity_splash_authority, 14);
    layoutCodes.put(R.layout.activity_use_history, 15);
    layoutCodes.put(R.layout.activity_user_detail_view, 16);
    layoutCodes.put(R.layout.activity_video_chat_response, 17);
    layoutCodes.put(R.layout.activity_video_direct, 18);
    layoutCodes.put(R.layout.activity_video_random, 19);
    layoutCodes.put(R.layout.chat_item_me_audio, 20);
    layoutCodes.put(R.layout.chat_item_me_gift, 21);
    layoutCodes.put(R.layout.chat_item_me_image, 22);
    layoutCodes.put(R.layout.chat_item_me_text, 23);
    layoutCodes.put(R.layout.chat_item_other_audio, 24);
    layoutCodes.put(R.layout.chat_item_other_gift, 25);
    layoutCodes.put(R.layout.chat_item_other_image, 26);
    layoutCodes.put(R.layout.chat_item_other_text, 27);
    layoutCodes.put(R.layout.chat_item_system, 28);
    layoutCodes.put(R.layout.fragment_contacts, 29);
    layoutCodes.put(R.layout.fragment_discover, 30);
    layoutCodes.put(R.layout.fragment_messge, 31);
    layoutCodes.put(R.layout.fragment_profile, 32);
    layoutCodes.put(R.layout.fragment_rank, 33);
    layoutCodes.put(R.layout.fragment_talk, 34);
    layoutCodes.put(R.layout.item_block_list, 35);
    layoutCodes.put(R.layout.item_photo_comment, 36);
    layoutCodes.put(R.layout.item_recent_message, 37);
    layoutCodes.put(R.layout.item_talk, 38);
    layoutCodes.put(R.layout.item_use_history, 39);
    layoutCodes.put(R.layout.item_user_contacts, 40);
    layoutCodes.put(R.layout.item_user_rank, 41);
    layoutCodes.put(R.layout.popup_contacts_option, 42);
    layoutCodes.put(R.layout.popup_direct_incoming, 43);
    layoutCodes.put(R.layout.popup_edit_motto, 44);
    layoutCodes.put(R.layout.popup_edit_nickname, 45);
    layoutCodes.put(R.layout.popup_fav_sex, 46);
    layoutCodes.put(R.layout.popup_msg, 47);
    layoutCodes.put(R.layout.popup_permission, 48);
    layoutCodes.put(R.layout.popup_point_lack, 49);
    layoutCodes.put(R.layout.popup_report, 50);
    layoutCodes.put(R.layout.popup_select_avatars, 51);
    layoutCodes.put(R.layout.popup_support, 52);
    layoutCodes.put(R.layout.popup_talk_write, 53);
    layoutCodes.put(R.layout.popup_video_chat_request, 54);
    layoutCodes.put(R.layout.view_photo_detail, 55);
  }

  // internalId is the value stored in layoutCodes, not the R.layout id
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case is reached only with an id from 1 to 50, because getDataBinder sends ids 51 to 55
    // to createSecondGroupBinding instead.
    switch(internalId) {
      case 1: {
        // The tag is compared by exact string equality, with the constant on the left, so a tag
        // that is not a String or is spelled differently fails the check instead of throwing a
        // NullPointerException.
        if ("layout/activity_black_friend_0".equals(tag)) {
          return new BlackFriendListBindingImpl(component, view);
        }
        // A view whose layout id resolves to case 1 but whose tag names another layout stops here
        // rather than being bound with the wrong class; the message includes the received tag to
        // show which layout was actually inflated.
        throw new IllegalArgumentException("The tag for activity_black_friend is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_create_photo_0".equals(tag)) {
          return new ActivityCreatePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_photo is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_invite_0".equals(tag)) {
          return new ActivityInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_main_0".equals(tag)) {
          // Unlike most cases, the class built here has no Impl suffix. Because it is constructed
          // directly, it must be a concrete ViewDataBinding with a (DataBindingComponent, View)
          // constructor.
          return new MainMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new MessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_my_photo_list_0".equals(tag)) {
          return new MyPhotoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_photo_list is invalid. Received: " + tag);
      }
      case 7: {
        // This layout builds ActivityPhotoDetailBindingImpl, while view_photo_detail (id 55) builds
        // PhotoDetailBindingImpl. The two class names are easy to swap when editing these cases.
        if ("layout/activity_photo_detail_0".equals(tag)) {
          return new ActivityPhotoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_detail is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_random_chat_0".equals(tag)) {
          // As with case 4, the class name has no Impl suffix and is instantiated directly.
          return new ActivityRandomChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_random_chat is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_setting_notification_0".equals(tag)) {
          return new ActivitySettingNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_notification is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_shop_0".equals(tag)) {
          return new ActivityShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_signup_0".equals(tag)) {
          return new ActivitySignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_splash_0".equals(tag)) {
          // Layout names and binding class names do not follow one pattern here (activity_splash
          // builds SplashBindingImpl), so the case number and tag decide which class is built, not
          // the name.
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_splash_authority_0".equals(tag)) {
          return new ActivitySplashAuthorityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_authority is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_use_history_0".equals(tag)) {
          return new UseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_history is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_user_detail_view_0".equals(tag)) {
          return new UserDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_detail_view is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_video_chat_response_0".equals(tag)) {
          // activity_video_chat_response is bound with ResponseDirectVideoBindingImpl; the pairing
          // is fixed by this case alone.
          return new ResponseDirectVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_chat_response is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_video_direct_0".equals(tag)) {
          return new ActivityVideoDirectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_direct is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_video_random_0".equals(tag)) {
          return new ActivityVideoRandomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_random is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/chat_item_me_audio_0".equals(tag)) {
          return new ChatItemMeAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_me_audio is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/chat_item_me_gift_0".equals(tag)) {
          // The chat item cases 20 to 28 pair each sent, received or system message layout with
          // its own binding class; swapping two constructors here would still compile but bind the
          // wrong views.
          return new MeGiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_me_gift is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/chat_item_me_image_0".equals(tag)) {
          return new MeImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_me_image is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/chat_item_me_text_0".equals(tag)) {
          return new MeTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_me_text is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/chat_item_other_audio_0".equals(tag)) {
          return new OtherAudioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_other_audio is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/chat_item_other_gift_0".equals(tag)) {
          return new OtherGiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_other_gift is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/chat_item_other_image_0".equals(tag)) {
          return new OtherImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_other_image is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/chat_item_other_text_0".equals(tag)) {
          return new ChatItemOtherTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_other_text is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/chat_item_system_0".equals(tag)) {
          return new ChatItemSystemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_system is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_contacts_0".equals(tag)) {
          return new FragmentContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_discover_0".equals(tag)) {
          // DiscoverBinding and the MessageBinding below also have no Impl suffix and are
          // constructed directly.
          return new DiscoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case 31: {
        // The tag spelling "fragment_messge" must match the layout resource name exactly, because
        // the tag stored on the view and the key in LayoutIdLookup use the same spelling.
        if ("layout/fragment_messge_0".equals(tag)) {
          return new MessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messge is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_rank_0".equals(tag)) {
          return new RankFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_talk_0".equals(tag)) {
          return new TalkFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_talk is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/item_block_list_0".equals(tag)) {
          return new BlockListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_block_list is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/item_photo_comment_0".equals(tag)) {
          return new PhotoCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_comment is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/item_recent_message_0".equals(tag)) {
          return new RecentMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_message is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_talk_0".equals(tag)) {
          return new TalkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_talk is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_use_history_0".equals(tag)) {
          return new UseHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_use_history is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/item_user_contacts_0".equals(tag)) {
          // item_user_contacts is bound with UserInfoItemBindingImpl; the pairing comes from this
          // case, not from the layout name.
          return new UserInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_contacts is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/item_user_rank_0".equals(tag)) {
          return new ItemUserRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_rank is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/popup_contacts_option_0".equals(tag)) {
          return new ContactsOptionPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_contacts_option is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/popup_direct_incoming_0".equals(tag)) {
          // Cases 43 to 46 all construct classes without an Impl suffix, each directly with the
          // component and root view.
          return new IncomingCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_direct_incoming is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/popup_edit_motto_0".equals(tag)) {
          return new PopupEditMottoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_edit_motto is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/popup_edit_nickname_0".equals(tag)) {
          return new PopupEditNicknameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_edit_nickname is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/popup_fav_sex_0".equals(tag)) {
          return new PopupFavSexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_fav_sex is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/popup_msg_0".equals(tag)) {
          // popup_msg is bound with ConfirmPopupBindingImpl.
          return new ConfirmPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_msg is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/popup_permission_0".equals(tag)) {
          return new PermissionPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_permission is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/popup_point_lack_0".equals(tag)) {
          return new PointLackPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_point_lack is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/popup_report_0".equals(tag)) {
          return new ReportPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_report is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case in this switch. Given the range check in
    // getDataBinder, that happens only if layoutCodes and these cases stop matching.
    return null;
  }

  /**
   * Handles internal ids 51 to 55, the ones where (internalId - 1) / 50 equals 1. It follows the
   * same rule as the first group: an exact tag match builds the binding, and any other tag throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 51: {
        if ("layout/popup_select_avatars_0".equals(tag)) {
          return new PopupSelectAvatarsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_select_avatars is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/popup_support_0".equals(tag)) {
          return new PopupSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_support is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/popup_talk_write_0".equals(tag)) {
          return new PopupTalkWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_talk_write is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/popup_video_chat_request_0".equals(tag)) {
          // popup_video_chat_request is bound with CallScreenBindingImpl.
          return new CallScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_video_chat_request is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/view_photo_detail_0".equals(tag)) {
          // view_photo_detail builds PhotoDetailBindingImpl, the counterpart of case 7's
          // ActivityPhotoDetailBindingImpl.
          return new PhotoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_photo_detail is invalid. Received: " + tag);
      }
    }
    // As in the first group, null here means the internal id had no matching case.
    return null;
  }

  /**
   * Returns the mappers of the library modules this one depends on, so the data binding library
   * can also resolve layouts and property ids that this class does not list. A new list with two
   * fresh mapper objects is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper of the androidx data binding base adapters module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the org.appspot.apprtc package, named by its full class name in the same way as
    // the entry above.
    result.add(new org.appspot.apprtc.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up a bindable property id in BrIdLookup.brNames. Known ids from 0 to 44 return their
   * names; any other id yields null from SparseArray.get, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Resolves the binding for a single root view in four steps: map the layout resource id to an
   * internal id, require a tag on the view, choose a group from the internal id, and let that
   * group verify the tag and construct the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and 0 is never stored as an internal id, so
    // 0 here means the layout is not handled by this mapper.
    int internalId = layoutCodes.get(layoutId);
    // Unknown layouts skip the tag check entirely and fall through to return null.
    if(internalId > 0) {
      // The tag is the only thing that ties the inflated view to its layout, so a known layout
      // whose root view has no tag is treated as an error and raises a RuntimeException.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // bindings are split into groups of 50 internal ids
      switch((internalId - 1) / 50) {
        // Worked example: internal id 50 gives 49 / 50 = 0, the first group; id 51 gives 50 / 50 =
        // 1, the second group; id 55 gives 54 / 50 = 1. Integer division keeps ids 1 to 50 in the
        // first group.
        case 0:  {
          return createFirstGroupBinding(component, view, internalId, tag);
        }
        case 1:  {
          return createSecondGroupBinding(component, view, internalId, tag);
        }
      }
    }
    // Returned for unknown layouts. It is also the result when a group method returns null.
    return null;
  }

  // no merged layouts: only the tag of the first view is checked
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-means-unknown rule as the single-view overload.
    int internalId = layoutCodes.get(layoutId);
    if(internalId > 0) {
      // Only the tag of the first view is read, and only to reject a missing tag. A present tag is
      // not compared against any layout name.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached on every path that does not throw, so this overload never constructs a binding.
    return null;
  }

  /**
   * Turns a "layout/<name>_0" tag back into its R.layout resource id, the reverse direction of the
   * tag checks in the switch methods.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 rather than being passed to the map lookup.
    if (tag == null) {
      return 0;
    }
    // Reading LayoutIdLookup here is what first triggers its static initializer, which fills the
    // map.
    Integer tmpVal = LayoutIdLookup.layoutTags.get(tag);
    // HashMap.get returns null for an unknown tag. Checking for null before unboxing avoids a
    // NullPointerException, and 0 stands for "no layout", matching the 0 that getDataBinder treats
    // as unknown.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The table sits in a nested holder class, so the JVM builds it only when getLayoutId first
   * reads it, and the JVM's class initialization lock makes that one-time fill thread-safe.
   */
  private static class LayoutIdLookup {
    /**
     * Keys must be exactly the strings tested in the switch cases; a tag present here but missing
     * there, or spelled differently, resolves to a layout id whose binding then fails the tag
     * check.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(55);

    static {
      // Each key is the layout name wrapped as "layout/" + name + "_0", and each value is that
      // layout's R.layout id. For example, the key "layout/popup_msg_0" maps to
      // R.layout.popup_msg.
      layoutTags.put("layout/activity_black_friend_0", R.layout.activity_black_friend);
      layoutTags.put("layout/activity_create_photo_0", R.layout.activity_create_photo);
      layoutTags.put("layout/activity_invite_0", R.layout.activity_invite);
      layoutTags.put("layout/activity_main_0", R.layout.activity_main);
      layoutTags.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      layoutTags.put("layout/activity_my_photo_list_0", R.layout.activity_my_photo_list);
      layoutTags.put("layout/activity_photo_detail_0", R.layout.activity_photo_detail);
      layoutTags.put("layout/activity_random_chat_0", R.layout.activity_random_chat);
      layoutTags.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutTags.put("layout/activity_setting_notification_0", R.layout.activity_setting_notification);
      layoutTags.put("layout/activity_shop_0", R.layout.activity_shop);
      layoutTags.put("layout/activity_signup_0", R.layout.activity_signup);
      layoutTags.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutTags.put("layout/activity_splash_authority_0", R.layout.activity_splash_authority);
      layoutTags.put("layout/activity_use_history_0", R.layout.activity_use_history);
      layoutTags.put("layout/activity_user_detail_view_0", R.layout.activity_user_detail_view);
      layoutTags.put("layout/activity_video_chat_response_0", R.layout.activity_video_chat_response);
      layoutTags.put("layout/activity_video_direct_0", R.layout.activity_video_direct);
      layoutTags.put("layout/activity_video_random_0", R.layout.activity_video_random);
      layoutTags.put("layout/chat_item_me_audio_0", R.layout.chat_item_me_audio);
      layoutTags.put("layout/chat_item_me_gift_0", R.layout.chat_item_me_gift);
      layoutTags.put("layout/chat_item_me_image_0", R.layout.chat_item_me_image);
      layoutTags.put("layout/chat_item_me_text_0", R.layout.chat_item_me_text);
      layoutTags.put("layout/chat_item_other_audio_0", R.layout.chat_item_other_audio);
      layoutTags.put("layout/chat_item_other_gift_0", R.layout.chat_item_other_gift);
      layoutTags.put("layout/chat_item_other_image_0", R.layout.chat_item_other_image);
      layoutTags.put("layout/chat_item_other_text_0", R.layout.chat_item_other_text);
      layoutTags.put("layout/chat_item_system_0", R.layout.chat_item_system);
      layoutTags.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      layoutTags.put("layout/fragment_discover_0", R.layout.fragment_discover);
      layoutTags.put("layout/fragment_messge_0", R.layout.fragment_messge);
      layoutTags.put("layout/fragment_profile_0", R.layout.fragment_profile);
      layoutTags.put("layout/fragment_rank_0", R.layout.fragment_rank);
      layoutTags.put("layout/fragment_talk_0", R.layout.fragment_talk);
      layoutTags.put("layout/item_block_list_0", R.layout.item_block_list);
      layoutTags.put("layout/item_photo_comment_0", R.layout.item_photo_comment);
      layoutTags.put("layout/item_recent_message_0", R.layout.item_recent_message);
      layoutTags.put("layout/item_talk_0", R.layout.item_talk);
      layoutTags.put("layout/item_use_history_0", R.layout.item_use_history);
      layoutTags.put("layout/item_user_contacts_0", R.layout.item_user_contacts);
      layoutTags.put("layout/item_user_rank_0", R.layout.item_user_rank);
      layoutTags.put("layout/popup_contacts_option_0", R.layout.popup_contacts_option);
      layoutTags.put("layout/popup_direct_incoming_0", R.layout.popup_direct_incoming);
      layoutTags.put("layout/popup_edit_motto_0", R.layout.popup_edit_motto);
      layoutTags.put("layout/popup_edit_nickname_0", R.layout.popup_edit_nickname);
      layoutTags.put("layout/popup_fav_sex_0", R.layout.popup_fav_sex);
      layoutTags.put("layout/popup_msg_0", R.layout.popup_msg);
      layoutTags.put("layout/popup_permission_0", R.layout.popup_permission);
      layoutTags.put("layout/popup_point_lack_0", R.layout.popup_point_lack);
      layoutTags.put("layout/popup_report_0", R.layout.popup_report);
      layoutTags.put("layout/popup_select_avatars_0", R.layout.popup_select_avatars);
      layoutTags.put("layout/popup_support_0", R.layout.popup_support);
      layoutTags.put("layout/popup_talk_write_0", R.layout.popup_talk_write);
      layoutTags.put("layout/popup_video_chat_request_0", R.layout.popup_video_chat_request);
      layoutTags.put("layout/view_photo_detail_0", R.layout.view_photo_detail);
    }
  }

  /**
   * Also a lazily initialized holder, read only by convertBrIdToString, so it is built on the
   * first name lookup.
   */
  private static class BrIdLookup {
    /**
     * Holds 45 entries, keys 0 to 44; 46 is only the initial capacity.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(46);

    static {
      // The data binding library uses id 0, named "_all", for a change that covers every property
      // of an object.
      brNames.put(0, "_all");
      brNames.put(1, "userInfo");
      // Names that differ only in case, such as "activityView" and "activityview", are separate
      // properties with separate ids, so a lookup returns the exact spelling that belongs to that
      // id.
      brNames.put(2, "activityView");
      brNames.put(3, "noteitem");
      brNames.put(4, "nation");
      brNames.put(5, "profileImage");
      brNames.put(6, "posts");
      brNames.put(7, "loadFinish");
      brNames.put(8, "point");
      brNames.put(9, "second");
      brNames.put(10, "mainview");
      brNames.put(11, "activityview");
      brNames.put(12, "registerDateStr");
      brNames.put(13, "historyInfo");
      brNames.put(14, "shortSexString");
      // Ids are positions in this table rather than in any order of meaning, so nearby ids need
      // not belong to related properties.
      brNames.put(15, "distanceFromMe");
      brNames.put(16, "favSex");
      brNames.put(17, "unlike");
      brNames.put(18, "nickname");
      brNames.put(19, "isFriend");
      brNames.put(20, "audio");
      brNames.put(21, "cash");
      brNames.put(22, "userinfo");
      brNames.put(23, "item");
      brNames.put(24, "nationName");
      brNames.put(25, "follower");
      brNames.put(26, "viewmodel");
      brNames.put(27, "like");
      brNames.put(28, "mottoVisible");
      brNames.put(29, "recomState");
      brNames.put(30, "sex");
      // "viewmodel" at 26 and "viewModel" at 38 are two distinct entries, and so are "userInfo" at
      // 1 and "userinfo" at 22.
      brNames.put(31, "playSec");
      brNames.put(32, "sexString");
      brNames.put(33, "pause");
      brNames.put(34, "shortNickname");
      brNames.put(35, "myInfo");
      brNames.put(36, "loggedIn");
      brNames.put(37, "following");
      brNames.put(38, "viewModel");
      brNames.put(39, "motto");
      brNames.put(40, "online");
      brNames.put(41, "playing");
      brNames.put(42, "profileAvatar");
      brNames.put(43, "sexColor");
      // Last entry, 44. Any id above it, or any negative id, is absent and makes
      // convertBrIdToString return null.
      brNames.put(44, "mainView");
    }
  }
}
