/*
 * Shows a JSON array of brands as a grid of square images inside a popup window whose width and
 * height the caller sets. The constructor inflates the grid layout, attaches the inner adapter and
 * sets a fully transparent background. The adapter reads each brand's image_url and loads it
 * through the shared ImageLoader into a recycled cell. Grid clicks go to an ItemClickListener
 * built with this popup, and a caller can store an OnBrandSelectedListener through
 * setOnItemClickListenner.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.easemob.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandPickerPopup extends PopupWindow {
    /**
     * The adapter reads this field on every call rather than keeping a copy, so a null array gives
     * an empty grid.
     */
    private JSONArray brands;
    private Context context;
    private GridView gridView;
    /**
     * Stays null until setOnItemClickListenner is called.
     */
    OnBrandSelectedListener brandListener;

    private BrandGridAdapter adapter;

    public interface OnBrandSelectedListener {
        void onClick(int id);
    }

    public BrandPickerPopup(Context context, int width, int height, JSONArray brands) {
        super((Context) context);
        this.context = context;
        this.brands = brands;
        // Inflated with a null parent, so the layout's root must be a GridView for the cast to
        // hold, and the root's own layout params are not applied.
        this.gridView = (GridView) LayoutInflater.from(this.context).inflate(R.layout.brand_grid_picker, (ViewGroup) null);
        setContentView(this.gridView);
        this.adapter = new BrandGridAdapter(context);
        this.gridView.setAdapter(this.adapter);
        setWidth(width);
        setHeight(height);
        // Color 0 is fully transparent, so only the grid cells are drawn.
        setBackgroundDrawable(new ColorDrawable(0));
        this.gridView.setOnItemClickListener(new ItemClickListener(this));
    }

    public void setOnItemClickListenner(OnBrandSelectedListener listener) {
        this.brandListener = listener;
    }

    class BrandGridAdapter extends BaseAdapter {
        private Context context;
        private DisplayImageOptions displayOptions;
        private ImageSize imageSize;
        int itemSize;

        public BrandGridAdapter(Context context) {
            this.context = context;
            // Five cells per row share the width left after 2 dp. Example at 3 px per dp on a 1080
            // px width: (1080 - 6) / 5 = 214 px after integer division.
            this.itemSize = (CommonUtils.winWidth(context) - DensityUtil.dip2px(context, 2.0f)) / 5;
            this.imageSize = new ImageSize(this.itemSize, this.itemSize);
            // The same default icon covers loading, an empty URL and a failed load; images are
            // cached on disk but not in memory.
            this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default).showImageForEmptyUri(R.drawable.icon_default).showImageOnFail(R.drawable.icon_default).cacheOnDisk(true).cacheInMemory(false).build();
        }

        @Override
        public int getCount() {
            // A null array counts as empty, so the grid shows nothing instead of failing.
            if (BrandPickerPopup.this.brands == null) {
                return 0;
            }
            return BrandPickerPopup.this.brands.length();
        }

        @Override
        public Object getItem(int position) {
            // Each element must be a JSONObject, because getView casts this result before reading
            // image_url.
            return CommonUtils.OV(BrandPickerPopup.this.brands, position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            BrandItemHolder holder;
            if (convertView == null) {
                holder = new BrandItemHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.image_grid_item, viewGroup, false);
                holder.image = (ImageView) convertView.findViewById(R.id.item_image);
                // Sizing happens only when a cell is first built; recycled cells keep these
                // params, so every cell stays an itemSize square.
                holder.image.getLayoutParams().width = this.itemSize;
                holder.image.getLayoutParams().height = this.itemSize;
                convertView.setTag(holder);
            } else {
                // A recycled cell reuses the holder stored in its tag and skips findViewById.
                holder = (BrandItemHolder) convertView.getTag();
            }
            // ImageViewAware ties the load to this holder's image, so a rebind replaces the earlier
            // load. ImageLoadListener puts the bitmap into this holder's image.
            ImageLoader.getInstance().displayImage(CommonUtils.V((JSONObject) getItem(position), "image_url"), new ImageViewAware(holder.image), this.displayOptions, new ImageLoadListener(this, holder));
            return convertView;
        }
    }

    public class BrandItemHolder {
        public ImageView image;
    }
}
