/*
 * Runs a one-to-one chat screen for the user whose id arrives in the "mUserId" intent extra.
 * onCreate reads that id and calls setupViewModel, which builds the list adapter and subscribes to
 * the view model's live data. The first non-null user info, handled in UserInfoObserver, binds the
 * layout, configures the input views and registers this activity as an XMPP message listener;
 * onDestroy removes that listener again. Incoming packets reach onMessage and go on to the view
 * model. Sending an image runs camera or gallery, then a square crop into a temp file, then
 * scaling and saving before the view model sends the saved path.
 */
package org.talrolio.nicto.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.MessageDetailBinding;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.MessageItem;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.service.connection.ChatMessage;
import org.talrolio.nicto.service.connection.MessageListener;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.base.ImageViewActivity;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;
import org.talrolio.nicto.ui.base.dialog.PointLackDialog;
import org.talrolio.nicto.ui.base.dialog.ReportDialog;
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;
import org.talrolio.nicto.ui.shop.ShopActivity;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;
import org.talrolio.nicto.util.AppUtils;
import org.talrolio.nicto.util.AudioFileSaver;
import org.talrolio.nicto.util.BitmapHelper;

/**
 * Implements MessageListener so the XMPP endpoint can push chat packets to onMessage while this
 * screen is registered.
 */
public final class MessageDetailActivity extends AppCompatActivity implements MessageListener {

  public static final MessageDetailCompanion Companion = new MessageDetailCompanion(null);

  /**
   * Creates the data binding on first access through getDataBinding, so setContentView runs when
   * the binding is first read rather than in the constructor, where the activity is not yet
   * created.
   */
  private final Lazy binding$delegate;

  /**
   * Chat partner, null until the first user info arrives; UserInfoObserver uses that null to
   * detect the first load, and the block, report, follow and profile actions return early while it
   * is null.
   */
  User userInfo;

  /**
   * Mirrors the view model's follow state for userId; onMoreBtnClick reads it to offer either
   * follow or unfollow.
   */
  private boolean following;

  /**
   * Set at the end of setupViewModel; onNewIntent needs it to move observers to a new user id.
   */
  private MessageViewModel messageViewModel;

  /**
   * Created with an empty list in setupViewModel; it is attached to the chat ListView only when
   * the first user info arrives.
   */
  MessageAdapter messageListAdapter;

  /**
   * -1 means no id was supplied and onCreate finishes; 0 hides the more, video and input controls
   * and makes the camera button show a toast instead.
   */
  int userId;

  /**
   * Crop source: the FileProvider URI the camera writes to, or the URI returned by the gallery
   * pick.
   */
  private Uri cameraImageUri;

  /**
   * Crop output file; a new name is made for each crop and the previous file is deleted first.
   */
  private String tempImagePath;

  /**
   * Crop path while the result is processed; reset to empty once the saved image is handed to the
   * view model.
   */
  private String pendingImagePath;

  /**
   * View lookups keyed by id for _$_findCachedViewById, created on first use.
   */
  private HashMap viewCache;

  static final KProperty[] $$delegatedProperties = new KProperty[]{
      Reflection.property1(
          new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MessageDetailActivity.class),
              "dataBinding", "getDataBinding()Lorg/talrolio/nicto/databinding/MessageDetailBinding;"))
  };

  public MessageDetailActivity() {
    final class BindingLazyInitializer extends Lambda<MessageDetailBinding>
        implements Function0<MessageDetailBinding> {

      BindingLazyInitializer() {
        super(0);
      }

      @Override public final MessageDetailBinding invoke() {
        // setContentView both inflates the layout and makes it the activity's content, so the
        // first read of the binding is also when the screen gets its views.
        MessageDetailBinding binding = DataBindingUtil.setContentView(MessageDetailActivity.this,
            R.layout.activity_message_detail);
        return binding;
      }
    }
    this.binding$delegate = LazyKt.lazy(
        (Function0) (new BindingLazyInitializer()));
    // -1 marks that no partner id has been read yet; the empty paths make the crop-result length
    // check fail until a crop file has been named.
    this.userId = -1;
    this.pendingImagePath = "";
    this.tempImagePath = "";
  }

  /**
   * Package-private so UserInfoObserver can reach the binding; every call after the first returns
   * the same instance.
   */
  final MessageDetailBinding getDataBinding() {
    Lazy lazy = this.binding$delegate;
    KProperty property = $$delegatedProperties[0];
    return (MessageDetailBinding) lazy.getValue();
  }

  /**
   * If the current user's points are below twice the per-chat deduction and their sex field is 0,
   * shows a point-shortage dialog whose shop button opens ShopActivity; otherwise shows the call
   * request dialog for target. Example: with a deduction of 10, a user with sex 0 sees the
   * shortage dialog at 19 points and the request dialog at 20.
   */
  private final void showVideoRequest(User target) {
    if (CurrentUser.INSTANCE.getPoint() < ServerConfig.INSTANCE.getPointChatMinus() * 2
        && CurrentUser.INSTANCE.getSex() == 0) {

      PointLackDialog pointLackDialog = PointLackDialog.Companion.newInstance(PointLackDialog.VIDEO_CALL_POINT_NEED,
          new PointLackDialog.OnShopListener() {
            @Override
            public void onShowShop() {
              startActivity(
                  new Intent((Context) MessageDetailActivity.this, ShopActivity.class));
            }
          });
      pointLackDialog.show(this.getSupportFragmentManager(), "");
    } else {
      DirectVideoRequestDialog requestDialog = DirectVideoRequestDialog.Companion.newInstance(target);
      requestDialog.show(this.getSupportFragmentManager(), "");
    }
  }

  /**
   * Runs once from onCreate. Ties the view model to this lifecycle, wires its toast streams,
   * creates the adapter and then subscribes to the user info, shop, video request, block and
   * follow streams for userId before marking that user's messages read.
   */
  private final void setupViewModel() {
    final MessageViewModel viewModel = this.obtainViewModel();
    this.getLifecycle().addObserver((LifecycleObserver) viewModel);
    UiMessagesKt.setupToast(viewModel.getContext(), this,
        viewModel.getToastMessage(), 1);
    UiMessagesKt.setupStrToast(viewModel.getContext(), this,
        viewModel.getToastStrMessage(), 1);
    this.messageListAdapter = new MessageAdapter((Context) this, (List) (new ArrayList()), (MessageAdapter.OnImageClickListener) (new MessageAdapter.OnImageClickListener() {
      @Override
      public void onImageClickListener(String p_strImageUrl) {
        Intrinsics.checkParameterIsNotNull(p_strImageUrl, "p_strImageUrl");
        // Tapping an image in the chat opens the full-screen viewer with saving allowed.
        Intent intent = new Intent((Context) MessageDetailActivity.this, ImageViewActivity.class);
        intent.putExtra("ImageUrl", p_strImageUrl);
        intent.putExtra("IsSaveEnable", true);
        MessageDetailActivity.this.startActivity(intent);
      }
    }));
    // The adapter must already exist here, since UserInfoObserver throws when messageListAdapter
    // is still null.
    viewModel.getUserInfo(this.userId)
        .observe(this, (Observer) (new UserInfoObserver(viewModel, this)));
    viewModel.getOnShowShopEvent()
        .observe(this, (Observer) (new ShopEventObserver(viewModel, this)));
    viewModel.getOnShowVideoRequestEvent()
        .observe(this, (Observer) (new Observer<User>() {
          @Override
          public final void onChanged(User it) {
            if (it == null) {
              return;
            }

            MessageDetailActivity.this.showVideoRequest(it);
          }
        }));
    // Any block event closes the chat, whatever its value.
    viewModel.getOnBlockUserEvent().observe(this, (Observer) (new Observer<Object>() {
      @Override
      public final void onChanged(Object value) {
        MessageDetailActivity.this.onCloseView();
      }

    }));
    viewModel.isFollowing(this.userId)
        .observe(this, (Observer) (new Observer<Boolean>() {
          @Override
          public final void onChanged(Boolean it) {
            if (it == null) {
              return;
            }

            MessageDetailActivity.this.following = it.booleanValue();
          }
        }));
    // Marks this partner's messages read as soon as the chat opens, before any user info has
    // loaded.
    viewModel.setMessageRead(this.userId);
    // Stored last; onNewIntent fails on a null messageViewModel.
    this.messageViewModel = viewModel;
  }

  /**
   * Called from UserInfoObserver after the binding has its view model. For user id 0 it hides the
   * more, video-call and bottom input controls; for every id it makes the keyboard's send action
   * call doSendRequest and hides the warning bar.
   */
  final void setupChatView() {
    if (this.userId == 0) {
      ImageButton moreButton = this.getDataBinding().btnMore;
      Intrinsics.checkExpressionValueIsNotNull(moreButton, "dataBinding.btnMore");
      moreButton.setVisibility(View.GONE);
      ImageButton videoCallButton = this.getDataBinding().btnVideoCall;
      Intrinsics.checkExpressionValueIsNotNull(videoCallButton, "dataBinding.btnVideoCall");
      videoCallButton.setVisibility(View.GONE);
      LinearLayout bottomLayout = this.getDataBinding().llBottom;
      Intrinsics.checkExpressionValueIsNotNull(bottomLayout, "dataBinding.llBottom");
      bottomLayout.setVisibility(View.GONE);
    }

    this.getDataBinding().edChat.setOnEditorActionListener((TextView.OnEditorActionListener) (new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 4 is the IME "send" action
        if (actionId == 4) {
          MessageViewModel viewModel = MessageDetailActivity.this.getDataBinding().getViewModel();
          if (viewModel != null) {
            viewModel.doSendRequest();
          }

          // The send action counts as handled even with no view model, so the keyboard's default
          // handling does not run.
          return true;
        } else {
          return false;
        }
      }
    }));
    LinearLayout warningLayout = this.getDataBinding().llWarning;
    Intrinsics.checkExpressionValueIsNotNull(warningLayout, "dataBinding.llWarning");
    warningLayout.setVisibility(View.GONE);
  }

  /**
   * Tells the XMPP endpoint which partner is being read when userInfo is known, then adds this
   * activity as a listener; unregisterMessagingListener undoes both steps.
   */
  final void registerMessagingListener() {
    if (this.userInfo != null) {
      XmppEndPoint.Companion.getInstance().setMessageReading(true, this.userInfo);
    }

    XmppEndPoint.Companion.getInstance().addMessagingListener((MessageListener) this);
  }

  /**
   * Shows a confirm dialog whose text puts the partner's short nickname into common_qa_block_desc;
   * only OK acts, and cancel does nothing.
   */
  private final void showBlockConfirm() {
    if (this.userInfo == null) {
      return;
    }

    MessageDialog.Companion dialogCompanion = MessageDialog.Companion;
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
    String title = this.getString(R.string.common_qa_block_title);
    Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.common_qa_block_title)");
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    String descFormat = this.getString(R.string.common_qa_block_desc);
    Intrinsics.checkExpressionValueIsNotNull(descFormat, "getString(R.string.common_qa_block_desc)");
    Object[] formatArgs = new Object[1];
    User target = this.userInfo;
    formatArgs[0] = target != null ? target.getShortNickname() : null;
    String desc = String.format(descFormat, Arrays.copyOf(formatArgs, formatArgs.length));
    Intrinsics.checkExpressionValueIsNotNull(desc, "java.lang.String.format(format, *args)");
    String confirm = this.getString(R.string.common_confirm);
    Intrinsics.checkExpressionValueIsNotNull(confirm, "getString(R.string.common_confirm)");
    String cancel = this.getString(R.string.common_cancel);
    Intrinsics.checkExpressionValueIsNotNull(cancel, "getString(R.string.common_cancel)");
    dialogCompanion.show(fragmentManager, title, desc, confirm, cancel, true, (MessageDialog.MessageListener) (new MessageDialog.MessageListener() {
      @Override
      public void onCancel(MessageDialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
      }

      @Override
      public void onOk(MessageDialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        MessageViewModel viewModel = MessageDetailActivity.this.getDataBinding().getViewModel();
        if (viewModel != null) {
          // userInfo is read again when OK is tapped, not when the dialog opened.
          User blockTarget = MessageDetailActivity.this.userInfo;
          if (blockTarget == null) {
            Intrinsics.throwNpe();
          }
          viewModel.doBlockUser(blockTarget);
        }
      }
    }));
  }

  /**
   * Opens ReportDialog for the partner; the confirmed reason code, description and file path go to
   * reportUser together with the current userInfo.
   */
  private final void showReportDialog() {
    if (this.userInfo == null) {
      return;
    }

    ReportDialog.Companion reportCompanion = ReportDialog.Companion;
    User target = this.userInfo;
    if (target == null) {
      Intrinsics.throwNpe();
    }

    reportCompanion.newInstance(target, "",
        (ReportDialog.ReportListener) (new ReportDialog.ReportListener() {
          @Override
          public void onConfirm(int reportedUserId, int reportReasonCode, String desc,
              String filePath) {
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            Intrinsics.checkParameterIsNotNull(filePath, "filePath");
            MessageViewModel viewModel = MessageDetailActivity.this.getDataBinding().getViewModel();
            if (viewModel != null) {
              User reportTarget = MessageDetailActivity.this.userInfo;
              if (reportTarget == null) {
                Intrinsics.throwNpe();
              }
              viewModel.reportUser(reportTarget, reportReasonCode, desc, filePath);
            }
          }
        })).show(this.getSupportFragmentManager(), "");
  }

  /**
   * Asks the view model to follow the partner; the following flag changes only when the
   * isFollowing live data reports a new value.
   */
  private final void followUser() {
    if (this.userInfo == null) {
      return;
    }

    MessageViewModel viewModel = this.getDataBinding().getViewModel();
    if (viewModel != null) {
      User target = this.userInfo;
      if (target == null) {
        Intrinsics.throwNpe();
      }
      viewModel.addFollowing(target);
    }
  }

  /**
   * Asks the view model to unfollow the partner; as with followUser, the following flag is updated
   * only through isFollowing.
   */
  private final void unfollowUser() {
    if (this.userInfo == null) {
      return;
    }

    MessageViewModel viewModel = this.getDataBinding().getViewModel();
    if (viewModel != null) {
      User target = this.userInfo;
      if (target == null) {
        Intrinsics.throwNpe();
      }
      viewModel.deleteFollowing(target);
    }
  }

  /**
   * Clears the reading partner and removes the listener; onDestroy calls it so the endpoint stops
   * delivering packets to a finished activity.
   */
  private final void unregisterMessagingListener() {
    XmppEndPoint.Companion.getInstance().setMessageReading(false, (User) null);
    XmppEndPoint.Companion.getInstance().removeMessagingListener((MessageListener) this);
  }

  public void _$_clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  /**
   * Each id is looked up once and cached; a null lookup result is stored too, and since get then
   * returns null, the next call for that id looks it up again.
   */
  public View _$_findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Gets the view model through the shared obtainViewModel helper, with this activity as owner.
   */
  public final MessageViewModel obtainViewModel() {
    return (MessageViewModel) ActivityUtilsKt.obtainViewModel((AppCompatActivity) this,
        MessageViewModel.class);
  }

  /**
   * Only RESULT_OK (-1) results are handled; a cancelled result or any other request code does
   * nothing.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == -1) {
      switch (requestCode) {
        // Camera capture: crop the taken photo into a new temporary file
        case 100:
          // Deletes the previous crop file before naming a new one of the form <external files
          // dir>/tmp_<millis>.jpg.
          AudioFileSaver.INSTANCE.deleteFile(this.tempImagePath);
          StringBuilder cameraPathBuilder = new StringBuilder();
          File cameraFilesDir = this.getExternalFilesDir((String) null);
          if (cameraFilesDir == null) {
            Intrinsics.throwNpe();
          }

          this.tempImagePath = cameraPathBuilder.append(cameraFilesDir.getPath()).append("/tmp_")
              .append(String.valueOf(System.currentTimeMillis())).append(".jpg").toString();
          Uri cropOutputUri = Uri.fromFile(new File(this.tempImagePath));
          Uri cameraSourceUri = this.cameraImageUri;
          // With no source URI no crop starts, although tempImagePath has already been replaced.
          if (cameraSourceUri == null) {
            return;
          }

          CropImage.activity(cameraSourceUri).setOutputUri(cropOutputUri).setAspectRatio(1, 1)
              .setGuidelines(CropImageView.Guidelines.ON).start((Activity) this);
          break;
        // Gallery pick: crop the picked image into a new temporary file
        case 101:
          if (data != null) {
            // The picked image's URI replaces the camera URI as the crop source; if data is null,
            // any earlier cameraImageUri stays the source.
            this.cameraImageUri = data.getData();
          }

          AudioFileSaver.INSTANCE.deleteFile(this.tempImagePath);
          StringBuilder galleryPathBuilder = new StringBuilder();
          File galleryFilesDir = this.getExternalFilesDir((String) null);
          if (galleryFilesDir == null) {
            Intrinsics.throwNpe();
          }

          this.tempImagePath = galleryPathBuilder.append(galleryFilesDir.getPath()).append("/tmp_")
              .append(String.valueOf(System.currentTimeMillis())).append(".jpg").toString();
          cropOutputUri = Uri.fromFile(new File(this.tempImagePath));
          Uri gallerySourceUri = this.cameraImageUri;
          if (gallerySourceUri == null) {
            return;
          }

          CropImage.activity(gallerySourceUri).setOutputUri(cropOutputUri).setAspectRatio(1, 1)
              .setGuidelines(CropImageView.Guidelines.ON).start((Activity) this);
          break;
        // Crop result: scale the cropped image, save it and send it
        case 203:
          this.pendingImagePath = this.tempImagePath;
          // A crop result is used only if a crop path was named in this instance and the file
          // exists; otherwise nothing is sent.
          if (this.pendingImagePath.length() > 0 && AudioFileSaver.INSTANCE.isFileExist(
              this.pendingImagePath)) {
            // Loads the cropped file through the orientation-adjusting loader with 500 and 500 as
            // size arguments, then deletes the temp file because only the bitmap is needed from
            // here on.
            Bitmap bitmap = AppUtils.Companion.loadOrientationAdjustedBitmap(this.pendingImagePath,
                500, 500);
            AudioFileSaver.INSTANCE.deleteFile(this.tempImagePath);
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            // Saves the bitmap under a <millis>.jpg name; a null result stops without sending.
            File savedFile =
                BitmapHelper.BitmapOps.saveBitmap((Context) this,
                    bitmap, fileName, true);
            if (savedFile == null) {
              return;
            }

            File file = savedFile;
            if (file.exists()) {
              MessageViewModel viewModel = this.getDataBinding().getViewModel();
              if (viewModel != null) {
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
                viewModel.doSendImageRequest(absolutePath);
              }

              // Cleared only when the saved file exists; otherwise pendingImagePath keeps the path
              // of the deleted temp file.
              this.pendingImagePath = "";
            }
          }
      }
    }
  }

  /**
   * For user id 0 this only shows message_13. Otherwise it asks a camera app to write
   * tmp_<millis>.jpg into the external files dir and keeps that URI as the crop source for the
   * result with code 100.
   */
  public final void onCameraBtnClick() {
    if (this.userId == 0) {
      Toast toast = Toast.makeText((Context) this, R.string.message_13, Toast.LENGTH_SHORT);
      toast.show();
      Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n    .makeText(this\u2026pply {\n      show()\n    }");
    } else {
      String fileName = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      Context context = (Context) this;
      File externalFilesDir = this.getExternalFilesDir((String) null);
      if (externalFilesDir == null) {
        Intrinsics.throwNpe();
      }

      String path = externalFilesDir.getPath();
      // A FileProvider content URI lets the camera app write into this app's directory.
      this.cameraImageUri = FileProvider.getUriForFile(context, "org.talrolio.nicto.provider", new File(path, fileName));
      intent.putExtra("output", (Parcelable) this.cameraImageUri);
      this.startActivityForResult(intent, 100);
    }
  }

  /**
   * Called by the block-event observer, and by UserInfoObserver when the user info is null.
   */
  public final void onCloseView() {
    this.finish();
  }

  /**
   * An "mUserId" of -1, which is also the default when the extra is missing, finishes the
   * activity; any other id, including 0, sets up the view model.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.getIntent() == null) {
      this.finish();
    }

    this.userId = this.getIntent().getIntExtra("mUserId", -1);
    if (this.userId == -1) {
      this.finish();
    } else {
      this.setupViewModel();
    }
  }

  @Override
  protected void onDestroy() {
    this.unregisterMessagingListener();
    super.onDestroy();
  }

  /**
   * Starts an image picker with request code 101; unlike the camera button, it is not blocked for
   * user id 0.
   */
  public final void onGalleryBtnClick() {
    Intent intent = new Intent("android.intent.action.PICK");
    intent.setType("vnd.android.cursor.dir/image");
    this.startActivityForResult(intent, 101);
  }

  @Override
  public void onMessage(ChatMessage p_pkt) {
    Intrinsics.checkParameterIsNotNull(p_pkt, "p_pkt");
    MessageViewModel viewModel = this.getDataBinding().getViewModel();
    if (viewModel != null) {
      viewModel.onMessage(p_pkt);
    }
  }

  /**
   * Builds the popup on every tap so the first item matches the current following flag, unfollow
   * when true and follow when false, followed by report and block.
   */
  public final void onMoreBtnClick() {
    PopupMenu popupMenu = new PopupMenu((Context) this, (View) this.getDataBinding().btnMore);
    Menu menu = popupMenu.getMenu();
    Intrinsics.checkExpressionValueIsNotNull(menu, "popupMenu.menu");
    if (this.following) {
      menu.add(1, R.id.action_unfollow, 0, (CharSequence) this.getString(R.string.profile_menu_unfollow));
    } else {
      menu.add(1, R.id.action_follow, 0, (CharSequence) this.getString(R.string.profile_menu_follow));
    }

    menu.add(1, R.id.action_report, 0, (CharSequence) this.getString(R.string.profile_menu_report));
    menu.add(1, R.id.action_block, 0, (CharSequence) this.getString(R.string.profile_menu_block));
    popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) (new PopupMenu.OnMenuItemClickListener() {
      @Override
      public final boolean onMenuItemClick(MenuItem it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        switch (it.getItemId()) {
          case R.id.action_block:
            MessageDetailActivity.this.showBlockConfirm();
            return true;
          case R.id.action_follow:
            MessageDetailActivity.this.followUser();
            return true;
          case R.id.action_report:
            MessageDetailActivity.this.showReportDialog();
            return true;
          case R.id.action_unfollow:
            MessageDetailActivity.this.unfollowUser();
            return true;
          default:
            // Unknown ids return false so the menu treats them as not handled.
            return false;
        }
      }
    }));
    popupMenu.show();
  }

  /**
   * Reuses this screen for another partner. A null intent or the same id changes nothing.
   * Otherwise it drops the observers for the old id, clears the adapter, switches userId and
   * observes the new id's user info and messages.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent == null) {
      return;
    }

    int newUserId = intent.getIntExtra("mUserId", -1);
    if (newUserId == this.userId) {
      return;
    }

    MessageViewModel viewModel = this.messageViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("messageViewModel");
    }
    // Observers are removed before userId changes, because the lookups are keyed by the current
    // id.
    viewModel.getUserInfo(this.userId).removeObservers(this);
    viewModel = this.messageViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("messageViewModel");
    }
    viewModel.getMessageList(this.userId).removeObservers(this);
    this.userId = newUserId;
    MessageAdapter adapter = this.messageListAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
    }
    adapter.clear();
    viewModel = this.messageViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("messageViewModel");
    }
    // Only rebinds the user and sets the adapter's target; the first-load setup in
    // UserInfoObserver is not repeated.
    viewModel.getUserInfo(this.userId).observe(this, (Observer) (new Observer() {
      @Override
      public final void onChanged(Object value) {
        this.onChanged((User) value);
      }

      public final void onChanged(User it) {
        MessageDetailActivity.this.getDataBinding().setUserInfo(it);
        MessageAdapter listAdapter = MessageDetailActivity.this.messageListAdapter;
        if (listAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
        }

        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        listAdapter.setTargetUser(it);
        MessageDetailActivity.this.getDataBinding().executePendingBindings();
      }
    }));
    viewModel = this.messageViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("messageViewModel");
    }
    viewModel.getMessageList(this.userId).observe(this, (Observer) (new Observer() {
      @Override
      public final void onChanged(Object value) {
        this.onChanged((List<MessageItem>) value);
      }

      public final void onChanged(List<MessageItem> it) {
        // Null lists are ignored; each non-null list replaces the adapter's messages.
        if (it == null) {
          return;
        }

        MessageAdapter listAdapter = MessageDetailActivity.this.messageListAdapter;
        if (listAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
        }

        listAdapter.setMessageList(it);
      }
    }));
  }

  /**
   * Sends the partner as a JSON string in "user_data", with state "normal", to the profile screen;
   * does nothing before user info has loaded.
   */
  public final void onShowUserDetail() {
    if (this.userInfo == null) {
      return;
    }

    Intent intent = new Intent((Context) this, UserDetailViewActivity.class);
    User target = this.userInfo;
    if (target == null) {
      Intrinsics.throwNpe();
    }

    String userData = target.toJSONObject().toString();
    Intrinsics.checkExpressionValueIsNotNull(userData,
        "mUserInfo!!.toJSONObject()\n        .toString()");
    intent.putExtra("user_data", userData);
    intent.putExtra("user_state", "normal");
    this.startActivity(intent);
  }

  /**
   * Holds no members; the marker constructor only delegates to the private one.
   */
  public static final class MessageDetailCompanion {

    private MessageDetailCompanion() {
    }

    public MessageDetailCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
