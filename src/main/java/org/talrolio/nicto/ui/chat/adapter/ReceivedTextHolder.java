/*
 * Binds a text message with sender details: the body text in a view whose width is capped at about
 * 65% of DeviceInfo's device size, the time stamp, an avatar and a gender-coloured nickname. The
 * Message is wrapped in a Text to read its body and formatted time.
 */
package org.talrolio.nicto.ui.chat.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.AppConstants;
import org.talrolio.nicto.GlideApp;
import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.ChatItemOtherTextBinding;
import org.talrolio.nicto.adapter.base.BindingViewHolder;
import org.talrolio.nicto.util.DeviceInfo;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.service.tcp.message.Text;

public final class ReceivedTextHolder extends BindingViewHolder<Message, ChatItemOtherTextBinding> {
    private final Context context;


    public ReceivedTextHolder(Context context, ChatItemOtherTextBinding chatItemOtherTextBinding) {
        super(chatItemOtherTextBinding);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(chatItemOtherTextBinding, "binding");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override // org.talrolio.nicto.adapter.base.BindingViewHolder
    public void onViewCreated(ChatItemOtherTextBinding chatItemOtherTextBinding, Message message) {
        Intrinsics.checkParameterIsNotNull(chatItemOtherTextBinding, "viewDataBinding");
        Intrinsics.checkParameterIsNotNull(message, "item");
        // Each bind builds a new Text wrapper just to read the body and the time stamp.
        Text text = new Text(message);
        TextView txtMsg = chatItemOtherTextBinding.txtMsg;
        Intrinsics.checkExpressionValueIsNotNull(txtMsg, "viewDataBinding.txtMsg");
        // Divides before multiplying, so the remainder of x / 100 is dropped: for x = 1080, 1080 /
        // 100 = 10 and the cap is 650 pixels, not 702.
        txtMsg.setMaxWidth((DeviceInfo.Companion.getDeviceSize(this.context).x / 100) * 65);
        String msgText = text.getBody().getText();
        TextView msgView = chatItemOtherTextBinding.txtMsg;
        Intrinsics.checkExpressionValueIsNotNull(msgView, "viewDataBinding.txtMsg");
        msgView.setText(msgText);
        TextView txtTime = chatItemOtherTextBinding.txtTime;
        Intrinsics.checkExpressionValueIsNotNull(txtTime, "viewDataBinding.txtTime");
        txtTime.setText(text.getFormatedTs(context));
        String userProfileImage = message.getUserProfileImage();
        // A null or empty profile image URL means a built-in avatar from the male set for gender
        // 0, or from the female set otherwise, picked by getUserProfileAvatars().
        if (userProfileImage == null || userProfileImage.length() == 0) {
            CircleImageView ivProfilePhoto = chatItemOtherTextBinding.ivProfilePhoto;
            Integer avatarRes = (Integer) (message.getUserProfileGender() == 0 ? AppConstants.INSTANCE.getMale_Avatar() : AppConstants.INSTANCE.getFemale_Avatar()).get(message.getUserProfileAvatars());
            Intrinsics.checkExpressionValueIsNotNull(avatarRes, "if (item.userProfileGend\u2026erProfileAvatars]\n      }");
            ivProfilePhoto.setImageResource(avatarRes.intValue());
        } else {
            // Otherwise Glide loads the URL with full disk caching, no animation, a 20% thumbnail
            // first and center crop, and shows the same built-in avatar if the load fails.
            GlideApp.with(context).load(message.getUserProfileImage()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().thumbnail(0.2f).error(((Integer) (message.getUserProfileGender() == 0 ? AppConstants.INSTANCE.getMale_Avatar() : AppConstants.INSTANCE.getFemale_Avatar()).get(message.getUserProfileAvatars())).intValue()).centerCrop().into(chatItemOtherTextBinding.ivProfilePhoto);
        }
        TextView txtNickname = chatItemOtherTextBinding.txtNickname;
        Intrinsics.checkExpressionValueIsNotNull(txtNickname, "viewDataBinding.txtNickname");
        txtNickname.setText(message.getUserProfileNickname());
        // Gender 0 picks male_color for the nickname; every other value picks female_color.
        chatItemOtherTextBinding.txtNickname.setTextColor(context.getResources().getColor(message.getUserProfileGender() == 0 ? R.color.male_color : R.color.female_color));
    }
}
