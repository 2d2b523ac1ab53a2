/*
 * Page content comes from a single file path, passed as the "params" argument. Taps flow from the
 * InstaTag view into taggedImageEvent, which saves the coordinates in fields and calls newTag to
 * show an edit dialog. Saving that dialog builds a TagData and adds it at the saved coordinates.
 * newTag can also prefill the dialog from an existing tag view, replacing that tag on save.
 */
package com.quadatec.tagfeature;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quadatec.R;
import com.quadatec.activities.TagActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One slider page. It shows a single local image in an InstaTag view and records where the user
 * taps on it, opening the tag dialog there.
 */
public class FragmentSlider extends Fragment {
    private static final int CHOOSE_A_PHOTO_TO_BE_TAGGED = 5000;
    private static final String ARG_PARAM1 = "params";
    private Uri mPhotoToBeTaggedUri;
    private String imageUrls;
    /**
     * These hold the coordinates of the latest confirmed tap. The save button reads them, so every
     * added tag lands at the last tap, including a tag edited from an existing view.
     */
    private double mAddTagInX, mAddTagInY;
    private InstaTag mInstaTag;


    public static FragmentSlider newInstance(String param1) {
        FragmentSlider fragment = new FragmentSlider();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, (String) param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle indexis) {
        // getString returns null when the argument is absent, and new File(null) in loadImage
        // would then throw NullPointerException.
        imageUrls = (String) getArguments().getString(ARG_PARAM1);
        View rootView = inflater.inflate(R.layout.fragment_slider_item, container, false);
        mInstaTag = (InstaTag) rootView.findViewById(R.id.insta_tag);
        // Registers taggedImageEvent, the only route in this class by which a tap reaches newTag.
        mInstaTag.setImageToBeTaggedEvent(taggedImageEvent);
        loadImage();
        return rootView;
    }

    private void loadImage() {
        // Uri.fromFile turns the local path into a file URI that Picasso can read from storage.
        Uri resultUri = Uri.fromFile(new File(imageUrls));
        // Picasso loads asynchronously, scaling the image and cropping its centre to fill a 500 by
        // 500 pixel square before it sets it on the InstaTag image view.
        Picasso.with(getActivity()).load(resultUri).resize(500,500).centerCrop().into(mInstaTag.getTagImageView());
    }


    /**
     * With a null tagView the fields start empty and a new tag is added. With a tag view, that
     * tag's title, shop and price texts prefill the fields, and the old tag is removed on save
     * before the new one is added.
     */
    private void newTag(final View tagView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.tag_edit, null);
        builder.setView(view);
        final EditText title = (EditText) view.findViewById(R.id.et_title);
        final EditText shop_it = (EditText) view.findViewById(R.id.et_shop_it);
        final EditText price = (EditText) view.findViewById(R.id.et_price);
        Button create = (Button) view.findViewById(R.id.save);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        if (tagView != null) {
            title.setText(((TextView) tagView.findViewById(R.id.tag_text_view)).getText().toString());
            shop_it.setText(((TextView) tagView.findViewById(R.id.shop_it)).getText().toString());
            price.setText(((TextView) tagView.findViewById(R.id.price)).getText().toString());
        }
        builder.setTitle(null);
        builder.setMessage(null);
        // Because the dialog is not cancelable, back presses and outside taps leave it open. Only
        // the cancel image or a successful save dismisses it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // Touching the main area asks the window to hide the soft keyboard. Returning false leaves
        // the touch unconsumed, so the view still handles it normally.
        view.findViewById(R.id.main).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                return false;
            }
        });
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background inset by 100 pixels on each side leaves a see-through margin
        // around the dialog content.
        InsetDrawable inset = new InsetDrawable(back, 100);
        dialog.getWindow().setBackgroundDrawable(inset);

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order: title, then shop, then price. The first one that is
                // empty after trimming gets the error and focus, and nothing is saved. For
                // example, a title of three spaces trims to length 0 and is rejected.
                String priceText = price.getText().toString().trim();
                String shopItText = shop_it.getText().toString().trim();
                if (title.getText().toString().trim().length() <= 0) {
                    title.setError(getString(R.string.field_required));
                    title.requestFocus();
                } else if (shopItText.length() <= 0) {
                    shop_it.setError(getString(R.string.field_required));
                    shop_it.requestFocus();
                } else if (priceText.length() <= 0) {
                    price.setError(getString(R.string.field_required));
                    price.requestFocus();
                } else {
                    // When editing, the old tag view is removed from the InstaTag and its title is
                    // passed to TagActivity.removeValue before the replacement is created.
                    if (tagView != null) {
                        mInstaTag.removeTags(tagView);
                        TagActivity.removeValue(((TextView) tagView.findViewById(R.id.tag_text_view)).getText().toString());
                    }
                    TagData mDataTag = new TagData();
                    // The stored texts are untrimmed; trimming is used only for the emptiness
                    // checks above.
                    mDataTag.setTitle(title.getText().toString());
                    mDataTag.setShop_it(shop_it.getText().toString());
                    mDataTag.setPrice(price.getText().toString());
                    // The coordinates are not set on the TagData itself; addTag receives them
                    // separately.
                    mInstaTag.addTag(mAddTagInX, mAddTagInY, mDataTag);
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Callbacks from the InstaTag view.
     */
    private final InstaTag.TaggedImageEvent taggedImageEvent = new InstaTag.TaggedImageEvent() {
        @Override
        public void singleTapConfirmedAndRootIsInTouch(final double x, final double y) {
            // Field updates and dialog creation run on the UI thread. getActivity must be non-null
            // here, so the fragment has to be attached when the tap arrives.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mAddTagInX = x;
                    mAddTagInY = y;
                    Log.w("Tap", "x="+x+"y="+y);
                    // Passing null opens an empty dialog that creates a new tag.
                    newTag(null);
                }
            });
        }

        @Override
        public void update(View v) {
            // Only logs the updated tag's title, so the passed view must contain a tag_text_view.
            Log.w("SA", ((TextView) v.findViewById(R.id.tag_text_view)).getText().toString());
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {


        }

        // Returning true from both double-tap callbacks reports double taps as handled.
        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return true;
        }
    };
}
