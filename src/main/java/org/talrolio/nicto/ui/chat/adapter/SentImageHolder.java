/*
 * Binds an image message that has no sender details: its time stamp and the picture. The picture
 * comes from a thumbnail file under the app's files directory, and a tap opens ImageViewActivity
 * on the full-size file, but only when the holder's context is a RandomChatActivity. Path
 * building, the file checks and the thumbnail display follow the same steps as
 * ReceivedImageHolder.
 */
package org.talrolio.nicto.ui.chat.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.talrolio.nicto.databinding.MeImageItemBinding;
import org.talrolio.nicto.adapter.base.BindingViewHolder;
import org.talrolio.nicto.service.tcp.message.Image;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.ui.base.ImageViewActivity;
import org.talrolio.nicto.ui.chat.RandomChatActivity;
import org.talrolio.nicto.ui.chat.RandomChatViewModel;

public final class SentImageHolder extends BindingViewHolder<Message, MeImageItemBinding> {
    private final List<Message> chatList;
    private final Context context;
    private final RandomChatViewModel viewModel;


    /**
     * Gives filesDir/images/filename, or filesDir/images/thumb/filename for the thumbnail, without
     * checking that the file exists.
     */
    private final String buildImagePath(Image image, boolean thumbnail) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir().toString());
        sb.append("/images");
        String imagesDir = sb.toString();
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(imagesDir);
        String subDir = thumbnail ? "/thumb" : "";
        pathBuilder.append(subDir);
        pathBuilder.append("/");
        pathBuilder.append(image.getFilename());
        return pathBuilder.toString();
    }

    private final void openImageViewer(String imagePath) {
        // Any other context makes the tap do nothing, and no activity is started.
        if (context instanceof RandomChatActivity) {
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("ImageUrl", imagePath);
            intent.putExtra("IsSaveEnable", true);
            context.startActivity(intent);
        }
    }

    /**
     * Sets the tap action, marks the message as directly viewed and decodes the thumbnail
     * synchronously; a null decode result leaves the view empty.
     */
    private final void showImage(Image image, ImageView imageView, String thumbnailPath, final String imagePath) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                openImageViewer(imagePath);
            }
        });
        image.setDirectView(true);
        imageView.setVisibility(0);
        imageView.setImageBitmap(BitmapFactory.decodeFile(thumbnailPath));
    }

    public SentImageHolder(Context context, RandomChatViewModel randomChatViewModel, List<? extends Message> list, MeImageItemBinding meImageItemBinding) {
        super(meImageItemBinding);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(randomChatViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(list, "chatList");
        Intrinsics.checkParameterIsNotNull(meImageItemBinding, "binding");

        this.context = context;
        this.viewModel = randomChatViewModel;
        this.chatList = (List<Message>) list;

    }


    public final Context getContext() {
        return context;
    }

    @Override // org.talrolio.nicto.adapter.base.BindingViewHolder
    public void onViewCreated(MeImageItemBinding meImageItemBinding, Message message) {
        Intrinsics.checkParameterIsNotNull(meImageItemBinding, "viewDataBinding");
        Intrinsics.checkParameterIsNotNull(message, "item");
        // The item must be an Image; any other Message subtype makes this cast throw
        // ClassCastException.
        Image image = (Image) message;
        TextView txtTime = meImageItemBinding.txtTime;
        Intrinsics.checkExpressionValueIsNotNull(txtTime, "viewDataBinding.txtTime");
        txtTime.setText(image.getFormatedTs(context));
        File file = new File(buildImagePath(image, false));
        // The image and click listener are set only when both the full file and the thumbnail file
        // exist. Otherwise imgChat is left empty with no click listener.
        meImageItemBinding.imgChat.setImageBitmap(null);
        meImageItemBinding.imgChat.setOnClickListener(null);
        if (file.isFile()) {
            File thumbFile = new File(buildImagePath(image, true));
            if (thumbFile.isFile()) {
                ImageView imgChat = meImageItemBinding.imgChat;
                Intrinsics.checkExpressionValueIsNotNull(imgChat, "viewDataBinding.imgChat");
                String absolutePath = thumbFile.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(absolutePath, "thumbnail.absolutePath");
                String imagePath = file.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(imagePath, "img.absolutePath");
                showImage(image, imgChat, absolutePath, imagePath);
                // Applies pending data-binding changes now rather than at the next frame; this
                // runs only on the path where the picture was set.
                meImageItemBinding.executePendingBindings();
            }
        }
    }
}
