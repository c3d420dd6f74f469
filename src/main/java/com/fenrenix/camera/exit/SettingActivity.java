/*
 * Reuses activity_main's container to host the settings fragment. The fragment is added only on a
 * fresh start, so a restore does not stack a second copy. Back starts MainActivity and finishes
 * this screen instead of returning to the previous one.
 */
package com.fenrenix.camera.exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenrenix.camera.R;
import com.fenrenix.camera.activities.MainActivity;
import com.fenrenix.camera.fragments.SettingFragment;

/** Shows the "More Apps" list in its own R.id.MainContainer. */
public class SettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new SettingFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
