/*
 * Binds a list of Category items to rows that show the category name and a RoundImage built from
 * an image in the app's assets under "categories/". getView reuses recycled rows through an
 * ImageHolder kept as the view tag. It plays a slide-in animation chosen by scroll direction, and
 * uses the bundled hindi drawable when the asset cannot be opened. The context must be an
 * Activity, because inflation goes through its layout inflater.
 */
package com.evrevel.hindisonglyricsstatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevel.hindisonglyricsstatus.R;
import com.evrevel.hindisonglyricsstatus.model.Category;
import com.evrevel.hindisonglyricsstatus.model.RoundImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CategoriesListAdapter extends ArrayAdapter<Category> {
    Context context;
    int layoutResourceId;

    ArrayList<Category> data = new ArrayList<Category>();
    private RoundImage roundedImage;
    /**
     * Starts at -1 so that the first row bound, position 0, counts as a downward scroll and gets
     * up_from_bottom.
     */
    private int lastPosition = -1;

    public CategoriesListAdapter(Context context, int layoutResourceId, ArrayList<Category> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageHolder holder = null;

        // Only newly inflated rows look up their children, so the layout must contain CatName and
        // imgCat. Recycled rows take the holder back from the tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ImageHolder();
            holder.txtName = row.findViewById(R.id.CatName);
            holder.imgCat = row.findViewById(R.id.imgCat);
            row.setTag(holder);
        } else {
            holder = (ImageHolder) row.getTag();
        }
        // Example: binding position 7 right after 6 plays up_from_bottom, while binding 3 right
        // after 7 plays down_from_top.
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        row.startAnimation(animation);
        lastPosition = position;
        Category catData = data.get(position);
        holder.txtName.setText(catData.getName());
        Bitmap icon = null;

        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        // When open throws IOException, success turns false and istr stays null, so the fallback
        // branch runs instead of decoding a null stream.
        boolean success = true;
        try {
            istr = assetManager.open("categories/" + catData.getFileName());
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        }
        if(success) {
            Bitmap myBitmap = BitmapFactory.decodeStream(istr);
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            roundedImage = new RoundImage(myBitmap);
            holder.imgCat.setImageDrawable(roundedImage);
        } else {
            icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.hindi);
            roundedImage = new RoundImage(icon);
            holder.imgCat.setImageDrawable(roundedImage);
        }
        return row;

    }

    static class ImageHolder {
        TextView txtName;
        ImageView imgCat;
        TextView txtCounter;
    }
}
