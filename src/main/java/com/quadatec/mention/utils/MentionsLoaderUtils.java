package com.quadatec.mention.utils;

import android.content.Context;

/**
 * Source of mention suggestions for a screen. The users themselves come from the server
 * (GET_USER_NAME in CommentActivity), so this only keeps the screen's context.
 */
public class MentionsLoaderUtils {

    private final Context context;

    public MentionsLoaderUtils(Context context) {
        this.context = context;
    }
}
