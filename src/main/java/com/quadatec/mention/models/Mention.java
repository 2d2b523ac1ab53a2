package com.quadatec.mention.models;

/**
 * A mention to put into the text, e.g. "@username".
 */
public class Mention {

    private String mentionName;

    public String getMentionName() {
        return mentionName;
    }

    public void setMentionName(String mentionName) {
        this.mentionName = mentionName;
    }
}
