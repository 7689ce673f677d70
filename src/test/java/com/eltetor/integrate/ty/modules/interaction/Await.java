/*
 * Static helpers that read the text of a list row and click a row, for lists whose adapter is
 * wrapped with header views.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** Reads and clicks list rows. */
final class Await {
    private Await() {
    }

    static String text(ListView list, int row, int id) {
        // Unwrapping the header adapter makes row 0 the first data row. getView builds a fresh row
        // view rather than returning the one on screen.
        ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View v = a.getView(row, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks a row of the list, counting its header views. */
    static void click(ListView list, int row) {
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }
}
