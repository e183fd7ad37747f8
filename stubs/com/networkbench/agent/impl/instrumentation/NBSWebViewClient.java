// Stand-in for the Tingyun APM agent (com.networkbench): a plain WebViewClient, nothing is measured.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
