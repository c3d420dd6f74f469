/*
 * Shows a list of Datum entries in a RecyclerView. Each row inflates R.layout.jay_item, whose root
 * view is cast to TextView to show the name. A tap fires an ACTION_VIEW intent on the entry's link
 * through the context passed in. The list reference is kept as given, so the caller must notify
 * the adapter after changing it.
 */
package com.fenrenix.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** The home grid's tiles: each shows an app's name, and a tap opens its store link. */
public class JayAdapter extends RecyclerView.Adapter<JayAdapter.Holder> {

    private final List<Datum> dataList;
    private final Context context;

    public JayAdapter(List<Datum> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.jay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A recycled holder gets a fresh listener on every bind, so a tap always opens the link of
        // the entry now shown, not the one first bound.
        final Datum datum = dataList.get(position);
        ((TextView) holder.itemView).setText(datum.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(datum.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
