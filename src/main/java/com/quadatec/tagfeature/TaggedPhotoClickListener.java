/*
 * Callback for a tap on a tagged photo, with its position.
 */
package com.quadatec.tagfeature;

public interface TaggedPhotoClickListener {
    void onTaggedPhotoClick(TagImage tagImage, int position);
}
