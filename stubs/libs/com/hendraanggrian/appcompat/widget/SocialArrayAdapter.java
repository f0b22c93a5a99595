// Stand-in for socialview (not served): only what the app calls.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

/**
 * The suggestion adapter of a {@link SocialAutoCompleteTextView}. It lists every item it holds: the app
 * fills it with the matches of the text its OnChangedListener was given.
 */
public class SocialArrayAdapter<T> extends ArrayAdapter<T> {

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.count = getCount();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }

        @Override
        @SuppressWarnings("unchecked")
        public CharSequence convertResultToString(Object resultValue) {
            return convertToString((T) resultValue);
        }
    };

    public SocialArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    /** The text that replaces the typed word when the item is picked. */
    public CharSequence convertToString(T item) {
        return String.valueOf(item);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
