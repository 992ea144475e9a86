/*
 * Displays one of three web pages in a WebView, with a matching toolbar title, chosen by an int
 * extra in the launching intent. onCreate reads the extra into infoType, and loadContent then
 * shows a progress indicator, picks the title and page, and attaches FAQWebViewClient. That
 * client's page-finished callback hides the indicator again. The companion exposes the extra's key
 * so callers can build the intent.
 */
package org.talrolio.nicto.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.talrolio.nicto.R;
import org.talrolio.nicto.util.AppUtils;

public final class FAQAcitivity extends AppCompatActivity {

  public static final Companion Companion = new Companion(null);
  /**
   * Key of the intent extra read in onCreate; when the extra is absent, infoType defaults to 0.
   */
  private static String extraInfoTypeKey = "extra_webview_type";
  /**
   * Both views are found lazily on first use, so they must not be read before setContentView runs
   * in onCreate.
   */
  private final Lazy wvFaqLazy = LazyKt.lazy(new Function0<WebView>() {
    @Override
    public WebView invoke() {
      return (WebView) (findViewById(R.id.wvFAQ));
    }
  });
  private final Lazy topBarLazy = LazyKt.lazy(new Function0<Toolbar>() {
    @Override
    public Toolbar invoke() {
      return (Toolbar) (findViewById(R.id.main_toolbar));
    }
  });
  // 0: guide, 1: terms of service, 2: privacy policy
  private int infoType;
  private HashMap viewCache;


  /**
   * Caching is off, so each open fetches the page again. An infoType other than 0, 1 or 2 matches
   * no branch, leaving the title unset and loading no page.
   */
  private void loadContent() {
    AppUtils.Companion.showProgress();
    WebSettings webSettings = getWvFaq().getSettings();
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    int i = this.infoType;
    if (i == 0) {
      getTopBar().setTitle((CharSequence) (getString(R.string.profile_fag)));
      getWvFaq().loadUrl("https://www.service.example/home/guide");
    } else if (i == 1) {
      getTopBar().setTitle((CharSequence) (getString(R.string.setting_about_terms)));
      getWvFaq().loadUrl("https://www.service.example/home/termsofservice");
    } else if (i == 2) {
      getTopBar().setTitle((CharSequence) (getString(R.string.setting_about_privacy)));
      getWvFaq().loadUrl("https://www.service.example/home/privacypolicy");
    }
    getWvFaq().setWebViewClient((WebViewClient) (new FAQWebViewClient()));
  }

  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Memoizes findViewById per id; a missing view is stored as null and so is looked up again on
   * the next call.
   */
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

  public final int getInfoType() {
    return this.infoType;
  }

  public final Toolbar getTopBar() {
    Lazy lazy = this.topBarLazy;
    return (Toolbar) lazy.getValue();
  }

  public final WebView getWvFaq() {
    Lazy lazy = this.wvFaqLazy;
    return (WebView) lazy.getValue();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView((int) R.layout.activity_faq);
    // infoType must be set before loadContent runs, because loadContent branches on it.
    this.infoType = getIntent().getIntExtra(extraInfoTypeKey, 0);
    loadContent();
    setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    ActionBar supportActionBar2 = getSupportActionBar();
    if (supportActionBar2 != null) {
      supportActionBar2.setDisplayShowHomeEnabled(true);
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  public final void setInfoType(int i) {
    this.infoType = i;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Callers put the info type under this key, e.g. the value 2 opens the privacy policy page
     * with its title.
     */
    public final String getEXTRA_INFO_TYPE() {
      return FAQAcitivity.extraInfoTypeKey;
    }
  }
}
