/*
 * Backs a list or completion view with WordPair rows and narrows them by a typed query. The
 * constructor keeps a private copy of the full word list. The filter searches that copy, matching
 * on either the en or the ar text, then replaces the adapter's shown items with the matches.
 * getView fills one row per shown pair.
 */
package app.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.meldatro.dictionary.R;

import app.database.WordPair;

import java.util.ArrayList;
import java.util.List;

public class WordAdapter extends ArrayAdapter<WordPair> {
    /**
     * This is a snapshot of every pair, taken when the adapter is built. It stays complete even
     * after publishResults clears the adapter's own list, so each new query searches everything
     * again, not just the previous result.
     */
    public List<WordPair> originalWords;
    public Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A completion view uses this value as the text for a chosen result, so picking a pair
            // inserts its en string.
            return ((WordPair) resultValue).en;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<WordPair> filteredWords = new ArrayList<>();

            // A null or empty query restores the full snapshot. A query made only of spaces is not
            // empty here: it trims to "", and contains("") is true for every pair, so the result
            // is the same.
            if (constraint == null || constraint.length() == 0) {
                filteredWords.addAll(originalWords);
            } else {
                // For example, " Cat " becomes "cat" and matches en "Category". Matching is by
                // substring, not prefix. Both en and ar must be non-null, or the lowercasing
                // throws.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (WordPair word : originalWords) {
                    if (word.en.toLowerCase().contains(filterPattern)) {
                        filteredWords.add(word);
                    } else if (word.ar.toLowerCase().contains(filterPattern)) {
                        filteredWords.add(word);
                    }
                }
            }

            filterResults.values = filteredWords;
            filterResults.count = filteredWords.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The filter framework calls this after performFiltering. It swaps the displayed
            // items: clear and addAll change the adapter's list but leave originalWords untouched.
            clear();
            addAll((List<WordPair>) results.values);
            notifyDataSetChanged();
        }
    };

    public WordAdapter(Context context, List<WordPair> words) {
        // The layout id 0 is never inflated here, because getView supplies its own row layout.
        super(context, 0, words);
        // The copy decouples the search source from the list handed to super, which publishResults
        // clears and refills.
        this.originalWords = new ArrayList<>(words);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when there is no recycled row. A reused row keeps its old text
        // until both setText calls below overwrite it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        }

        TextView wordTextView = (TextView) convertView.findViewById(R.id.tv_word);
        TextView ipaTextView = (TextView) convertView.findViewById(R.id.tv_ipa);

        WordPair wordPair = (WordPair) getItem(position);
        wordTextView.setText(wordPair.en);
        // The tv_ipa field shows the pair's ar text.
        ipaTextView.setText(wordPair.ar);

        return convertView;
    }
}
