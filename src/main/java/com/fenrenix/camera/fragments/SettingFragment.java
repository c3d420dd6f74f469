/*
 * Lists app entries read from a local database and shows a full-screen ad when the view is
 * created. AdMob is tried first; its first load failure moves AddLoadedCounter from 0 to 1 and
 * loads a Facebook interstitial instead, and because the counter is shared, no path switches
 * provider more than once. Whichever ad loads is shown immediately if the fragment is still added.
 * The add button returns to MainFragment.
 */
package com.fenrenix.camera.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrenix.camera.R;
import com.fenrenix.camera.Utils.CommonUtilities;
import com.fenrenix.camera.adapter.DatabaseAdapter;
import com.fenrenix.camera.adapter.SettingAdapter;
import com.fenrenix.camera.bean.AppDataBeans;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class SettingFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {

    DatabaseAdapter databaseAdapter;
    public InterstitialAd interstitial;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Shared by both ad paths: 0 means no fallback has been tried yet, 1 means one has.
     */
    int AddLoadedCounter = 0;
    private SettingAdapter settingsAdapter;
    ListView listView;
    View view;
    LinearLayout LL_Done;
    RelativeLayout RL_BannerAd;
    ArrayList<AppDataBeans> appDataBeansArrayList;
    ImageView imgButtonAdd;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting, container, false);
        this.view = view;
        getActivity().setTitle("More Apps");
        RL_BannerAd = view.findViewById(R.id.adViewContainer);
        LL_Done = view.findViewById(R.id.LL_Done);
        // The Done bar is hidden on this screen.
        LL_Done.setVisibility(View.GONE);
        imgButtonAdd = view.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);
        TextView txtHeaderName = view.findViewById(R.id.txtHeaderName);
        txtHeaderName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rochester-Regular.ttf"));
        listView = view.findViewById(R.id.listView);
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        // Today's entries go first, then the stored ones; together with the reverse below, for
        // today [A, B] and stored [C, D] the list reads [D, C, B, A].
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());

        Collections.reverse(appDataBeansArrayList);
        settingsAdapter = new SettingAdapter(getActivity(), R.layout.setting_list_item, appDataBeansArrayList);
        listView.setAdapter(settingsAdapter);

        // A new ad request is made every time the view is created.
        displayAdMobInAd();
        return view;
    }

    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (Exception e) {
        }
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (AddLoadedCounter == 0) {
                    AddLoadedCounter = AddLoadedCounter + 1;
                    // Switches to Facebook only on the first AdMob failure; later failures find
                    // the counter at 1.
                    loadInterstitialAd();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    public void displayInterstitial() {
        try {
            if (isAdded() && interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), CommonUtilities.BG_Intertitial_KEY);
        // The fragment receives this ad's callbacks in onError and onAdLoaded.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The Facebook ad is only requested after the counter reaches 1, so in this flow the check
        // finds 1 and no new AdMob request is made.
        if (AddLoadedCounter == 0) {
            AddLoadedCounter = AddLoadedCounter + 1;
            displayAdMobInAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook interstitial is shown once loaded, if still added.
        if (isAdded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onClick(View v) {
        // Replaced without adding to the back stack, so Back does not return to this list.
        getFragmentManager().beginTransaction().replace(R.id.MainContainer, new MainFragment()).commit();
    }
}
