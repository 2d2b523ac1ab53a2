package com.quadatec.utils;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent search queries that HomeSearchActivity and CollectionItemSearchActivity save under this
 * authority (query text only, as their SearchRecentSuggestions use mode 1), and offers them as suggestions.
 */
public class SuggestionsProvider extends SearchRecentSuggestionsProvider {

    public SuggestionsProvider() {
        setupSuggestions("com.quadatec.utils.SuggestionsProvider", DATABASE_MODE_QUERIES);
    }
}
