/*
 * Merges a list adapter and a spinner adapter into one adapter of both kinds. Enabled-state
 * queries go to the list adapter. Data, observers and views come from the spinner adapter. Either
 * field may be null, and each method then falls back to a fixed default: enabled, zero items, a
 * null item, id -1, no stable ids and no view.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class DelegatingAdapter implements ListAdapter, SpinnerAdapter {

    public ListAdapter list;
    public SpinnerAdapter spinner;

    @Override
    public boolean areAllItemsEnabled() {
        if (list != null) return list.areAllItemsEnabled();
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        if (list != null) return list.isEnabled(position);
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (spinner != null) spinner.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (spinner != null) spinner.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        if (spinner == null) return 0;
        return spinner.getCount();
    }

    @Override
    public Object getItem(int position) {
        if (spinner == null) return null;
        return spinner.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        if (spinner == null) return -1;
        return spinner.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return (spinner != null && spinner.hasStableIds());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The main view reuses the drop-down view, so both places render the same row.
        return getDropDownView(position, convertView, parent);
    }

    /**
     * One view type is reported regardless of what the wrapped spinner adapter declares.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Goes through getCount, so a null spinner adapter reads as empty.
        return getCount() == 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (spinner == null) return null;
        return spinner.getDropDownView(position, convertView, parent);
    }
}
