/*
 * Robolectric tests of ItemClickSupport on a bare RecyclerView filled by a small adapter. Both
 * listeners record each call with the row position. A call is flagged "wrong row" when the view or
 * list passed in is not the child at that position. The tests check that one support object serves
 * a list, and that taps and long presses reach its listeners. Rows bound before a listener is set
 * do not get it.
 */
package com.media.mirrorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemClickSupportTest extends AppTestSupport {
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
    private final List<String> calls = new ArrayList<>();
    /**
     * Compares the passed view with the list's child at the same index, which holds while every
     * row is a child in adapter order.
     */
    private final ItemClickSupport.OnItemClickListener onClick = (recyclerView, position, view) ->
            calls.add("click " + position + (recyclerView == list && view == list.getChildAt(position) ? "" : " wrong row"));

    @Test
    public void tapsAndLongPressesReachTheListenersWithTheRowPosition() {
        ItemClickSupport support = ItemClickSupport.attachTo(list).setOnItemClickListener(onClick);
        // Attaching again to the same list returns the existing support, so listeners set through
        // either call land on one object.
        assertSame(support, ItemClickSupport.attachTo(list));
        ItemClickSupport.attachTo(list).setOnItemLongClickListener((recyclerView, position, view) -> {
            calls.add("long " + position + (view == list.getChildAt(position) ? "" : " wrong row"));
            // Returning true consumes the long press, which is why performLongClick below reports
            // true.
            return true;
        });
        list.setAdapter(new Rows(3));

        list.getChildAt(2).performClick();
        assertTrue(list.getChildAt(1).performLongClick());

        assertEquals(Arrays.asList("click 2", "long 1"), calls);
    }

    @Test
    public void aCallbackReachesOnlyRowsAttachedAfterItIsSet() {
        ItemClickSupport support = ItemClickSupport.attachTo(list);
        list.setAdapter(new Rows(2));
        support.setOnItemClickListener(onClick);

        // performClick returns false when a view has no click listener, so the row bound before
        // the listener was set has none.
        assertFalse(list.getChildAt(0).performClick());
        // A new adapter rebinds the rows, and only these newly attached rows get the click
        // listener.
        list.setAdapter(new Rows(2));
        assertTrue(list.getChildAt(0).performClick());
        // No long-click listener was set here, so the long press is not handled.
        assertFalse(list.getChildAt(0).performLongClick());

        assertEquals(Arrays.asList("click 0"), calls);
    }

    /**
     * Builds each row in code with the appicon and appname ids, so AppViewHolder works without a
     * row layout.
     */
    private static class Rows extends RecyclerView.Adapter<AppViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            ImageView icon = new ImageView(context);
            icon.setId(R.id.appicon);
            row.addView(icon);
            TextView name = new TextView(context);
            name.setId(R.id.appname);
            row.addView(name);
            return new AppViewHolder(row);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            holder.appName.setText("App " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
