/*
 * Shows a designer's profile details passed in through the fragment arguments, and opens their web
 * and social links when tapped. onCreateView reads the DesignerInfo before initViews runs, because
 * initViews binds the views and then calls setValues. setValues fills the URL, location and about
 * text, and shows each social row whose profile URL is non-empty. onClick maps each tapped view id
 * to the matching profile URL and starts an ACTION_VIEW intent. It prints any failure instead of
 * letting it escape.
 */
package com.quadatec.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadatec.R;
import com.quadatec.customview.CustomTextView;
import com.quadatec.models.discover_designer.DesignerInfo;
import com.pixplicity.htmlcompat.HtmlCompat;

public class InfoFragment extends BaseFragment implements View.OnClickListener {

    private CustomTextView tvUrllink, tvLocation, tvInstagram, tvTwitter, tvFb, tvContent, tvPinterest,tvLinkedIn,tvTicTok;
    /**
     * Row containers for the social links. setValues only ever makes them visible, so their
     * initial visibility comes from the layout.
     */
    private LinearLayout  ticTok, linkedIn,
            instaIcon, fbIcon, twitterIcon, pintIcon;
    private DesignerInfo designerInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // getArguments() must be non-null and hold a DesignerInfo under "key_info_bean". It is
        // read before initViews because setValues dereferences it straight away.
        designerInfo = getArguments().getParcelable("key_info_bean");
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvUrllink = (CustomTextView) view.findViewById(R.id.tv_urllink);
        tvLocation = (CustomTextView) view.findViewById(R.id.tv_location);
        tvContent = (CustomTextView) view.findViewById(R.id.tv_content);
        tvFb = (CustomTextView) view.findViewById(R.id.tv_fb);
        tvTwitter = (CustomTextView) view.findViewById(R.id.tv_twitter);
        tvInstagram = (CustomTextView) view.findViewById(R.id.tv_instagram);
        tvPinterest = (CustomTextView) view.findViewById(R.id.pintrest);
        fbIcon= view.findViewById(R.id.im_fb);
        instaIcon= view.findViewById(R.id.im_insta);
        pintIcon= view.findViewById(R.id.pin_icon);
        // The LinkedIn and TikTok text views use the im_ ids, and onClick switches on those same
        // ids. Their rows use linked_in and tik_tok instead.
        tvLinkedIn = view.findViewById(R.id.im_linked_in);
        tvTicTok = view.findViewById(R.id.im_tick_tok);
        twitterIcon= view.findViewById(R.id.im_twitter);
        ticTok= view.findViewById(R.id.tik_tok);
        linkedIn= view.findViewById(R.id.linked_in);
        // Values are filled before the listeners are attached. Each of the seven listeners below
        // has exactly one matching case in onClick.
        setValues(designerInfo);
        tvUrllink.setOnClickListener(this);
        tvFb.setOnClickListener(this);
        tvTwitter.setOnClickListener(this);
        tvInstagram.setOnClickListener(this);
        tvPinterest.setOnClickListener(this);
        tvLinkedIn.setOnClickListener(this);
        tvTicTok.setOnClickListener(this);
    }






    private void setValues(DesignerInfo designerInfo) {

        tvUrllink.setText(designerInfo.getDesignerUrl());
        tvLocation.setText(designerInfo.getDesignerLocation());
        tvContent.setText(designerInfo.getDesignerAbout());
        // The about text is first set raw and then replaced by its parsed HTML, so markup such as
        // <b> renders as styling rather than literal tags. The framework parser is used on API 24
        // and above, and HtmlCompat with flags 0 below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(designerInfo.getDesignerAbout(), Html.FROM_HTML_MODE_LEGACY));
        } else
            tvContent.setText(HtmlCompat.fromHtml(getActivity(), designerInfo.getDesignerAbout(), 0));
        if(!designerInfo.getFacebookProfileURL().equals("")){
            fbIcon.setVisibility(View.VISIBLE);
            tvFb.setText("@"+designerInfo.getDesignerUsername());
        }
        if(!designerInfo.getTwitterProfileURL().equals("")){
            tvTwitter.setText("@"+designerInfo.getDesignerUsername());
            twitterIcon.setVisibility(View.VISIBLE);
        }
        if(!designerInfo.getInstagramProfileURL().equals("")){
            instaIcon.setVisibility(View.VISIBLE);
            tvInstagram.setText("@"+designerInfo.getDesignerUsername());
        }
        if(!designerInfo.getPinterestProfileURL().equals("")){
            tvPinterest.setText("@"+designerInfo.getDesignerUsername());
            pintIcon.setVisibility(View.VISIBLE);
        }
        if(!designerInfo.getLinkedInProfileURL().equals("")){
            linkedIn.setVisibility(View.VISIBLE);
            tvLinkedIn.setText("@"+designerInfo.getDesignerUsername());
        }
        if(!designerInfo.getTikTokProfileURL().equals("")){
            tvTicTok.setText("@"+designerInfo.getDesignerUsername());
            ticTok.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case builds an ACTION_VIEW intent from the stored URL. Exceptions are caught and
        // printed, such as ActivityNotFoundException when no installed app handles the URL. A
        // failed tap therefore does nothing visible.
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_urllink:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getDesignerUrl()));
                    startActivity(intent);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;


            // Building the intent and launching it are guarded by separate try blocks, and each
            // prints its own failure.
            case R.id.pintrest:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getPinterestProfileURL()));
                } catch (Exception e) {
                    intent = null;
                    e.printStackTrace();
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case R.id.im_linked_in:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getLinkedInProfileURL()));
                    startActivity(intent);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;
            case R.id.im_tick_tok:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getTikTokProfileURL()));
                    startActivity(intent);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;

            // getPackageInfo throws when the named package is not installed, which sends control
            // to the fallback. Both paths build an intent from the same profile URL; only the
            // installed path adds FLAG_ACTIVITY_NEW_TASK. If even the fallback build throws, the
            // inner break leaves the switch without launching anything.
            case R.id.tv_fb:

                try {
                    getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getFacebookProfileURL()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getFacebookProfileURL()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        break;
                    }
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            case R.id.tv_instagram:

                // setPackage limits the first launch to the named app. If that app is absent,
                // ActivityNotFoundException triggers a second launch of the same URL that any
                // handler may take. A failure there falls through to the outer catch.
                try {
                    Uri uri = Uri.parse(designerInfo.getInstagramProfileURL());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.instagram.android");

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(designerInfo.getInstagramProfileURL()));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Uses the same installed-package check and fallback as the tv_fb case, with a
            // different package name and profile URL.
            case R.id.tv_twitter:
                try {
                    getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getTwitterProfileURL()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(designerInfo.getTwitterProfileURL()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        break;
                    }
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }
    }
}
