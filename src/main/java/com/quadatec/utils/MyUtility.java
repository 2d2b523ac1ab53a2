package com.quadatec.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quadatec.R;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

/**
 * Static helpers shared by the screens: image loading, post/comment times, keyboard, network,
 * status bar and the flame/X buttons that swipe the top card of a stack.
 */
public final class MyUtility {

    private MyUtility() {
    }

    /**
     * Loads url into view, cached in memory and on disk; R.drawable.atoz stands for an empty or
     * failing url. progressBar, when given, shows while loading.
     */
    public static void getIconImageWithProgress(ImageView view, String url, ProgressBar progressBar) {
        loadImage(view, url, progressBar, R.drawable.atoz, true);
    }

    /**
     * Loads a profile picture into view without caching, so a changed picture shows at once;
     * R.drawable.empty stands for an empty or failing url.
     */
    public static void getIconImageprofile(ImageView view, String url, ProgressBar progressBar) {
        loadImage(view, url, progressBar, R.drawable.empty, false);
    }

    private static void loadImage(ImageView view, String url, final ProgressBar progressBar,
                                  int fallback, boolean cache) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(fallback)
                .showImageOnFail(fallback).considerExifParams(true).cacheInMemory(cache).cacheOnDisk(cache)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showProgress(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showProgress(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                showProgress(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                showProgress(View.GONE);
            }

            private void showProgress(int visibility) {
                if (progressBar != null) {
                    progressBar.setVisibility(visibility);
                }
            }
        });
    }

    /**
     * Unix time in seconds, as sent with new posts, comments and folios.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Relative text ("5 minutes ago", "Yesterday") for a timestamp made by getTimeStamp(); any
     * other text is shown as it is.
     */
    public static String getCreatedTime(String timestamp) {
        try {
            long millis = Long.parseLong(timestamp) * 1000;
            return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (NumberFormatException e) {
            return timestamp == null ? "" : timestamp;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /** Flies the top card out to the left (fash), as a finger swipe would. */
    public static void swipeLeft(CardStackView cardStackView) {
        swipe(cardStackView, SwipeDirection.Left, -1);
    }

    /** Flies the top card out to the right (pass), as a finger swipe would. */
    public static void swipeRight(CardStackView cardStackView) {
        swipe(cardStackView, SwipeDirection.Right, 1);
    }

    /**
     * Tilts the top card 10 degrees toward side, then moves it 2000 px that way and 500 px down,
     * like the screens' own swipeTop. A failed swipe leaves the stack as it was.
     */
    private static void swipe(CardStackView cardStackView, SwipeDirection direction, int side) {
        View target = cardStackView.getTopView();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(target, "rotation", 10f * side);
        rotation.setDuration(200);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(target, "translationX", 0f, 2000f * side);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(target, "translationY", 0f, 500f);
        translateX.setStartDelay(100);
        translateY.setStartDelay(100);
        translateX.setDuration(500);
        translateY.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotation, translateX, translateY);
        try {
            cardStackView.swipe(direction, set);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
