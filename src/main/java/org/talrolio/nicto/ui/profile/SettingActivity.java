/*
 * Runs the settings screen, whose layout is installed lazily by the first getDataBinding call,
 * which initViews makes from onCreate. initViews binds the current user, this activity and a view
 * model that observes the activity lifecycle and supplies toast messages. The public on-prefixed
 * methods are the screen's actions: they open other screens, show confirmation or info dialogs, or
 * finish with result code -1 and an "action_type" extra for the caller. Permission results
 * received by the activity are passed on to every attached fragment.
 */
package org.talrolio.nicto.ui.profile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.ActivitySettingBinding;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.base.SecureActivity;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;
import org.talrolio.nicto.ui.profile.nickname.AboutDialog;
import org.talrolio.nicto.ui.profile.nickname.SupportDialog;
import org.talrolio.nicto.location.AppPreferences;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;

/**
 * Settings screen activity.
 */
public final class SettingActivity extends SecureActivity {
  /**
   * Metadata for the dataBinding delegate; getDataBinding reads entry 0, but only the lazy value
   * decides what it returns.
   */
  static final /* synthetic */ KProperty[] delegatedProperties = {
    Reflection.property1(new PropertyReference1Impl(Reflection
      .getOrCreateKotlinClass(SettingActivity.class), "dataBinding",
      "getDataBinding()Lorg/talrolio/nicto/databinding/ActivitySettingBinding;"))
  };
  // Inflates the layout and binds it on first access
  private final Lazy binding$delegate = LazyKt
    .lazy((Function0)(new Function0<ActivitySettingBinding>() {
    @Override
    public final ActivitySettingBinding invoke() {
      // DataBindingUtil.setContentView both installs the layout as the activity's content and
      // returns its binding, so the first getDataBinding call has that side effect.
      Activity $receiver = (Activity)SettingActivity.this;
      int layoutId$iv = R.layout.activity_setting;
      return (ActivitySettingBinding)DataBindingUtil.setContentView($receiver, layoutId$iv);
    }
  }));
  /**
   * Assigned at the end of initViews; the same instance is also stored in the binding, which is
   * where onClearRecentUsers reads it.
   */
  private SettingViwModel settingViewModel;
  /**
   * Created on the first QnA tap and reused for every later tap.
   */
  private SupportDialog qnaFragment;
  /**
   * Created on first lookup by _$_findCachedViewById and emptied, not dropped, by
   * _$_clearFindViewByIdCache.
   */
  private HashMap _$_findViewCache;

  /**
   * The lazy delegate runs its initializer once, so every call returns the same binding.
   */
  private final ActivitySettingBinding getDataBinding() {
    Lazy lazy = this.binding$delegate;
    KProperty property = delegatedProperties[0];
    return (ActivitySettingBinding)lazy.getValue();
  }

  /**
   * Order matters: the first binding access installs the layout, the toolbar then becomes the
   * action bar with an up arrow, and the view model is registered, bound and wired to toasts
   * before it is stored in the field.
   */
  private final void initViews() {
    this.getDataBinding().setMyInfo(CurrentUser.INSTANCE);
    ActivitySettingBinding binding = this.getDataBinding();
    binding.setActivityview(this);
    this.setSupportActionBar(this.getDataBinding().mainToolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    actionBar = this.getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
    }
    SettingViwModel viewModel = this.obtainViewModel();
    // The view model must implement LifecycleObserver, or this cast throws ClassCastException.
    this.getLifecycle().addObserver((LifecycleObserver)viewModel);
    this.getDataBinding().setViewmodel(viewModel);
    LifecycleOwner owner = this;
    UiMessagesKt.setupStrToast(this, owner, viewModel.getToastStrMessage(), 0);
    UiMessagesKt.setupToast(this, owner, viewModel.getToastMessage(), 0);
    this.settingViewModel = viewModel;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if(this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }

  }

  /**
   * A missing view is cached as null, which reads back as a miss, so ids with no view are looked
   * up again on each call.
   */
  @Override
  public View _$_findCachedViewById(int id) {
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
    if(view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  public final SettingViwModel obtainViewModel() {
    return (SettingViwModel)ActivityUtilsKt.obtainViewModel(this, SettingViwModel.class);
  }

  /**
   * Opens BlackFriendListActivity without waiting for a result.
   */
  public final void onBlockUser() {
    this.startActivity(new Intent((Context)this, BlackFriendListActivity.class));
  }

  /**
   * Only the OK button acts; cancel does nothing.
   */
  public final void onClearRecentUsers() {
    MessageDialog.Companion dialogCompanion = MessageDialog.Companion;
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    String title = this.getString(R.string.setting_clear_recent_title);
    String description = this.getString(R.string.setting_clear_recent_desc);
    String okText = this.getString(R.string.common_confirm);
    String cancelText = this.getString(R.string.common_cancel);
    dialogCompanion.show(fragmentManager, title, description, okText, cancelText, true, (MessageDialog.MessageListener)(new MessageDialog.MessageListener() {
      @Override
      public void onCancel(MessageDialog dialog) {
      }

      @Override
      public void onOk(MessageDialog dialog) {
        // Reads the view model from the binding instead of the field; if the binding has none,
        // nothing is cleared but the success toast still shows.
        SettingViwModel viewmodel = SettingActivity.this.getDataBinding().getViewmodel();
        if(viewmodel != null) {
          viewmodel.clearAllRecentUsers();
        }

        // 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText((Context)SettingActivity.this, R.string.setting_clear_success, 0);
        toast.show();
      }
    }));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // initViews must follow super.onCreate so the activity is set up before the layout is
    // installed.
    super.onCreate(savedInstanceState);
    this.initViews();
  }

  /**
   * Shows the about dialog under tag "about"; its sign-out callback ends this screen with a
   * result.
   */
  public final void onIntroBtnClick() {
    AboutDialog.Companion $receiver = AboutDialog.Companion;
    AboutDialog aboutDialog = $receiver
      .newInstance((AboutDialog.OnNativeSignInListener)(new AboutDialog.OnNativeSignInListener() {
        @Override
        public void onSignOut() {
          Intent result = new Intent();
          result.putExtra("action_type", "signout");
          // -1 equals Activity.RESULT_OK; the caller tells the two exits apart by the
          // "action_type" value, "signout" here and "logout" in onLogout.
          SettingActivity.this.setResult(-1, result);
          SettingActivity.this.finish();
        }
      }));
    aboutDialog.show(this.getSupportFragmentManager(), "about");
  }

  /**
   * Asks for confirmation first; only OK ends the screen.
   */
  public final void onLogout() {
    MessageDialog.Companion dialogCompanion = MessageDialog.Companion;
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    String title = this.getString(R.string.logout_title);
    String description = this.getString(R.string.logout_desc);
    String okText = this.getString(R.string.common_confirm);
    String cancelText = this.getString(R.string.common_cancel);
    dialogCompanion.show(fragmentManager, title, description, okText, cancelText, true, (MessageDialog.MessageListener)(new MessageDialog.MessageListener() {
      @Override
      public void onCancel(MessageDialog dialog) {
      }

      @Override
      public void onOk(MessageDialog dialog) {
        Intent result = new Intent();
        result.putExtra("action_type", "logout");
        SettingActivity.this.setResult(-1, result);
        SettingActivity.this.finish();
      }
    }));
  }

  public final void onNotification() {
    this.startActivity(new Intent((Context)this, NotificationSettingActivity.class));
  }

  /**
   * The null check after creation always passes, so each tap shows the same SupportDialog instance
   * under tag "qna".
   */
  public final void onQnaBtnClick() {
    if(this.qnaFragment == null) {
      this.qnaFragment = new SupportDialog();
    }

    SupportDialog supportDialog = this.qnaFragment;
    if(supportDialog != null) {
      supportDialog.show(this.getSupportFragmentManager(), "qna");
    }

  }

  public final void onRateBtnClick() {
    String marketLink = AppPreferences.Companion.getMarketLink((Context)this);
    String marketWebLink = AppPreferences.Companion.getMarketWebLink((Context)this);
    // Fall back to the Play Store links when either stored link is empty
    if(((CharSequence)marketLink).length() == 0 || ((CharSequence)marketWebLink).length() == 0) {
      marketLink = "market://details?id=" + this.getPackageName();
      marketWebLink = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
    }

    // The market URI fails with ActivityNotFoundException when no app handles it, and the web link
    // is tried instead; the second startActivity is not wrapped in a try.
    try {
      this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketLink)));
    } catch (ActivityNotFoundException e) {
      this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketWebLink)));
    }

  }

  /**
   * Forwarding lets fragments shown from this activity, such as its dialogs, receive permission
   * results sent to the activity.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    List<Fragment> fragments = fragmentManager.getFragments();
    if(fragments != null) {
      for(Fragment fragment : fragments) {
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }

  }

  /**
   * Extra value 2 selects the privacy policy view of FAQAcitivity, against 1 for terms in
   * onShowTerms.
   */
  public final void onShowPrivacyPolicy() {
    Intent infoIntent = new Intent((Context)this, FAQAcitivity.class);
    infoIntent.putExtra(FAQAcitivity.Companion.getEXTRA_INFO_TYPE(), 2);
    this.startActivity(infoIntent);
  }

  public final void onShowTerms() {
    Intent infoIntent = new Intent((Context)this, FAQAcitivity.class);
    infoIntent.putExtra(FAQAcitivity.Companion.getEXTRA_INFO_TYPE(), 1);
    this.startActivity(infoIntent);
  }

  /**
   * Makes the toolbar up arrow act like back; returning true reports the navigation as handled.
   */
  @Override
  public boolean onSupportNavigateUp() {
    this.onBackPressed();
    return true;
  }
}
