/*
 * Binds a text message without sender details: the body text, with its width capped by the device
 * size, and the formatted time stamp, both read through a Text wrapper around the Message.
 */
package org.talrolio.nicto.ui.chat.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.TextView;

import org.talrolio.nicto.databinding.MeTextItemBinding;
import org.talrolio.nicto.adapter.base.BindingViewHolder;
import org.talrolio.nicto.util.DeviceInfo;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.service.tcp.message.Text;

public final class SentTextHolder extends BindingViewHolder<Message, MeTextItemBinding> {
    private final Context context;


    public SentTextHolder(Context context, MeTextItemBinding meTextItemBinding) {
        super(meTextItemBinding);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(meTextItemBinding, "binding");
        this.context = context;

    }

    public final Context getContext() {
        return this.context;
    }

    @Override // org.talrolio.nicto.adapter.base.BindingViewHolder
    public void onViewCreated(MeTextItemBinding meTextItemBinding, Message message) {
        Intrinsics.checkParameterIsNotNull(meTextItemBinding, "viewDataBinding");
        Intrinsics.checkParameterIsNotNull(message, "item");
        // A fresh Text wrapper is built on each bind only to read the body and the time.
        Text text = new Text(message);
        TextView txtMsg = meTextItemBinding.txtMsg;
        Intrinsics.checkExpressionValueIsNotNull(txtMsg, "viewDataBinding.txtMsg");
        // Integer division comes first: for x = 720, 720 / 100 = 7 and the cap is 455 pixels,
        // slightly under 65% (468).
        txtMsg.setMaxWidth((DeviceInfo.Companion.getDeviceSize(this.context).x / 100) * 65);
        String msgText = text.getBody().getText();
        TextView msgView = meTextItemBinding.txtMsg;
        Intrinsics.checkExpressionValueIsNotNull(msgView, "viewDataBinding.txtMsg");
        msgView.setText(msgText);
        TextView txtTime = meTextItemBinding.txtTime;
        Intrinsics.checkExpressionValueIsNotNull(txtTime, "viewDataBinding.txtTime");
        txtTime.setText(text.getFormatedTs(context));
    }
}
