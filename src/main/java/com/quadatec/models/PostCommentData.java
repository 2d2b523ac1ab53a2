/*
 * The saved comment record returned after a post. Every value here, including the ids, the deleted
 * flag and the timestamp, is kept as a String. Because it extends BaseBean, it also carries that
 * class's shared fields.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostCommentData extends BaseBean {

    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * createdt and timestamp come from separate keys, and neither is parsed here.
     */
    @SerializedName("createdt")
    @Expose
    private String createdt;
    /**
     * deleted is held as a string; nothing here turns it into a boolean.
     */
    @SerializedName("deleted")
    @Expose
    private String deleted;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_post_id")
    @Expose
    private String userPostId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPostId() {
        return userPostId;
    }

    public void setUserPostId(String userPostId) {
        this.userPostId = userPostId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatedt() {
        return createdt;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }
}
