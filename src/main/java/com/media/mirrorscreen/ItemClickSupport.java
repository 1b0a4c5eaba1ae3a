/*
 * Adds item click and long-click callbacks to a RecyclerView without touching its adapter.
 * attachTo keeps one helper per RecyclerView in its tag under R.id.item_click_support, so repeated
 * calls return the same instance. Each time a child view attaches, the shared listeners are set on
 * it; they look up the view holder's adapter position and forward it to the registered callbacks.
 */
package com.media.mirrorscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickSupport {
    private OnItemClickListener itemClickCallback;
    private OnItemLongClickListener itemLongClickCallback;
    private final RecyclerView recyclerView;
    /**
     * getAdapterPosition can give RecyclerView.NO_POSITION (-1), for example for an item just
     * removed before layout, and the callback receives it unchanged.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (itemClickCallback != null) {
                itemClickCallback.onItemClick(recyclerView, recyclerView.getChildViewHolder(view).getAdapterPosition(), view);
            }
        }
    };
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        public void onChildViewDetachedFromWindow(View view) {
        }

        // A listener is set only if its callback already exists when the view attaches, so
        // callbacks should be registered before items appear; rows already on screen get one only
        // after they re-attach.
        public void onChildViewAttachedToWindow(View view) {
            if (itemClickCallback != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickCallback != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }
    };
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View view) {
            if (itemLongClickCallback != null) {
                // The callback's result tells the view whether the long press was consumed;
                // without a callback, false reports it as not consumed.
                return itemLongClickCallback.onItemLongClick(recyclerView, recyclerView.getChildViewHolder(view).getAdapterPosition(), view);
            }
            return false;
        }
    };

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View view);
    }

    /**
     * Private, so attachTo is the only way in; the tag set here is what lets attachTo find this
     * instance on later calls.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(this.attachStateListener);
    }

    public static ItemClickSupport attachTo(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return itemClickSupport == null ? new ItemClickSupport(recyclerView) : itemClickSupport;
    }

    /**
     * Passing null stops forwarding, but views keep the listener, which then does nothing.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickCallback = onItemClickListener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.itemLongClickCallback = onItemLongClickListener;
        return this;
    }
}
