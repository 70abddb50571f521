/*
 * Binds InstMediaEntity items to InstMediaPreview rows in a RecyclerView in the same way as the
 * list adapter. A tap is not sent to a direct callback: it is published on RxBus under key 0 as a
 * MediaPreviewClickEventObject that holds the list and the position. A null list is replaced with
 * an empty one.
 */
package org.syrevio.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.syrevio.app.rx_java.RxBus;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.view.widget.InstMediaPreview;

public class ListMediaPreviewAdapter extends RecyclerView.Adapter<ListMediaPreviewAdapter.CustomHolder> {
    private ArrayList<InstMediaEntity> data;

    public ListMediaPreviewAdapter(ArrayList<InstMediaEntity> list) {
        this.data = list;
        if (this.data == null)
            this.data = new ArrayList<>();
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomHolder(new InstMediaPreview(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        InstMediaPreview widget = (InstMediaPreview) holder.getView();
        InstMediaEntity instMediaEntity = data.get(position);
        // A null entry keeps the recycled widget's old content but still publishes on tap.
        if (instMediaEntity != null)
            widget.applyData(instMediaEntity);
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPreviewClickEventObject object = new MediaPreviewClickEventObject();
                object.listData = data;
                object.position = position;
                // Subscribers on key 0 receive this object and must cast it. Its listData is the
                // adapter's own list, not a copy.
                RxBus.publish(0, object);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        private View mView;

        CustomHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getView() {
            return mView;
        }
    }

    /**
     * As an inner class it needs an enclosing adapter instance, which onBindViewHolder supplies
     * when it builds one per tap.
     */
    public class MediaPreviewClickEventObject {
        public ArrayList<InstMediaEntity> listData;
        public int position;
    }
}
