/*
 * Binds Quote items to list rows that show a title, the quote, a space-padded name label and a
 * RoundImage icon from assets under "categories/", with the bundled author mipmap as fallback.
 * Rows at nonzero multiples of five also become Facebook native banner ad slots: once the ad
 * loads, an ad layout is inflated into the row's ad container, below the quote. Rows are reused
 * through an ImageHolder tag, which remembers the ad requested for the row, so a callback for an
 * ad that the row no longer shows is ignored. Every bind hides the ad container until the row's
 * own ad loads. The context must be an Activity, because inflation goes through its layout
 * inflater.
 */
package com.evrevel.hindisonglyricsstatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.evrevel.hindisonglyricsstatus.R;
import com.evrevel.hindisonglyricsstatus.model.Quote;
import com.evrevel.hindisonglyricsstatus.model.RoundImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class QuotesListAdapter extends ArrayAdapter<Quote> {
    Context context;
    int layoutResourceId;
    ArrayList<Quote> data = new ArrayList<Quote>();
    private RoundImage roundedImage;
    private int lastPosition = -1;


    private LinearLayout adView;

    /**
     * The ad being rendered. onAdLoaded sets it to the loaded ad of its own row.
     */
    private NativeBannerAd nativeBannerAd;

    public QuotesListAdapter(Context context, int layoutResourceId, ArrayList<Quote> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the anonymous ad listener can reach the row's views after getView has
        // returned.
        final View row;
        final ImageHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ImageHolder();
            holder.native_banner_ad_container = row.findViewById(R.id.native_banner_ad_container);
            holder.txtTitle = row.findViewById(R.id.txtTitle);
            holder.imgIcon = row.findViewById(R.id.imgIcon);
            holder.txtQuote = row.findViewById(R.id.txtQuote);
            holder.txtCategory = row.findViewById(R.id.txtCategory);
            // The font is loaded from assets once per inflated row and applied with fixed sizes.
            // Recycled rows keep these settings without reloading.
            Typeface roboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            holder.txtTitle.setTypeface(roboto);
            holder.txtTitle.setTextSize(16.0f);
            holder.txtQuote.setTypeface(roboto);
            holder.txtQuote.setTextSize(16.0f);
            holder.txtCategory.setTypeface(roboto);
            holder.txtCategory.setTextSize(14.0f);

            row.setTag(holder);
        } else {
            row = convertView;
            holder = (ImageHolder) row.getTag();
        }

        // A recycled row may have last served as an ad slot, so its ad is forgotten and the ad
        // container hidden here.
        holder.nativeBannerAd = null;
        holder.native_banner_ad_container.setVisibility(View.GONE);
        // Every fifth row (except the first) shows a native banner ad below its quote
        if ((position % 5 == 0) && (position != 0)) {
            nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner));
            holder.nativeBannerAd = nativeBannerAd;
            nativeBannerAd.setAdListener(new NativeAdListener() {


                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // When loading fails, the ad container stays hidden and the row shows its
                    // quote alone.
                    if (holder.nativeBannerAd != ad) {
                        return;
                    }
                    holder.native_banner_ad_container.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for an ad that this row no longer shows, because the row
                    // was bound again since. Each row renders its own loaded ad.
                    if (holder.nativeBannerAd != ad) {
                        return;
                    }
                    nativeBannerAd = (NativeBannerAd) ad;
                    holder.native_banner_ad_container.setVisibility(View.VISIBLE);
                    // Unregister last ad
                    nativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated with attachToRoot false and then added to the container explicitly,
                    // in place of the layout of an ad that the row showed before.
                    // The adView field always points at the newest inflated layout.
                    adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, holder.native_banner_ad_container, false);
                    holder.native_banner_ad_container.removeAllViews();
                    holder.native_banner_ad_container.addView(adView);

                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
                    // Index 0 puts the AdChoices icon first within its container.
                    adChoicesContainer.addView(adChoicesView, 0);


                    // Create native UI using the ad metadata.
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(
                            nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());



                    // Only the title and the call-to-action button are registered as clickable.
                    // The icon view is passed to registerViewForInteraction as a separate
                    // argument.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.
                    nativeBannerAd.registerViewForInteraction(
                            adView,
                            nativeAdIconView,
                            clickableViews);


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // Request an ad
            nativeBannerAd.loadAd();
        }
        // Every row updates lastPosition and animates. Example: after binding 4, then 5, the
        // test compares 5 > 4 and plays up_from_bottom.
        Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        row.startAnimation(animation);
        lastPosition = position;
        Quote quote = data.get(position);
        holder.txtTitle.setText(quote.getName());
        holder.txtQuote.setText(quote.getQuote());
        // Two spaces are added on each side of the name in the label.
        holder.txtCategory.setText("  " + quote.getName() + "  ");
        Bitmap icon = null;


        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        // When the asset cannot be opened, success turns false and istr stays null, so the
        // author mipmap is used instead of decoding.
        boolean success = true;
        try {
            istr = assetManager.open("categories/" + quote.getFileName());
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        }
        if (success) {
            Bitmap myBitmap = BitmapFactory.decodeStream(istr);
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            roundedImage = new RoundImage(myBitmap);
            holder.imgIcon.setImageDrawable(roundedImage);
        } else {
            icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.author);
            roundedImage = new RoundImage(icon);
            holder.imgIcon.setImageDrawable(roundedImage);
        }
        return row;
    }

    static class ImageHolder {
        RelativeLayout native_banner_ad_container;
        TextView txtTitle;
        ImageView imgIcon;
        TextView txtQuote;
        TextView txtCategory;
        NativeBannerAd nativeBannerAd;
    }
}
