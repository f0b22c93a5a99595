// Stand-in for materialsearchview (not served): only what the app calls.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A search bar (query field and close button) over a list of the queries submitted before, filtered by
 * what is typed. Hidden until its menu item is clicked or {@link #showSearch} is called.
 */
public class MaterialSearchView extends FrameLayout {

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText queryField;
    private final ListView suggestionList;
    private final ArrayAdapter<String> suggestions;
    private OnQueryTextListener onQueryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queryField = new EditText(context);
        queryField.setSingleLine();
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryField.setHint(android.R.string.search_go);
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suggestions.getFilter().filter(s);
                if (onQueryTextListener != null) onQueryTextListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryField.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setOnClickListener(v -> closeSearch());

        LinearLayout bar = new LinearLayout(context);
        bar.addView(queryField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(close);
        suggestions = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        suggestionList = new ListView(context);
        suggestionList.setAdapter(suggestions);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(bar);
        column.addView(suggestionList);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    /** Clicking the item shows the search. */
    public void setMenuItem(MenuItem item) {
        if (item == null) return;
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch(true);
            return true;
        });
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    /** Clicks on the listed earlier queries; each item is the query string. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestionList.setOnItemClickListener(listener);
    }

    /** This search view has no voice input: the app only ever turns it off. */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void showSearch(boolean animate) {
        // Showing only fades the view in over 250 ms; the library uses a circular reveal where the
        // platform supports one.
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(250);
        }
        setVisibility(VISIBLE);
        queryField.requestFocus();
        if (searchViewListener != null) searchViewListener.onSearchViewShown();
    }

    public void setQuery(CharSequence query, boolean submit) {
        queryField.setText(query);
        if (query != null) queryField.setSelection(queryField.length());
        if (submit) submit();
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void submit() {
        String query = queryField.getText().toString();
        // Each submitted query that is not blank and not already listed is kept as a suggestion.
        // The library lists only the suggestions handed to it through setSuggestions.
        if (!query.trim().isEmpty() && suggestions.getPosition(query) < 0) suggestions.add(query);
        // The listener's return value is ignored and the search stays open, and a blank query
        // still reaches the listener. The library skips blank queries and closes and clears the
        // search when the listener returns false.
        if (onQueryTextListener != null) onQueryTextListener.onQueryTextSubmit(query);
        hideKeyboard(queryField);
        queryField.clearFocus();
    }

    private void closeSearch() {
        queryField.setText(null);
        hideKeyboard(queryField);
        setVisibility(GONE);
        if (searchViewListener != null) searchViewListener.onSearchViewClosed();
    }
}
