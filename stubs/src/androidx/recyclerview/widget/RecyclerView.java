// Stand-in for AndroidX RecyclerView: a vertical LinearLayout that creates and binds
// one row per adapter position at setAdapter time (no recycling, no scrolling of its own).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends LinearLayout {

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    private final List<OnChildAttachStateChangeListener> listeners = new ArrayList<>();
    private final Map<View, ViewHolder> holders = new HashMap<>();

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            removeViewAt(i);
            holders.remove(child);
            for (OnChildAttachStateChangeListener l : new ArrayList<>(listeners)) {
                l.onChildViewDetachedFromWindow(child);
            }
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // Creates and binds a row for every position at once with view type 0, unlike AndroidX
        // RecyclerView, which binds only the rows a LayoutManager lays out and recycles holders.
        // The attach listeners fire here whether or not the view is in a window.
        for (int position = 0; position < count; position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.put(holder.itemView, holder);
            addView(holder.itemView);
            for (OnChildAttachStateChangeListener l : new ArrayList<>(listeners)) {
                l.onChildViewAttachedToWindow(holder.itemView);
            }
        }
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener l) {
        listeners.add(l);
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewHolder holder = holders.get(child);
        if (holder == null) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of this RecyclerView");
        }
        return holder;
    }
}
