/*
 * Binds a system chat item: a status line in txtMsg and a warning block, llWarning, chosen from
 * the message. A message without protocol support shows a red update notice whose text links to
 * the app's store page. A "connected" message shows the connected text, with the warning shown
 * only for language type 0. A "disconnected" message shows the disconnected text with the warning
 * hidden. The context given at construction supplies the strings, colours and package name.
 */
package org.talrolio.nicto.ui.chat.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.ChatItemSystemBinding;
import org.talrolio.nicto.adapter.base.BindingViewHolder;
import org.talrolio.nicto.util.DeviceInfo;
import org.talrolio.nicto.service.tcp.message.Message;

public final class ChatStatusHolder extends BindingViewHolder<Message, ChatItemSystemBinding> {
    private final Context context;

    // Links every match of the given text to this app's store page.
    private final void addLinks(String regex, Object target) {
        // The text passed in is compiled as the pattern itself, so Linkify links the places where
        // that text occurs in the target.
        Pattern pattern = Pattern.compile(regex);
        StringBuilder sb = new StringBuilder();
        sb.append("market://details?id=");
        sb.append(this.context.getPackageName());
        // Linkify appends the transform's output to this prefix, and the transform returns an
        // empty string, so each link opens exactly this store URL built from the package name.
        String marketUrl = sb.toString();
        // Any other target type is ignored. Only the TextView path also sets a red link colour;
        // the SpannableString path relies on spans the caller has already set.
        if (target instanceof SpannableString) {
            Linkify.addLinks((Spannable) target, pattern, marketUrl, null, (Linkify.TransformFilter) BlankUrlTransform.INSTANCE);
        } else if (target instanceof TextView) {
            ((TextView) target).setLinkTextColor(this.context.getResources().getColor(R.color.Red));
            Linkify.addLinks((TextView) target, pattern, marketUrl, null, (Linkify.TransformFilter) BlankUrlTransform.INSTANCE);
        }
    }

    public ChatStatusHolder(Context context, ChatItemSystemBinding chatItemSystemBinding) {
        super(chatItemSystemBinding);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(chatItemSystemBinding, "binding");
        this.context = context;
    }


    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onViewCreated(ChatItemSystemBinding chatItemSystemBinding, Message message) {
        Intrinsics.checkParameterIsNotNull(chatItemSystemBinding, "viewDataBinding");
        Intrinsics.checkParameterIsNotNull(message, "item");
        // Checked before the type, so a message without protocol support shows the update notice
        // whatever its type.
        if (!message.isHasProtocol()) {
            String string = this.context.getString(R.string.chat_list_txt_msg_update);
            SpannableString spannableString = new SpannableString(string);
            // The red colour span covers the whole string, from 0 to its length, and is set before
            // the links are added.
            spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.Red)), 0, spannableString.length(), 33);
            LinearLayout llWarning = chatItemSystemBinding.llWarning;
            Intrinsics.checkExpressionValueIsNotNull(string, "str");
            // Links go on the SpannableString, not on the TextView, so they travel with the text
            // set just below.
            addLinks(string, spannableString);
            Intrinsics.checkExpressionValueIsNotNull(llWarning, "viewDataBinding.llWarning");
            llWarning.setVisibility(8);
            TextView txtMsg = chatItemSystemBinding.txtMsg;
            Intrinsics.checkExpressionValueIsNotNull(txtMsg, "viewDataBinding.txtMsg");
            txtMsg.setText(spannableString);
            TextView msgView = chatItemSystemBinding.txtMsg;
            Intrinsics.checkExpressionValueIsNotNull(msgView, "viewDataBinding.txtMsg");
            // LinkMovementMethod makes the store link respond to taps; without it the link is only
            // styled text.
            msgView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (Intrinsics.areEqual(message.getType(), "connected")) {
            DeviceInfo.Companion companion = DeviceInfo.Companion;
            LinearLayout llWarning = chatItemSystemBinding.llWarning;
            Intrinsics.checkExpressionValueIsNotNull(llWarning, "viewDataBinding.llWarning");
            Context warningContext = llWarning.getContext();
            Intrinsics.checkExpressionValueIsNotNull(warningContext, "viewDataBinding.llWarning.context");
            // The warning shows only when DeviceInfo reports language type 0 for the warning
            // view's context; any other value hides it (0 is View.VISIBLE, 8 is View.GONE).
            if (companion.getPhoneLanguageType(warningContext) == 0) {
                LinearLayout warningView = chatItemSystemBinding.llWarning;
                Intrinsics.checkExpressionValueIsNotNull(warningView, "viewDataBinding.llWarning");
                warningView.setVisibility(0);
            } else {
                LinearLayout warningView = chatItemSystemBinding.llWarning;
                Intrinsics.checkExpressionValueIsNotNull(warningView, "viewDataBinding.llWarning");
                warningView.setVisibility(8);
            }

            TextView txtMsg = chatItemSystemBinding.txtMsg;
            Intrinsics.checkExpressionValueIsNotNull(txtMsg, "viewDataBinding.txtMsg");
            txtMsg.setVisibility(0);
            TextView msgView = chatItemSystemBinding.txtMsg;
            Intrinsics.checkExpressionValueIsNotNull(msgView, "viewDataBinding.txtMsg");
            msgView.setText(this.context.getString(R.string.chat_list_txt_msg_connected));
        } else if (Intrinsics.areEqual(message.getType(), "disconnected")) {
            LinearLayout llWarning = chatItemSystemBinding.llWarning;
            Intrinsics.checkExpressionValueIsNotNull(llWarning, "viewDataBinding.llWarning");
            llWarning.setVisibility(8);
            TextView txtMsg = chatItemSystemBinding.txtMsg;
            Intrinsics.checkExpressionValueIsNotNull(txtMsg, "viewDataBinding.txtMsg");
            txtMsg.setVisibility(0);
            TextView msgView = chatItemSystemBinding.txtMsg;
            Intrinsics.checkExpressionValueIsNotNull(msgView, "viewDataBinding.txtMsg");
            msgView.setText(this.context.getString(R.string.chat_list_txt_msg_disconnected));
        }
    }
}
