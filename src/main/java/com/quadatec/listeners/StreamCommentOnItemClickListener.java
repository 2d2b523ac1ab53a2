package com.quadatec.listeners;

import android.view.View;

import com.quadatec.models.my_folio.StreamsCommentData;

/**
 * Click on a live-stream comment row, carrying the comment.
 */
public interface StreamCommentOnItemClickListener {
    void onItemClick(View view, int position, StreamsCommentData comment);
}
