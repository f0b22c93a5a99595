/*
 * Shows search suggestions filtered by prefix. The full list is kept in suggestions, while the
 * rows shown come from data, which starts empty. getFilter builds a new Filter that collects
 * case-insensitive prefix matches and publishes them into data. getView reuses rows through a
 * tagged holder and can show an optional icon and single-line ellipsized text.
 */
package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import rw.afrikastream.afrikastream.R;

public class CustomSearchAdapter extends BaseAdapter implements Filterable {
    private final String TAG = "CustomSearchAdapter";
    private ArrayList<String> suggestions, data;
    private LayoutInflater inflater;

    private boolean ellipsize;
    private Drawable suggestionIcon;

    public CustomSearchAdapter(Context context, ArrayList<String> suggestions, Drawable suggestionIcon, boolean ellipsize) {
        this.inflater = LayoutInflater.from(context);
        // Starts empty, so no rows appear until a filter with non-empty text publishes matches.
        this.data = new ArrayList<>();
        this.suggestions = suggestions;
        this.suggestionIcon = suggestionIcon;
        this.ellipsize = ellipsize;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // For empty or null text no values are set, so publishResults leaves the current
                // rows unchanged.
                if (!TextUtils.isEmpty(constraint)) {
                    ArrayList<String> filteredSuggestions = new ArrayList<>();

                    String str = "current suggestions " + TextUtils.join(",", suggestions);

                    for (String suggestion : suggestions) {
                        // For example, "Ka" matches "kampala" and "KAREN" but not "Akagera", since
                        // only the start of each suggestion is compared.
                        if (suggestion.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            filteredSuggestions.add(suggestion);
                        }
                    }

                    results.values = filteredSuggestions;
                    results.count = filteredSuggestions.size();

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    data = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are only stable until the filtered list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SuggestionsViewHolder viewHolder;
        // A new row and holder are created only when no recycled view is given; otherwise the
        // holder is taken from the view's tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.suggest_item, parent, false);
            viewHolder = new SuggestionsViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SuggestionsViewHolder) convertView.getTag();
        }

        String item = (String) getItem(position);

        viewHolder.textView.setText(item);
        // The flag is fixed per adapter, so every row is either ellipsized or left as it is.
        if (ellipsize){
            viewHolder.textView.setSingleLine();
            viewHolder.textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return view;
    }

    private class SuggestionsViewHolder {
        TextView textView;
        ImageView iconView;

        public SuggestionsViewHolder(View view) {
            textView = view.findViewById(R.id.suggestion_text);
            // Without an icon, iconView stays null and the layout's icon view is not touched.
            if (suggestionIcon != null){
                iconView = view.findViewById(R.id.suggestion_icon);
                iconView.setImageDrawable(suggestionIcon);
            }
        }
    }
}
