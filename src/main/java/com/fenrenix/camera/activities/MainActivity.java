/*
 * A launcher activity that stores itself in a static field so static helpers such as
 * pickFromGallery can reach it. It adds the home fragment only on a first start, because after a
 * restore the fragment manager brings the fragment back itself.
 */
package com.fenrenix.camera.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenrenix.camera.R;
import com.fenrenix.camera.fragments.MainFragment;

/** The launcher: hosts the home screen in R.id.MainContainer. */
public class MainActivity extends FragmentActivity {

    public static Activity activity;
    public static int Cat;
    public static int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new MainFragment()).commit();
        }
    }

    /** Opens the system image picker for a result. */
    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Cat is passed as the request code, so the activity's onActivityResult receives that same
        // value back with the picked image.
        activity.startActivityForResult(intent, Cat);
    }
}
