/*
 * Lists the files in the app-specific external pictures folder and shows each one as a
 * 300-pixel-high, centre-cropped tile in a grid. The empty view appears when there are no files.
 * Back always starts MainActivity anew and finishes this screen.
 */
package com.fenrenix.camera.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenrenix.camera.R;

import java.io.File;

/** A grid of the pictures in the app's own pictures folder. */
public class GalleryView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_view);
        // listFiles returns null when the folder cannot be listed; the adapter below swaps in an
        // empty array in that case.
        File[] pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        GridView grid = findViewById(R.id.gallery_grid);
        grid.setEmptyView(findViewById(R.id.gallery_empty));
        // Resource id 0 is never inflated because getView is overridden and builds its own
        // ImageView.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures == null ? new File[0] : pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled tile when one is given; its size and scale type are set again
                // either way.
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A file that does not decode, such as an empty one, gives a null bitmap and so a
                // blank tile.
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return image;
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
