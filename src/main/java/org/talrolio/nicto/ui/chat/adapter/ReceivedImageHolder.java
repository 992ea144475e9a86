/*
 * Binds an image message shown with the sender's time stamp, avatar, gender-coloured nickname and
 * the picture itself. The picture is shown from a thumbnail file under the app's files directory,
 * and tapping it opens ImageViewActivity on the full-size file. buildImagePath gives both paths,
 * onViewCreated checks that both files exist, and showImage wires the tap and decodes the
 * thumbnail.
 */
package org.talrolio.nicto.ui.chat.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.talrolio.nicto.AppConstants;
import org.talrolio.nicto.GlideApp;
import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.OtherImageItemBinding;
import org.talrolio.nicto.adapter.base.BindingViewHolder;
import org.talrolio.nicto.service.tcp.message.Image;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.ui.base.ImageViewActivity;
import org.talrolio.nicto.ui.chat.RandomChatViewModel;

public final class ReceivedImageHolder extends BindingViewHolder<Message, OtherImageItemBinding> {
    private final List<Message> chatList;
    private final Context context;
    private final RandomChatViewModel viewModel;

    /**
     * Builds filesDir/images/filename, or filesDir/images/thumb/filename when thumbnail is true;
     * for a file named a.jpg the thumbnail path ends in /images/thumb/a.jpg. No existence check is
     * made here.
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

    /**
     * The viewer gets the absolute path of the full image under ImageUrl and is told through
     * IsSaveEnable that saving is allowed.
     */
    private final void openImageViewer(String imagePath) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("ImageUrl", imagePath);
        intent.putExtra("IsSaveEnable", true);
        context.startActivity(intent);
    }

    /**
     * Marks the message as directly viewed before showing it. The thumbnail is decoded
     * synchronously; if BitmapFactory cannot decode it the result is null, and the view stays
     * empty but still opens the viewer on tap.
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

    public ReceivedImageHolder(Context context, RandomChatViewModel randomChatViewModel, List<? extends Message> list, OtherImageItemBinding otherImageItemBinding) {
        super(otherImageItemBinding);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(randomChatViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(list, "chatList");
        Intrinsics.checkParameterIsNotNull(otherImageItemBinding, "binding");
        this.context = context;
        this.viewModel = randomChatViewModel;
        this.chatList = (List<Message>) list;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override // org.talrolio.nicto.adapter.base.BindingViewHolder
    public void onViewCreated(OtherImageItemBinding otherImageItemBinding, Message message) {
        Intrinsics.checkParameterIsNotNull(otherImageItemBinding, "viewDataBinding");
        Intrinsics.checkParameterIsNotNull(message, "item");
        // The item must be an Image; any other Message subtype makes this cast throw
        // ClassCastException.
        Image image = (Image) message;
        TextView txtTime = otherImageItemBinding.txtTime;
        Intrinsics.checkExpressionValueIsNotNull(txtTime, "viewDataBinding.txtTime");
        txtTime.setText(image.getFormatedTs(context));
        File file = new File(buildImagePath(image, false));
        String userProfileImage = message.getUserProfileImage();
        // A null or empty profile image URL uses a built-in avatar: from the male set when gender
        // is 0, otherwise from the female set, picked by getUserProfileAvatars().
        if (userProfileImage == null || userProfileImage.length() == 0) {
            CircleImageView ivProfilePhoto = otherImageItemBinding.ivProfilePhoto;
            Integer avatarRes = (Integer) (message.getUserProfileGender() == 0 ? AppConstants.INSTANCE.getMale_Avatar() : AppConstants.INSTANCE.getFemale_Avatar()).get(message.getUserProfileAvatars());
            Intrinsics.checkExpressionValueIsNotNull(avatarRes, "if (item.userProfileGend\u2026ofileAvatars]\n          }");
            ivProfilePhoto.setImageResource(avatarRes.intValue());
        } else {
            // A remote profile image is loaded with Glide, cached on disk in all forms, without
            // animation, first as a 20% size thumbnail, then center-cropped; if loading fails, the
            // same built-in avatar as above is shown.
            GlideApp.with(context).load(message.getUserProfileImage()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().thumbnail(0.2f).error(((Integer) (message.getUserProfileGender() == 0 ? AppConstants.INSTANCE.getMale_Avatar() : AppConstants.INSTANCE.getFemale_Avatar()).get(message.getUserProfileAvatars())).intValue()).centerCrop().into(otherImageItemBinding.ivProfilePhoto);
        }
        TextView txtNickname = otherImageItemBinding.txtNickname;
        Intrinsics.checkExpressionValueIsNotNull(txtNickname, "viewDataBinding.txtNickname");
        txtNickname.setText(message.getUserProfileNickname());
        // Gender 0 colours the nickname with male_color, and any other value with female_color.
        otherImageItemBinding.txtNickname.setTextColor(context.getResources().getColor(message.getUserProfileGender() == 0 ? R.color.male_color : R.color.female_color));
        // If either file is missing, imgChat is left empty with no click listener.
        otherImageItemBinding.imgChat.setOnClickListener(null);
        otherImageItemBinding.imgChat.setImageBitmap(null);
        // The full file is checked first, and the thumbnail path is built only if it exists; both
        // must be regular files for the picture to appear.
        if (!file.isFile()) {
            return;
        }
        File thumbFile = new File(buildImagePath(image, true));
        if (!thumbFile.isFile()) {
            return;
        }
        ImageView imgChat = otherImageItemBinding.imgChat;
        Intrinsics.checkExpressionValueIsNotNull(imgChat, "viewDataBinding.imgChat");
        String absolutePath = thumbFile.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, "thumbnail.absolutePath");
        String imagePath = file.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(imagePath, "img.absolutePath");
        showImage(image, imgChat, absolutePath, imagePath);
    }
}
