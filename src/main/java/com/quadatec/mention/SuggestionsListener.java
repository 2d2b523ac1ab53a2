package com.quadatec.mention;

/**
 * Told to hide the mention suggestions (false) once the cursor leaves an "@" word.
 */
public interface SuggestionsListener {
    void displaySuggestions(boolean display);
}
