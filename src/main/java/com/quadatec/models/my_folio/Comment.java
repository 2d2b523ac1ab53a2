/*
 * Gson model for one post comment. The JSON key "UserPostComment" maps onto its single
 * AllCommentData field, which the getter returns and the setter replaces whole.
 */
package com.quadatec.models.my_folio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {

    @SerializedName("UserPostComment")
    @Expose
    private AllCommentData userPostComment;

    public AllCommentData getUserPostComment() {
        return userPostComment;
    }

    public void setUserPostComment(AllCommentData userPostComment) {
        this.userPostComment = userPostComment;
    }

}
