/*
 * A WebChromeClient that keeps a SlothWebHost and, on every page-load progress update, reaches
 * through host.controller.ui to its WebView and calls canGoBack.
 */
package com.yandex.passport.sloth.ui.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class SlothWebChromeClient extends WebChromeClient {
    public final SlothWebHost host;

    public SlothWebChromeClient(SlothWebHost host) {
        super();
        this.host = host;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        host.controller.ui.webView.canGoBack();
    }
}
