// Stand-in for the web-host library, which the registry does not serve: a WebView added to the
// given parent with a thin progress line on top, loading the page and following the host's
// lifecycle.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;
    private final WebLifeCycle lifeCycle;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        lifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    /** Forwards the host's pause, resume and destroy to the WebView. */
    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) { this.webView = webView; }

        public void onPause() { webView.onPause(); }

        public void onResume() { webView.onResume(); }

        public void onDestroy() {
            View box = (View) webView.getParent();
            if (box != null && box.getParent() instanceof ViewGroup) ((ViewGroup) box.getParent()).removeView(box);
            webView.destroy();
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams params;
        private Integer indicatorColor;
        private DefaultWebClient.OpenOtherPageWays ways;

        Builder(Activity activity) { this.activity = activity; }

        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.index = index;
            this.params = params;
            return this;
        }

        /** The colour may be given as a colour resource or as a colour value. */
        public Builder useDefaultIndicator(int color) {
            try {
                indicatorColor = activity.getColor(color);
            } catch (Resources.NotFoundException e) {
                indicatorColor = color;
            }
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.ways = ways;
            return this;
        }

        /**
         * Both return this builder, where the library's createAgentWeb and ready return a separate
         * prepared object instead.
         */
        public Builder createAgentWeb() { return this; }

        public Builder ready() { return this; }

        public AgentWeb go(String url) {
            FrameLayout box = new FrameLayout(activity);
            WebView web = new WebView(activity);
            web.getSettings().setJavaScriptEnabled(true);
            box.addView(web, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar bar = null;
            if (indicatorColor != null) {
                bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                int h = Math.round(3 * activity.getResources().getDisplayMetrics().density);
                box.addView(bar, new FrameLayout.LayoutParams(-1, h));
            }
            ProgressBar progress = bar;
            web.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int p) {
                    if (progress == null) return;
                    progress.setProgress(p);
                    progress.setVisibility(p >= 100 ? View.GONE : View.VISIBLE);
                }
            });
            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    String s = uri.getScheme();
                    if ("http".equals(s) || "https".equals(s)) return false;
                    if (ways != null) openOther(uri);
                    return true;
                }
            });
            if (parent != null) parent.addView(box, index, params);
            if (url != null) web.loadUrl(url);
            return new AgentWeb(web);
        }

        private void openOther(Uri uri) {
            new AlertDialog.Builder(activity)
                    .setMessage("是否打开其他应用？")
                    .setPositiveButton("打开", (d, w) -> {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (RuntimeException ignored) {
                            // no app handles the link
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
