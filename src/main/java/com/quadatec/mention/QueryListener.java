package com.quadatec.mention;

/**
 * Hears the text typed after an "@" (without the "@") while the user is writing a mention.
 */
public interface QueryListener {
    void onQueryReceived(String query);
}
