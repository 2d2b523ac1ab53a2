package com.quadatec.listeners;

import android.view.View;

import com.quadatec.models.my_folio.AllCommentData;

/**
 * Click on a comment row, carrying the comment.
 */
public interface CommentOnItemClickListener {
    void onItemClick(View view, int position, AllCommentData comment);
}
