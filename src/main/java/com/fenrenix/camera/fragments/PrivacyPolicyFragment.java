/*
 * Shows a web-hosted privacy policy in a WebView, with a progress dialog until a page finishes and
 * errors reported by both a toast and an alert. Clicked links load inside the same WebView.
 */
package com.fenrenix.camera.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fenrenix.camera.R;

public class PrivacyPolicyFragment extends Fragment {

    private static final String TAG = "Main";
    private ProgressDialog progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_policy, container, false);
        getActivity().setTitle("Privacy Policy");

        WebView webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        final AlertDialog alertDialog = new AlertDialog.Builder(
                getActivity()).create();

        // Shown at once; only onPageFinished dismisses it.
        progressBar = ProgressDialog.show(getActivity(),
                "Privacy Policy", "Loading...");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                // Loading here and returning true keeps navigation inside this WebView instead of
                // handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                // onPageFinished fires for every page, including clicked links, so the dialog is
                // dismissed only while it is still showing.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                Toast.makeText(getActivity(), "Oh no! " + description,
                        Toast.LENGTH_SHORT).show();
                // The single dialog built above is reused; each error overwrites its title and
                // message.
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The button only closes the dialog.
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        webView.loadUrl("https://sites.google.com/view/sample-policy-page/home");

        return view;
    }
}
