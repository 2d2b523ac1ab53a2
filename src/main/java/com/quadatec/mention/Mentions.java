package com.quadatec.mention;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quadatec.mention.models.Mention;

/**
 * Watches an EditText for "@" words. While the edit point is at the end of a word that starts
 * with "@" (at the start of the text or after white space), the text after the "@" goes to the
 * QueryListener; anywhere else the SuggestionsListener is told to hide the suggestions.
 * insertMention puts a picked mention in place of that word.
 */
public class Mentions {

    private final EditText editText;
    private SuggestionsListener suggestionsListener;
    private QueryListener queryListener;
    /**
     * Range of the "@" word last reported to the QueryListener; start is -1 when there is none.
     */
    private int queryStart = -1;
    private int queryEnd = -1;

    private Mentions(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkForQuery(s, start + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Looks back from cursor to the start of the current word.
     */
    private void checkForQuery(CharSequence text, int cursor) {
        int start = cursor;
        while (start > 0 && !Character.isWhitespace(text.charAt(start - 1))) {
            start--;
        }
        if (start < cursor && text.charAt(start) == '@') {
            queryStart = start;
            queryEnd = cursor;
            if (queryListener != null) {
                queryListener.onQueryReceived(text.subSequence(start + 1, cursor).toString());
            }
        } else {
            queryStart = -1;
            if (suggestionsListener != null) {
                suggestionsListener.displaySuggestions(false);
            }
        }
    }

    /**
     * Replaces the "@" word being typed with the mention's name and a space, or inserts them at
     * the cursor when no "@" word is being typed. The cursor ends up after the space.
     */
    public void insertMention(Mention mention) {
        Editable text = editText.getText();
        String insert = mention.getMentionName() + " ";
        int start;
        int end;
        if (queryStart >= 0 && queryEnd <= text.length()) {
            start = queryStart;
            end = queryEnd;
        } else {
            start = Math.max(editText.getSelectionStart(), 0);
            end = Math.max(editText.getSelectionEnd(), start);
        }
        text.replace(start, end, insert);
        editText.setSelection(start + insert.length());
    }

    /**
     * Builds a Mentions on an EditText with its listeners.
     */
    public static class Builder {

        private final Mentions mentions;

        public Builder(Context context, EditText editText) {
            mentions = new Mentions(editText);
        }

        public Builder suggestionsListener(SuggestionsListener listener) {
            mentions.suggestionsListener = listener;
            return this;
        }

        public Builder queryListener(QueryListener listener) {
            mentions.queryListener = listener;
            return this;
        }

        public Mentions build() {
            return mentions;
        }
    }
}
