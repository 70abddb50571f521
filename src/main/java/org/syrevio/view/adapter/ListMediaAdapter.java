/*
 * Binds a list of InstMediaEntity items to InstMediaWidget rows in a RecyclerView and reports each
 * row tap to the InstMediaItemClicked callback, along with the whole list and the tapped position.
 * A null list is replaced with an empty one, so item counting and binding always have a list to
 * read.
 */
package org.syrevio.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.view.widget.InstMediaWidget;

public class ListMediaAdapter extends RecyclerView.Adapter<ListMediaAdapter.CustomHolder> {
    private ArrayList<InstMediaEntity> data;
    private InstMediaItemClicked mediaItemClicked;

    public ListMediaAdapter(ArrayList<InstMediaEntity> list, InstMediaItemClicked mediaItemClicked) {
        this.data = list;
        if (this.data == null)
            this.data = new ArrayList<>();
        this.mediaItemClicked = mediaItemClicked;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomHolder(new InstMediaWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        InstMediaWidget widget = (InstMediaWidget) holder.getView();
        InstMediaEntity instMediaEntity = data.get(position);
        // A null entry still gets a row and a click listener, but applyData is skipped, so a
        // recycled widget keeps showing whatever it showed last.
        if (instMediaEntity != null)
            widget.applyData(instMediaEntity);
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adapter's own list reference and the position captured at bind time.
                mediaItemClicked.instMediaWidgetClicked(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the item view so that onBindViewHolder can cast it back to InstMediaWidget.
     */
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
     * Implemented by the screen that owns the list. It receives the full list and the tapped
     * index.
     */
    public interface InstMediaItemClicked {
        void instMediaWidgetClicked(ArrayList<InstMediaEntity> listData, int position);
    }
}
