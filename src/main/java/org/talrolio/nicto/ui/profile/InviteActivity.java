/*
 * Invite screen that shows reward figures from ServerConfig and shares a personal invite link. The
 * link is a Firebase short dynamic link built from the current user's id and cached in
 * AppPreferences. If nothing is cached yet, setupViews creates one in the background.
 * onShareBtnClick either shares the cached link at once or creates one and shares it from the
 * success callback. Sharing opens a chooser for a plain-text send intent.
 */
package org.talrolio.nicto.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.talrolio.nicto.R;
import org.talrolio.nicto.location.AppPreferences;
import org.talrolio.nicto.util.DeviceInfo;
import org.talrolio.nicto.databinding.ActivityInviteBinding;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;

public final class InviteActivity extends AppCompatActivity {

  private HashMap viewCache;
  /**
   * DataBindingUtil.setContentView both inflates and installs the layout, which first happens in
   * setupViews after super.onCreate.
   */
  private final Lazy dataBindingLazy = LazyKt.lazy(new Function0<ActivityInviteBinding>() {
    @Override
    public ActivityInviteBinding invoke() {
      return DataBindingUtil.setContentView(InviteActivity.this, R.layout.activity_invite);
    }
  });

  private ActivityInviteBinding getDataBinding() {
    return (ActivityInviteBinding) dataBindingLazy.getValue();
  }

  /**
   * Puts the user's id as the invitedby query value of the deep link, then asks Firebase for a
   * short link. Only success is listened for: the short link is cached in AppPreferences and
   * passed to callback when one is given. A null callback therefore only fills the cache, and a
   * failed request does neither.
   */
  private void createShortLink(final Function1<? super String, Unit> callback) {
    int userId = CurrentUser.INSTANCE.getUid();
    String defaultLink = "https://www.service.example/?invitedby=" + userId;
    // Language type 0 gets the localized landing page
    String deepLinkWithId = DeviceInfo.Companion.getPhoneLanguageType(this) == 0
        ? "https://www.service.example/home/ko/?invitedby=" + userId : defaultLink;

    FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(deepLinkWithId))
        .setDomainUriPrefix("https://share.service.example")
        .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("org.talrolio.nicto").build())
        .setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder()
            .setSource("app")
            .setMedium("firebase")
            .setCampaign("dynamic-link")
            .build())
        .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
        .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
          @Override
          public void onSuccess(ShortDynamicLink shortDynamicLink) {
            String strLink = shortDynamicLink.getShortLink().toString();
            AppPreferences.Companion.setShareDeepLink(InviteActivity.this, strLink);
            if (callback != null) {
              callback.invoke(strLink);
            }
          }
        });
  }

  /**
   * Stores the link so later clicks reuse it, then offers it through a chooser. The plain-text
   * extra carries the bare link, and from API 16 the HTML extra adds the share text with the link
   * as an anchor.
   */
  private void shareLink(String link) {
    AppPreferences.Companion.setShareDeepLink(this, link);

    String htmlText = String.format("<p>%s <a href=\"%s\">Link</a></p>", getString(R.string.share_content), link);

    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
    shareIntent.putExtra(Intent.EXTRA_TEXT, link);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, htmlText);
    }

    startActivity(Intent.createChooser(shareIntent, getString(R.string.profile_invite_user)));
  }

  private void setupViews() {
    getDataBinding().setMainView(this);
    setSupportActionBar(getDataBinding().mainToolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowTitleEnabled(false);
    }
    ActionBar supportActionBar2 = getSupportActionBar();
    if (supportActionBar2 != null) {
      supportActionBar2.setDisplayHomeAsUpEnabled(true);
    }
    ActionBar supportActionBar3 = getSupportActionBar();
    if (supportActionBar3 != null) {
      supportActionBar3.setDisplayShowHomeEnabled(true);
    }

    // Each format string takes one ServerConfig value: the share reward for the first two texts
    // and the share count for the special event text.
    String stringEarnPoint1 = String.format(getResources().getString(R.string.format_heart),
        ServerConfig.INSTANCE.getPointShare());
    getDataBinding().tvEarnPoint01.setText(stringEarnPoint1);

    String stringEarnPoint2 = String.format(getResources().getString(R.string.invite_desc),
        ServerConfig.INSTANCE.getPointShare());
    getDataBinding().tvEarnPoint02.setText(stringEarnPoint2);

    String stringSpecialEvent = String.format(getResources().getString(R.string.invite_special_event),
        ServerConfig.INSTANCE.getUserShareCount());
    getDataBinding().tvSpecialEvent.setText(stringSpecialEvent);

    // An empty stored link means none has been created yet, so one is requested now; with a null
    // callback this only caches it and nothing is shared.
    if (AppPreferences.Companion.getShareDeepLink(this).length() == 0) {
      createShortLink(null);
    }
  }

  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  public View _$_findCachedViewById(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    setupViews();
  }

  /**
   * With a cached link the chooser opens at once; otherwise sharing waits for the short link to be
   * created, and the chooser opens only if creation succeeds.
   */
  public final void onShareBtnClick() {
    String deepLink = AppPreferences.Companion.getShareDeepLink(this);
    if (deepLink.length() > 0) {
      shareLink(deepLink);
      return;
    }
    createShortLink(new Function1<String, Unit>() {
      @Override
      public Unit invoke(String strLink) {
        shareLink(strLink);
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
}
