/*
 * Hides the shared progress indicator when a page finishes loading in the WebView this client is
 * attached to, ending the indicator shown by FAQAcitivity.loadContent.
 */
package org.talrolio.nicto.ui.profile;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.talrolio.nicto.util.AppUtils;

public final class FAQWebViewClient extends WebViewClient {
  FAQWebViewClient() {
  }

  @Override
  public void onPageFinished(WebView webView, String str) {
    AppUtils.Companion.hideProgress();
  }
}
