/*
 * Shows one picked image through Picasso and, when the crop button is pressed, decodes only the
 * centred square of the source image, writes it as a JPEG into the app's external pictures folder,
 * and overwrites this page's slot in the static lists CropImagesActivity.uriTemp and
 * imageListTemp. The position argument must be a valid index in both lists, because set() replaces
 * an entry and never appends. Nothing is written back unless every read and write succeeds, since
 * both list updates come after the file is saved.
 */
package com.quadatec.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quadatec.R;
import com.quadatec.activities.CropImagesActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One page of CropImagesActivity: shows a picked image, and the crop button cuts it to its
 * centre square (the shape posts are shown in), saves that as a JPEG and puts its Uri and path
 * in place of the original at this page's position in CropImagesActivity.uriTemp and
 * imageListTemp, which next() hands on.
 */
public class ImageCropperFragment extends Fragment {

    private static final String ARG_URI = "uri";
    private static final String ARG_POSITION = "position";
    /**
     * Kept so the cropped square can replace the preview without loading the image again.
     */
    private ImageView mImageView;

    /**
     * Arguments go into a Bundle so they survive the fragment being re-created by the system.
     */
    public static ImageCropperFragment newInstance(Uri uri, int position) {
        ImageCropperFragment fragment = new ImageCropperFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_cropper, container, false);
        mImageView = (ImageView) rootView.findViewById(R.id.crop_image);
        // fit().centerInside() scales the whole image into the view's bounds, so the preview shows
        // the uncropped picture.
        Picasso.with(getActivity()).load((Uri) getArguments().getParcelable(ARG_URI)).fit().centerInside().into(mImageView);
        rootView.findViewById(R.id.crop_square).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropToSquare();
            }
        });
        return rootView;
    }

    /**
     * Crops the original image (not the one shown) so a second press gives the same square.
     */
    private void cropToSquare() {
        Uri uri = getArguments().getParcelable(ARG_URI);
        int position = getArguments().getInt(ARG_POSITION);
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            Bitmap square;
            try {
                // Decodes just the requested rectangle, so the full image is never held in memory;
                // it throws IOException for image formats it cannot handle, which leads to the
                // fallback below.
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
                int side = Math.min(decoder.getWidth(), decoder.getHeight());
                int left = (decoder.getWidth() - side) / 2;
                int top = (decoder.getHeight() - side) / 2;
                // For a 4000 x 3000 source, side is 3000, left 500 and top 0, giving the rectangle
                // (500, 0, 3500, 3000).
                square = decoder.decodeRegion(new Rect(left, top, left + side, top + side), null);
                decoder.recycle();
            } catch (IOException unsupportedFormat) {
                // The first stream was consumed by the failed decoder attempt, so a fresh one is
                // opened from the same Uri.
                try (InputStream again = requireContext().getContentResolver().openInputStream(uri)) {
                    Bitmap source = BitmapFactory.decodeStream(again);
                    int side = Math.min(source.getWidth(), source.getHeight());
                    // Same centring as above, but cut out of a fully decoded bitmap.
                    square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                            (source.getHeight() - side) / 2, side, side);
                }
            }
            File file = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "crop_" + position + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 keeps as much detail as JPEG allows for the saved square.
                square.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // set() throws IndexOutOfBoundsException when position is not an index of the list.
            CropImagesActivity.uriTemp.set(position, Uri.fromFile(file));
            CropImagesActivity.imageListTemp.set(position, file.getPath());
            mImageView.setImageBitmap(square);
        } catch (IOException e) {
            // Any read or write failure leaves the lists and the preview as they were.
            e.printStackTrace();
        }
    }
}
