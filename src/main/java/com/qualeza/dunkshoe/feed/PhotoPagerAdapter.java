package com.qualeza.dunkshoe.feed;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page per element of items, each showing that element's image_url.
 */
class PhotoPagerAdapter extends PagerAdapter {
	final FeedAdapter feedAdapter;
	JSONArray items = new JSONArray();

	private View.OnClickListener pageClickListener(final int page) {
		return new FeedPictureClickListener(this, page);
	}

	public PhotoPagerAdapter(FeedAdapter feedAdapter, JSONArray items) {
		this.feedAdapter = feedAdapter;
		this.items = items;
	}

	@Override
	public void destroyItem(View view, int i, Object object) {}
	
	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object instantiateItem(View view, int i) {
		RelativeLayout pager = new RelativeLayout(feedAdapter.context);
		pager.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ImageView imageView = new ImageView(feedAdapter.context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pager.addView(imageView);
		JSONObject item = CommonUtils.OV(items, i);
		CommonUtils.loadImage(imageView,
				CommonUtils.V(item, "image_url"));
		if (this.getCount() >= 1) {
			TextView indexView = new TextView(feedAdapter.context);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			p.setMargins(CommonUtils.dip2px(feedAdapter.context, 5), 0,
					CommonUtils.dip2px(feedAdapter.context, 5),
					CommonUtils.dip2px(feedAdapter.context, 10));
			p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			indexView.setLayoutParams(p);
			indexView.setBackgroundResource(R.drawable.feed_index_shape);
			indexView.setTextColor(Color.WHITE);
			indexView.setTextSize(9);
			// A position badge. The third of five pages reads "3/5".
			indexView.setText((i + 1) + "/" + this.getCount());
			pager.addView(indexView);
		}

		((ViewPager) view).addView(pager);
		pager.setOnClickListener(this.pageClickListener(i));
		return pager;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key object and the view are the
		// same instance.
		return view == object;
	}
}
