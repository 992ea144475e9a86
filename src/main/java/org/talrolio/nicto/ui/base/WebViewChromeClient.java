/*
 * Default WebChromeClient; its package-private constructor limits creation to this package.
 */
package org.talrolio.nicto.ui.base;

import android.webkit.WebChromeClient;

public final class WebViewChromeClient extends WebChromeClient {
    WebViewChromeClient() {}
}
