/*
 * A fragment whose whole view is a WebView loading the URL stored in its arguments. setUrl writes
 * the URL into the argument bundle, and onCreateView reads it back each time the view is built.
 */
package callshow.common.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 以网页作为首页 tab 内容
 */
public class FakeFragment extends Fragment {

    private static final String KEY_URL = "url";

    public void setUrl(String url) {
        // Reuses an existing argument bundle so other keys survive; as with any setArguments call,
        // this has to happen before the fragment's state is saved.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(KEY_URL, url);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        // Without a URL the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
