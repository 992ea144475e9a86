/*
 * Shows a web page in a WebView, taking the address from the "GIFURL" intent extra. onCreate
 * URL-decodes that address as UTF-8, sets the view up for zoom, wide viewport, JavaScript and no
 * caching, loads the page and shows a toast hint. Links followed inside the page stay in the same
 * WebView through UrlWebViewClient, and onDestroy clears the cache and frees memory. The window is
 * marked secure in the same way as SecureActivity.
 */
package org.talrolio.nicto.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLDecoder;
import java.util.HashMap;

import org.talrolio.nicto.R;

public final class WebViewActivity extends AppCompatActivity {
    private HashMap<Integer, View> viewCache;

    // 웹뷰
    public WebView mWebview;

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * @return The View if found or null otherwise
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View v = viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    public final WebView getMWebview() {
        return mWebview;
    }

    public final void setMWebview(WebView mWebview) {
        this.mWebview = mWebview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        String url = getIntent().getStringExtra("GIFURL");
        // If decoding throws, the stack trace is printed and the undecoded value is loaded
        // instead.
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Looked up directly rather than through the id cache, and kept in the public field that
        // getMWebview returns.
        mWebview = findViewById(R.id.webview);
        mWebview.setWebChromeClient(new WebViewChromeClient());
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.setVerticalScrollbarOverlay(true);

        // 웹뷰의 클라이언트를 WebViewClient를 상속한 UrlWebViewClient로 설정한다.
        mWebview.setWebViewClient(new UrlWebViewClient());
        WebSettings set = mWebview.getSettings();

        // Overview mode together with a wide viewport zooms out so that the page's full width fits
        // the screen.
        set.setLoadWithOverviewMode(true);
        set.setUseWideViewPort(true);
        // WebSettings
        set.setJavaScriptEnabled(true); // 웹페이지 자바스클비트 허용 여부
        set.setPluginState(WebSettings.PluginState.ON_DEMAND);

        set.setSupportZoom(true); // 화면 확대 축소
        set.setBuiltInZoomControls(true);  // 확대 축소 콘트롤 사용 여부
        set.setDisplayZoomControls(true); // 화면 확대 축소 display on/off 여부

        set.setJavaScriptCanOpenWindowsAutomatically(true);   // 자바스크립트의 window open사용 여부
        set.setSupportMultipleWindows(false);   // 새창 띄우기 여부
        set.setLoadsImagesAutomatically(true);   //이미지 자동 로드 여부
        set.setUseWideViewPort(true); // wide viewport를 사용할 것인지 여부 HTML에 viewport 태그가 있어야함
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 캐쉬를 사용하지 않는다

        // loadUrl returns at once and the page loads in the background, so the toast appears while
        // loading is still under way.
        mWebview.loadUrl(url);
        Toast.makeText(this, R.string.moment_image_click, Toast.LENGTH_LONG).show();
    }

    /**
     * Returning true after loading the address itself keeps every navigation inside this WebView
     * instead of handing it to another app.
     */
    public final class UrlWebViewClient extends WebViewClient {

        // shouldOverrideUrlLoading 메소드 오버라이드
        // 해당 메소드는 리다이렉팅이 발생(웹뷰 내에서 새로운 URL 호출 등의 변경 처리 등) 할 경우 호출되는 메소드이다.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also removes the cache's files on disk, not only the copies held in memory.
        mWebview.clearCache(true);
        mWebview.freeMemory();
    }
}
