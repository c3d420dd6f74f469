/*
 * An ArrayAdapter of stored app entries that inflates the caller's row layout. That layout must
 * contain txtName and txtPackage TextViews, which are filled with each entry's name and package.
 */
package com.fenrenix.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrenix.camera.R;
import com.fenrenix.camera.bean.AppDataBeans;

import java.util.ArrayList;

/** Shows each stored app entry's name and package in the given row layout. */
public class SettingAdapter extends ArrayAdapter<AppDataBeans> {

    /**
     * Kept so that the overridden getView can inflate the same layout the caller gave to the
     * superclass.
     */
    private final int resource;

    public SettingAdapter(Context context, int resource, ArrayList<AppDataBeans> list) {
        super(context, resource, list);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when the list offers no recycled one; a reused row just has its
        // texts replaced.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        AppDataBeans bean = getItem(position);
        ((TextView) row.findViewById(R.id.txtName)).setText(bean.getName());
        ((TextView) row.findViewById(R.id.txtPackage)).setText(bean.getPackageName());
        return row;
    }
}
