/*
 * Builds the home screen: a three-column grid filled from a JSON app list fetched over HTTP, an ad
 * banner, a full-screen interstitial and a set of tiles that open editors, the gallery, settings
 * or more apps. onCreateView runs the steps in order: grid and adapter setup, the data request,
 * the banner, then FindControls (binds views, starts a native ad, registers click listeners) and
 * the interstitial load. The fragment is the listener for both its Facebook interstitial and its
 * native ad, so onError and onAdLoaded branch on the placement id. AddLoadedCounter starts at 0
 * and allows the AdMob interstitial fallback to be tried only once per fragment instance. The
 * editing tiles set static fields on MainActivity before calling its pickFromGallery.
 */
package com.fenrenix.camera.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenrenix.camera.Datum;
import com.fenrenix.camera.Example;
import com.fenrenix.camera.JayAdapter;
import com.fenrenix.camera.R;
import com.fenrenix.camera.Utils.AddOptimization;
import com.fenrenix.camera.Utils.AppPrefs;
import com.fenrenix.camera.Utils.CommonUtilities;
import com.fenrenix.camera.activities.GalleryView;
import com.fenrenix.camera.activities.MainActivity;
import com.fenrenix.camera.exit.SettingActivity;
import com.fenrenix.camera.exit.services.Common;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements InterstitialAdListener, View.OnClickListener, NativeAdListener {

    public static Activity activity;
    public static int Cat;
    public static int counter;
    /**
     * Fallback guard for the interstitial: 0 means the AdMob fallback has not been tried yet, 1
     * means it has.
     */
    int AddLoadedCounter = 0;
    public NativeAd nativeAd;
    ImageView ll_MyGallery, ic_setting, ic_privacy;
    LinearLayout ll_DSLR, ll_HandBlur, ll_SquareBlur, ll_PhotoEditor, ll_RateUs, ll_MoreApp;
    int AddLoadedNative = 0;
    NativeExpressAdView nativeAdView;
    RelativeLayout template_container;
    AppPrefs objPref;
    private com.facebook.ads.InterstitialAd interstitialAd;
    public InterstitialAd interstitial;
    List<Datum> dataList;
    RecyclerView recycle_view;
    public JayAdapter adapter;
    Uri imageUri;
    /**
     * Static, so one queue outlives this fragment and is shared by every instance of it.
     */
    private static RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        dataList = new ArrayList<>();
        recycle_view = view.findViewById(R.id.recycle_view);
        adapter = new JayAdapter(dataList, getContext());
        // Three columns, vertical scrolling, not reversed.
        recycle_view.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        recycle_view.setAdapter(adapter);
        // The request runs asynchronously; its response appends to dataList, which the adapter
        // already holds, so the grid fills in when the data arrives.
        getJayData();
        try {
            AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
            final RelativeLayout BannerContainer = view.findViewById(R.id.adViewContainer);

            // Facebook banner first; the AdMob banner is only created if this one reports an
            // error.
            final AdView adView = new AdView(getContext(), CommonUtilities.BG_Banner_KEY, AdSize.BANNER_HEIGHT_50);

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Only this banner's own placement triggers the fallback.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_Banner_KEY)) {
                        try {

                            // Fallback smart banner, attached to the container only once it has
                            // loaded, so a failed fallback leaves the container empty.
                            final com.google.android.gms.ads.AdView gmsAdView = new com.google.android.gms.ads.AdView(getContext());
                            gmsAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            gmsAdView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                            gmsAdView.loadAd(new AdRequest.Builder()
                                    .addTestDevice(CommonUtilities.TestDeviceID)
                                    .build());
                            gmsAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    try {
                                        // Clearing first makes the AdMob view the only child of
                                        // the container.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(gmsAdView);
                                    } catch (Exception v) {
                                        v.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    // A failed fallback is not retried.
                                    super.onAdFailedToLoad(i);
                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // On success the Facebook banner is added and the AdMob path is never started.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // The listener is set before loading so no callback is missed.
            adView.loadAd();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An exception in setup is logged and the inflated view is still returned, but the later
        // steps in this block are skipped; for example, a failure in FindControls means no
        // interstitial is requested.
        try {
            FindControls(view);
            AddOptimization.loadAudienceNetwork();
            loadInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Sends a GET through Volley, parses the body with Gson into an Example and appends its data
     * list to the grid. Each call appends, so calling it twice with the same response shows every
     * item twice.
     */
    public void getJayData() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://apps.example/api/getApplication",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Processing JSON with Java + Gson
                        Gson gson = new Gson();
                        Example jaydata;
                        try {
                            jaydata = gson.fromJson(response, Example.class);
                        } catch (JsonParseException e) {
                            // A malformed body is dropped silently and the grid keeps its current
                            // items.
                            return;
                        }
                        // An empty or non-JSON body adds nothing.
                        if (jaydata == null || jaydata.getData() == null) {
                            return;
                        }
                        dataList.addAll(jaydata.getData());
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored; the grid stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // One request queue, made on the first call, serves every call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
        // This runs right after the request is queued, before any response; the refresh that shows
        // the data is the one in onResponse.
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs the inflated fragment_main view. Binds the tiles and icons, starts the native ad load
     * and routes every clickable view to this fragment's onClick.
     */
    private void FindControls(View view) {
        ll_MyGallery = view.findViewById(R.id.ll_MyGallery);
        ll_DSLR = view.findViewById(R.id.ll_DSLR);
        ll_HandBlur = view.findViewById(R.id.ll_HandBlur);
        ll_SquareBlur = view.findViewById(R.id.ll_SquareBlur);
        ll_PhotoEditor = view.findViewById(R.id.ll_PhotoEditor);
        ll_RateUs = view.findViewById(R.id.ll_RateUs);
        ll_MoreApp = view.findViewById(R.id.ll_MoreApp);
        ic_setting = view.findViewById(R.id.ic_setting);
        ic_privacy = view.findViewById(R.id.ic_privacy);
        template_container = view.findViewById(R.id.template_container);


        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // The native ad's callbacks come back to onError and
        // onAdLoaded, whose native branches do nothing.
        nativeAd = new NativeAd(getActivity(), CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();

        // All nine views share one listener, which tells them apart by view id.
        ll_MoreApp.setOnClickListener(this);
        ll_DSLR.setOnClickListener(this);
        ll_HandBlur.setOnClickListener(this);
        ll_SquareBlur.setOnClickListener(this);
        ll_PhotoEditor.setOnClickListener(this);
        ll_RateUs.setOnClickListener(this);
        ll_MyGallery.setOnClickListener(this);
        ic_setting.setOnClickListener(this);
        ic_privacy.setOnClickListener(this);
        objPref = new AppPrefs(getActivity());
    }

    /**
     * The ad is shown from onAdLoaded as soon as it loads, if still added.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), CommonUtilities.BG_Intertitial_KEY);
        // With the fragment as listener, this ad's callbacks arrive in onError and onAdLoaded
        // under the interstitial placement id.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (ad.getPlacementId().equals(CommonUtilities.BG_Intertitial_KEY)) {
            Log.e("Interstitial Ad", "Displayed");
        } else if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY)) {
            Log.e("Native Ad", "Displayed");
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The first interstitial error switches to AdMob: the counter goes from 0 to 1 and
        // displayAdMobInAd runs; any later error finds 1 and does nothing. Native ad errors fall
        // into the empty branch.
        if (ad.getPlacementId().equals(CommonUtilities.BG_Intertitial_KEY)) {
            Log.e("Interstitial Ad", "Error");
            if (AddLoadedCounter == 0) {
                AddLoadedCounter = AddLoadedCounter + 1;
                displayAdMobInAd();
            }

        } else if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY)) {

        }
    }

    /**
     * The interstitial is shown on load, if still added. A loaded native ad is not displayed here.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (ad.getPlacementId().equals(CommonUtilities.BG_Intertitial_KEY)) {
            if (isAdded()) {
                interstitialAd.show();
            }
            Log.e("Interstitial Ad", "Loaded");
        } else if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY)) {

        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * The AdMob interstitial is shown from onAdLoaded as soon as it is ready, if still added.
     */
    public void displayAdMobInAd() {
        try {
            // Any exception while creating the AdMob interstitial or setting its unit id is
            // swallowed.
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (Exception e) {
        }
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Reached from onError the counter is already 1, so it stays 1; nothing further is
                // requested after an AdMob failure.
                if (AddLoadedCounter == 0) {
                    AddLoadedCounter = AddLoadedCounter + 1;
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shown as soon as it loads, through the isAdded and isLoaded checks in
                // displayInterstitial.
                displayInterstitial();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * show is only called while added and isLoaded is true, and any exception is swallowed.
     */
    public void displayInterstitial() {
        try {
            if (isAdded() && interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // The ids are distinct, so at most one of these independent checks matches a click.
        if (view.getId() == R.id.ll_DSLR) {
            // The four editing tiles set Cat to 1, 2, 3 or 4 respectively and counter to 4, then
            // let MainActivity open the picker.
            MainActivity.Cat = 1;
            MainActivity.counter = 4;
            MainActivity.pickFromGallery();
        }
        if (view.getId() == R.id.ll_HandBlur) {
            MainActivity.Cat = 2;
            MainActivity.counter = 4;
            MainActivity.pickFromGallery();
        }
        if (view.getId() == R.id.ll_SquareBlur) {
            MainActivity.Cat = 3;
            MainActivity.counter = 4;
            MainActivity.pickFromGallery();
        }
        if (view.getId() == R.id.ll_PhotoEditor) {
            MainActivity.Cat = 4;
            MainActivity.counter = 4;
            MainActivity.pickFromGallery();
        }
        if (view.getId() == R.id.ll_MyGallery) {
            // Opens the gallery and finishes MainActivity through its static activity reference,
            // with a slide transition.
            startActivity(new Intent(getActivity(), GalleryView.class));
            MainActivity.activity.finish();
            MainActivity.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        if (view.getId() == R.id.ll_RateUs) {
            CommonUtilities.ratingDialog(getActivity());
        }
        if (view.getId() == R.id.ic_privacy) {
            // Replaces the main container and adds the change to the back stack, so Back returns
            // to this screen; the settings icon below works the same way.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.MainContainer, new PrivacyPolicyFragment());
            ft.addToBackStack(null);
            ft.commit();

        }
        if (view.getId() == R.id.ic_setting) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.MainContainer, new SettingFragment());
            ft.addToBackStack(null);
            ft.commit();
        }
        if (view.getId() == R.id.ll_MoreApp) {

            // If all four Common lists are empty, CommonUtilities.moreApps handles the click;
            // otherwise the host is finished and SettingActivity opens with the extra "Exit
            // Dialog" set to "OnClick".
            if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0
                    && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                CommonUtilities.moreApps(getActivity());
            } else {
                getActivity().finish();
                Intent jumpIntent = new Intent(getActivity(), SettingActivity.class);
                jumpIntent.putExtra("Exit Dialog", "OnClick");
                startActivity(jumpIntent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                getActivity().finish();
            }

        }

    }
}
