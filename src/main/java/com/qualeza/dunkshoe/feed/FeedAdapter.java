/*
 * Binds JSON feed items onto parts of feed row views and builds the click handlers for them. Each
 * init or process method takes one item and an already inflated row. It reads fields through the
 * CommonUtils accessors, finds child views by id, and sets text, icons and visibility. Images load
 * through the shared ImageLoader, display options and listener, and the click* factories hand this
 * adapter to each listener. The simple class name of the host Activity, held in activityName,
 * switches line limits, the likers strip, the follow button and link taps between the detail
 * screen and list screens. The BaseAdapter overrides report zero items and no views.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.image.FeedBitmapDisplayer;
import com.qualeza.dunkshoe.view.FeedPhotosLayout;
import com.qualeza.model.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdapter extends BaseAdapter {
	/**
	 * Must be an Activity: the constructor, the spans and the feed link all cast it.
	 */
	public Context context;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	FeedImageLoadingListener imageListener;
	/**
	 * Compared with "FeedShowActivity" and "UserPageActivity" to change how rows are drawn and
	 * what taps do.
	 */
	String activityName;
	/**
	 * These three creator fields are overwritten on every avatar bind, so they hold the creator of
	 * the most recently bound row, not of any particular row.
	 */
	String creatorAvatorUrl;
	String creatorNickName;
	String creatorId;
	private boolean initialized = false;

	public FeedAdapter(Context c) {
		this.context = c;
		activityName = ((Activity) context).getClass().getSimpleName();
		// The field is always null on a new instance, so this always takes the library singleton.
		if (this.imageLoader == null) {
			this.imageLoader = ImageLoader.getInstance();
		}
		// Empty or failed URLs show the default icon, loading waits 100 ms, and images are cached
		// on disk but not in memory. Reset-before-loading clears a recycled ImageView so it does
		// not show the previous row's picture while the new one loads.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_default)
				.showImageOnFail(R.drawable.icon_default)
				.delayBeforeLoading(100)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.cacheInMemory(false).cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.displayer(new FeedBitmapDisplayer()).build();
		// One listener instance serves every image load this adapter starts.
		this.imageListener = new FeedImageLoadingListener();
	}

	/**
	 * Fills the header of a detail-style row: avatar, gender badge, nickname, level, time,
	 * location, and either the hot toggle or the follow button. The type argument is passed on to
	 * clickHot.
	 */
	public void initFeedAvatorView(JSONObject item, View convertView, int type) {
		// Avator
		JSONObject creator = CommonUtils.OV(item, "creator");
		FrameLayout avatorWrap = (FrameLayout) convertView
				.findViewById(R.id.feed_avator_wrap);
		ImageView avatorImageView = (ImageView) convertView
				.findViewById(R.id.feed_avator);
		// This local shadows the field of the same name; both are read from the same avator_url
		// key.
		String creatorAvatorUrl = CommonUtils.V(creator, "avator_url");
		imageLoader.displayImage(creatorAvatorUrl, avatorImageView,
				displayOptions, imageListener);

		// Gender
		ImageView genderImage = (ImageView) convertView
				.findViewById(R.id.feed_avator_gender);
		// Any gender other than exactly "male" or "female", missing values included, shows the
		// unknown icon.
		String gender = CommonUtils.V(creator, "gender");
		if ("male".equals(gender)) {
			genderImage.setImageResource(R.drawable.icon_avator_male);
		} else if ("female".equals(gender)) {
			genderImage.setImageResource(R.drawable.icon_avator_female);
		} else {
			genderImage.setImageResource(R.drawable.icon_avator_unknow);
		}

		// Username
		this.creatorAvatorUrl = CommonUtils.V(creator, "avator_url");
		this.creatorNickName = CommonUtils.V(creator, "nick_name");
		this.creatorId = CommonUtils.V(creator, "id");
		TextView avatorNameView = (TextView) convertView
				.findViewById(R.id.feed_avator_nickname);
		avatorNameView.setText(CommonUtils.V(creator, "nick_name"));
		// Level
		int level = CommonUtils.IV(creator, "level");
		TextView levelView = (TextView) convertView
				.findViewById(R.id.feed_avator_level);
		// Levels outside 1..9 clear the label, so a recycled row does not keep its old one.
		switch (level) {
		case 1:
			levelView.setText("LV.1");
			break;

		case 2:
			levelView.setText("LV.2");
			break;

		case 3:
			levelView.setText("LV.3");
			break;

		case 4:
			levelView.setText("LV.4");
			break;

		case 5:
			levelView.setText("LV.5");
			break;

		case 6:
			levelView.setText("LV.6");
			break;

		case 7:
			levelView.setText("LV.7");
			break;

		case 8:
			levelView.setText("LV.8");
			break;

		case 9:
			levelView.setText("LV.9");
			break;

		default:
			levelView.setText("");
			break;
		}

		// Updated_at
		TextView updatedAt = (TextView) convertView
				.findViewById(R.id.feed_avator_time);
		updatedAt.setText(CommonUtils.V(item, "formatted_published_at"));

		// Location
		String location = CommonUtils.V(item, "location");
		// The literal text "null" and the empty string both count as no location. The icon and
		// text are then hidden.
		if (!"null".equals(location) && !"".equals(location)) {
			ImageView locationImage = (ImageView) convertView
					.findViewById(R.id.feed_avator_location_icon);
			locationImage.setVisibility(View.VISIBLE);

			TextView locationView = (TextView) convertView
					.findViewById(R.id.feed_avator_location);
			locationView.setText(location);
			locationView.setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.feed_avator_location_icon)
					.setVisibility(View.GONE);
			convertView.findViewById(R.id.feed_avator_location)
					.setVisibility(View.GONE);
		}

		// OnClick
		avatorWrap.setOnClickListener(clickAvator(creator));

		ImageView followView = (ImageView) convertView
				.findViewById(R.id.feed_avator_follow);
		ImageView hotView = (ImageView) convertView
				.findViewById(R.id.feed_avator_hot);
		User current = User.current(context);
		// The viewer's own feed gets the hot toggle instead of follow, and is_top picks the filled
		// or outline hot icon. Both views have their visibility set in every branch, so a recycled
		// row never keeps the other state.
		if (CommonUtils.V(creator, "id").equals(current.userId)) {
			if (CommonUtils.BV(item, "is_top")) {
				hotView.setImageResource(R.drawable.ico_feed_hoted);
			} else {
				hotView.setImageResource(R.drawable.ico_feed_hot);
			}
			followView.setVisibility(View.GONE);
			hotView.setVisibility(View.VISIBLE);
			hotView.setOnClickListener(this.clickHot(item, type));
		} else {
			hotView.setVisibility(View.GONE);
			// On a user page every feed belongs to the same person, so no follow button is shown.
			if ("UserPageActivity".equals(this.activityName)) {
				followView.setVisibility(View.GONE);
			} else {
				// Follow/UnFollow
				String creatorId = CommonUtils.V(CommonUtils
						.OV(item, "creator"), "id");
				// The follow icon reflects User.isFollowed at bind time. The ImageView itself is
				// handed to the listener along with the id.
				if (User.isFollowed(creatorId)) {
					followView.setImageResource(R.drawable.ico_feed_followed);
				} else {
					followView.setImageResource(R.drawable.ico_feed_follow);
				}
				followView.setVisibility(View.VISIBLE);
				followView.setOnClickListener(this.clickFollow(followView,
						creatorId));
			}
		}
	}

	/**
	 * Fills the like, comment and share bar of a detail-style row.
	 */
	public void initFeedButtonsView(JSONObject item, View convertView, int type) {
		// Like
		RelativeLayout likerWrap = (RelativeLayout) convertView
				.findViewById(R.id.feed_buttons_like_wrap);
		ImageView likeImageView = (ImageView) convertView
				.findViewById(R.id.feed_buttons_like_icon);
		TextView likeCountView = (TextView) convertView
				.findViewById(R.id.feed_buttons_like_count);
		likeCountView.setText(CommonUtils.V(item, "likers_count"));
		String color;
		// The liked state sets both the icon and the count colour on every bind, so a recycled row
		// cannot keep the other state's colour.
		if (User.isliked(CommonUtils.V(item, "id"))) {
			likeImageView.setImageResource(R.drawable.icon_feed_liked);
			color = "#FE5D4C";
		} else {
			likeImageView.setImageResource(R.drawable.icon_feed_like);
			color = "#929292";
		}
		likeCountView.setTextColor(Color.parseColor(color));
		likerWrap.setOnClickListener(this.clickLike(convertView, item, type));

		// Comment
		RelativeLayout commentWrap = (RelativeLayout) convertView
				.findViewById(R.id.feed_buttons_comment_wrap);
		TextView commentCountView = (TextView) convertView
				.findViewById(R.id.feed_buttons_comment_count);
		commentCountView.setText(CommonUtils.V(item, "comments_count"));
		commentWrap.setOnClickListener(this.clickComments(item));

		// Share
		RelativeLayout shareWrap = (RelativeLayout) convertView
				.findViewById(R.id.feed_buttons_share_wrap);
		// A separate object carries only the four share fields. If a put fails, the error is only
		// logged and the listener gets whatever was added before it.
		JSONObject shareItem = new JSONObject();
		try {
			shareItem.put("share_title",
					CommonUtils.V(item, "share_title"));
			shareItem.put("share_url", CommonUtils.V(item, "share_url"));
			shareItem.put("share_image",
					CommonUtils.V(item, "share_image"));
			shareItem.put("share_content",
					CommonUtils.V(item, "share_content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		shareWrap.setOnClickListener(new FeedShareClickListener(this, shareItem));
	}

	public void initFeedContentView(JSONObject item, View convertView) {
		LinearLayout contentLayout = (LinearLayout) convertView
				.findViewById(R.id.feed_content_item);
		TextView contentView = (TextView) convertView
				.findViewById(R.id.feed_content);
		// The detail screen allows 50 lines; every other screen truncates to 2.
		if ("FeedShowActivity".equals(this.activityName)) {
			contentView.setMaxLines(50);
		} else {
			contentView.setMaxLines(2);
		}

		String content = CommonUtils.V(item, "content");
		if ("null".equals(content) || content.length() == 0) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			// "@" mentions link to users, the rest opens the feed
			contentView.setText(this.setAtContent(content,
					CommonUtils.V(item, "id")));
			// Without LinkMovementMethod the ClickableSpans built by setAtContent would not
			// receive taps.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * Builds the strip of liker avatars, shown only on the detail screen.
	 */
	public void initFeedLikersView(JSONObject item, View convertView, int type) {
		LinearLayout likersWrap = (LinearLayout) convertView
				.findViewById(R.id.feed_likers_wrap);
		if (!"FeedShowActivity".equals(this.activityName)) {
			likersWrap.setVisibility(View.GONE);
			return;
		}
		// The wrap is reused between binds, so old avatars are removed before new ones are added.
		likersWrap.removeAllViews();

		String feedId = CommonUtils.V(item, "id");
		// AVATORS
		JSONArray likers = CommonUtils.AV(item, "likers");
		int likersCount = likers.length();
		// The like icon is added only when there is at least one liker.
		if (likersCount > 0) {
			ImageView likeIcon = new ImageView(this.context);
			likeIcon.setImageResource(R.drawable.icon_avators_liker);
			int length = CommonUtils.dip2px(this.context, 16);
			LinearLayout.LayoutParams likeIconParams = new LinearLayout.LayoutParams(length, length);
			likeIconParams.setMargins(CommonUtils.dip2px(this.context, 10),
					CommonUtils.dip2px(this.context, 12), 0, 0);
			likeIcon.setLayoutParams(likeIconParams);
			likersWrap.addView(likeIcon);
		}
		ImageView v;
		int avatorLength = CommonUtils.dip2px(this.context, 25);
		int hasMoreAvators = 0;
		// This counts how many 35 dp slots fit after 26 dp of padding. For example, if winWidth is
		// 1080 and dip2px returns 78 and 105, the result is (1080 - 78) / 105 = 9.
		int maxAvators = (CommonUtils.winWidth(this.context) - CommonUtils
				.dip2px(this.context, 26))
				/ CommonUtils.dip2px(this.context, 25 + 10);
		// On overflow the last slot goes to the "more" icon. With 12 likers and 9 slots, 8 avatars
		// are drawn and then the more icon.
		if (likersCount > maxAvators) {
			hasMoreAvators = 1;
			likersCount = maxAvators - 1;
		}

		for (int i = 0; i < likersCount; i++) {
			v = new ImageView(this.context);
			v.setScaleType(ImageView.ScaleType.CENTER_CROP);
			v.setImageResource(R.drawable.icon_default);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(avatorLength, avatorLength);
			p.setMargins(CommonUtils.dip2px(this.context, 10),
					CommonUtils.dip2px(this.context, 7), 0, 0);
			v.setLayoutParams(p);
			// Avatar ids are 10000 plus the index, so with 8 avatars they run from 10000 to 10007.
			v.setId(10000 + i);
			likersWrap.addView(v);
			JSONObject liker = CommonUtils.OV(likers, i);
			// 头像点击事件监听
			v.setOnClickListener(this.clickLiker(liker));
			String likerAvatorUrl = CommonUtils.V(liker, "avator_url");
			imageLoader.displayImage(likerAvatorUrl, v, displayOptions,
					imageListener);
		}

		if (hasMoreAvators != 0) {
			v = new ImageView(this.context);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(avatorLength, avatorLength);
			p.setMargins(CommonUtils.dip2px(this.context, 10), 0, 0, 0);
			v.setLayoutParams(p);
			// The more icon's id is one past likersCount above the last avatar; with 8 avatars
			// that is 10009.
			v.setId(10000 + likersCount + 1);
			v.setImageResource(R.drawable.icon_like_more);
			likersWrap.addView(v);
			v.setOnClickListener(new MoreLikersClickListener(this, feedId));
		}
	}

	/**
	 * Photo layout and binding are left entirely to FeedPhotosLayout.
	 */
	public void initFeedPhotosView(JSONObject item, View convertView) {
		FeedPhotosLayout photosLayout = (FeedPhotosLayout) convertView
				.findViewById(R.id.feed_photos_layout);
		photosLayout.initViews(item, "");
	}

	/**
	 * Works like initFeedButtonsView, except that a vote count and vote button replace the like
	 * button.
	 */
	public void initFeedVoteButtonsView(JSONObject item, View convertView,
			int type) {
		// Vote
		RelativeLayout likerWrap = (RelativeLayout) convertView
				.findViewById(R.id.feed_buttons_vote_wrap);
		TextView likeCountView = (TextView) convertView
				.findViewById(R.id.feed_buttons_vote_count);
		likeCountView.setText(CommonUtils.V(item, "vote_count"));
		// Vote taps get the same listener type that clickChat returns.
		likerWrap.setOnClickListener(new FeedTodoClickListener(this));

		// Comment
		RelativeLayout commentWrap = (RelativeLayout) convertView
				.findViewById(R.id.feed_buttons_comment_wrap);
		TextView commentCountView = (TextView) convertView
				.findViewById(R.id.feed_buttons_comment_count);
		commentCountView.setText(CommonUtils.V(item, "comments_count"));
		commentWrap.setOnClickListener(this.clickComments(item));

		// Share
		RelativeLayout shareWrap = (RelativeLayout) convertView
				.findViewById(R.id.feed_buttons_share_wrap);
		JSONObject shareItem = new JSONObject();
		try {
			shareItem.put("share_title",
					CommonUtils.V(item, "share_title"));
			shareItem.put("share_url", CommonUtils.V(item, "share_url"));
			shareItem.put("share_image",
					CommonUtils.V(item, "share_image"));
			shareItem.put("share_content",
					CommonUtils.V(item, "share_content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		shareWrap.setOnClickListener(new FeedShareClickListener(this, shareItem));

	}

	private View.OnClickListener contentClickListener(final JSONObject item) {
		return new FeedOpenListener(this, item);
	}

	/**
	 * Fills one row of up to three thumbnail cells from consecutive feeds. The list must hold at
	 * least one item, because get(0) throws on an empty list. Each cell shows the thumbnail of the
	 * first entry in its feed's items array.
	 */
	public void processFallView(ArrayList<JSONObject> data, View convertView) {
		JSONObject item = data.get(0);
		// Image 1
		JSONArray items = CommonUtils.AV(item, "items");
		JSONObject _item = CommonUtils.OV(items, 0);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.home_fall_image1);
		CommonUtils.loadImage(imageView,
				CommonUtils.V(_item, "image_thumb_url"));
		imageView.setOnClickListener(new FeedOpenAltListener(this, item));

		// Image 2
		imageView = (ImageView) convertView.findViewById(R.id.home_fall_image2);
		// Missing cells are made INVISIBLE rather than GONE, so the cells that remain keep their
		// positions.
		if (data.size() > 1) {
			imageView.setVisibility(View.VISIBLE);
			final JSONObject _item2 = data.get(1);
			items = CommonUtils.AV(_item2, "items");
			// item is reused here and from now on holds an image entry, not a feed.
			item = CommonUtils.OV(items, 0);
			CommonUtils.loadImage(imageView,
					CommonUtils.V(item, "image_thumb_url"));
			imageView.setOnClickListener(new FeedOpenAltListener(this, _item2));
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}

		// Image 3
		imageView = (ImageView) convertView.findViewById(R.id.home_fall_image3);
		if (data.size() > 2) {
			imageView.setVisibility(View.VISIBLE);
			final JSONObject _item3 = data.get(2);
			items = CommonUtils.AV(_item3, "items");
			item = CommonUtils.OV(items, 0);
			CommonUtils.loadImage(imageView,
					CommonUtils.V(item, "image_thumb_url"));
			imageView.setOnClickListener(new FeedOpenAltListener(this, _item3));
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}

		// 设置图片大小
		int width = (CommonUtils.winWidth(this.context) - 20) / 3;
		imageView = (ImageView) convertView.findViewById(R.id.home_fall_image1);
		// A single LayoutParams object is shared by all three cells. The cast requires the cells
		// to sit in a LinearLayout.
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) imageView
				.getLayoutParams();
		p.width = width;
		p.height = width;
		imageView.setLayoutParams(p);
		imageView = (ImageView) convertView.findViewById(R.id.home_fall_image2);
		imageView.setLayoutParams(p);
		imageView = (ImageView) convertView.findViewById(R.id.home_fall_image3);
		imageView.setLayoutParams(p);
	}

	/**
	 * The home-list version of initFeedAvatorView. It uses different view ids and shows no
	 * location, but the gender, follow and hot logic is the same.
	 */
	public void processFeedAvatorView(JSONObject item, View convertView,
			int type) {
		JSONObject creator = CommonUtils.OV(item, "creator");

		// Avator
		FrameLayout avatorWrap = (FrameLayout) convertView
				.findViewById(R.id.feed_avator_wrap);
		ImageView avatorImageView = (ImageView) convertView
				.findViewById(R.id.feed_avator);
		String creatorAvatorUrl = CommonUtils.V(creator, "avator_url");
		imageLoader.displayImage(creatorAvatorUrl, avatorImageView,
				displayOptions, imageListener);

		// Gender
		ImageView genderImage = (ImageView) convertView
				.findViewById(R.id.feed_gender);
		String gender = CommonUtils.V(creator, "gender");
		if ("male".equals(gender)) {
			genderImage.setImageResource(R.drawable.icon_avator_male);
		} else if ("female".equals(gender)) {
			genderImage.setImageResource(R.drawable.icon_avator_female);
		} else {
			genderImage.setImageResource(R.drawable.icon_avator_unknow);
		}

		// Username
		this.creatorAvatorUrl = CommonUtils.V(creator, "avator_url");
		this.creatorNickName = CommonUtils.V(creator, "nick_name");
		this.creatorId = CommonUtils.V(creator, "id");
		TextView avatorNameView = (TextView) convertView
				.findViewById(R.id.home_feed_avator_item_avator_name);
		avatorNameView.setText(CommonUtils.V(creator, "nick_name"));

		// Level
		int level = CommonUtils.IV(creator, "level");
		TextView levelView = (TextView) convertView
				.findViewById(R.id.home_feed_avator_item_level);
		// Same 1..9 mapping as the detail header, but without the dot: level 3 shows "LV3". Any
		// other level clears the label.
		switch (level) {
		case 1:
			levelView.setText("LV1");
			break;

		case 2:
			levelView.setText("LV2");
			break;

		case 3:
			levelView.setText("LV3");
			break;

		case 4:
			levelView.setText("LV4");
			break;

		case 5:
			levelView.setText("LV5");
			break;

		case 6:
			levelView.setText("LV6");
			break;

		case 7:
			levelView.setText("LV7");
			break;

		case 8:
			levelView.setText("LV8");
			break;

		case 9:
			levelView.setText("LV9");
			break;
		default:
			levelView.setText("");
			break;
		}

		// Updated_at
		TextView updatedAt = (TextView) convertView
				.findViewById(R.id.home_feed_avator_item_updated_at);
		updatedAt.setText(CommonUtils.V(item, "formatted_published_at"));

		// OnClick
		avatorWrap.setOnClickListener(clickAvator(creator));

		// Follow
		ImageView followView = (ImageView) convertView
				.findViewById(R.id.home_feed_avator_follow);
		ImageView hotView = (ImageView) convertView
				.findViewById(R.id.home_feed_avator_hot);
		User current = User.current(context);
		if (CommonUtils.V(creator, "id").equals(current.userId)) {
			if (CommonUtils.BV(item, "is_top")) {
				hotView.setImageResource(R.drawable.ico_feed_hoted);
			} else {
				hotView.setImageResource(R.drawable.ico_feed_hot);
			}
			followView.setVisibility(View.GONE);
			hotView.setVisibility(View.VISIBLE);
			hotView.setOnClickListener(this.clickHot(item, type));
		} else {
			hotView.setVisibility(View.GONE);
			if ("UserPageActivity".equals(this.activityName)) {
				followView.setVisibility(View.GONE);
			} else {
				// Follow/UnFollow
				String creatorId = CommonUtils.V(CommonUtils
						.OV(item, "creator"), "id");
				if (User.isFollowed(creatorId)) {
					followView.setImageResource(R.drawable.ico_feed_followed);
				} else {
					followView.setImageResource(R.drawable.ico_feed_follow);
				}
				followView.setVisibility(View.VISIBLE);
				followView.setOnClickListener(this.clickFollow(followView,
						creatorId));
			}
		}
	}

	/**
	 * Fills the home-list content area: topic buttons, text with a 4-line limit, and a view-detail
	 * link.
	 */
	public void processFeedContentView(JSONObject item, View convertView) {
		LinearLayout topicsLayout = (LinearLayout) convertView
				.findViewById(R.id.home_feed_content_item_topics);
		LinearLayout contentLayout = (LinearLayout) convertView
				.findViewById(R.id.home_feed_content_item);

		// Add topics
		JSONArray topics = CommonUtils.AV(item, "topics");
		int topicsLength = topics.length();
		// An item with no topics hides the topic row entirely instead of leaving it empty.
		if (topicsLength == 0) {
			topicsLayout.setVisibility(View.GONE);
		} else {
			topicsLayout.setVisibility(View.VISIBLE);
			this.addTopicButtons(topics, topicsLayout);
		}

		// Content
		TextView contentView = (TextView) convertView
				.findViewById(R.id.home_feed_content_item_content);
		if ("FeedShowActivity".equals(this.activityName)) {
			contentView.setMaxLines(50);
		} else {
			contentView.setMaxLines(4);
		}

		// A literal "null" string and an empty string both hide the text view.
		String content = CommonUtils.V(item, "content");
		if ("null".equals(content) || content.length() == 0) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			// Plain text with no mention spans, unlike initFeedContentView; taps here go through
			// contentClickListener instead.
			contentView.setText(CommonUtils.V(item, "content"));
		}

		// View link
		TextView viewLinkView = (TextView) convertView
				.findViewById(R.id.home_feed_content_item_view_link);
		// The view link is hidden only when resourceable_type is exactly "Feed"; every other value
		// shows it.
		viewLinkView
				.setVisibility(CommonUtils.V(item, "resourceable_type")
						.equals("Feed") ? View.GONE : View.VISIBLE);

		// OnClick
		viewLinkView.setOnClickListener(this.clickViewDetail(item));
		// The text view and its layout each get their own listener instance for the same item.
		contentView.setOnClickListener(this.contentClickListener(item));
		contentLayout.setOnClickListener(this.contentClickListener(item));
	}

	/**
	 * Sizes the photo pager to the first image's aspect ratio and fills it with a new
	 * PhotoPagerAdapter.
	 */
	public void processFeedItemsView(JSONObject item, View convertView) {
		JSONArray items = CommonUtils.AV(item, "items");
		// scale
		JSONObject image = CommonUtils.OV(items, 0);
		// The ratio is read before the empty check, so it is read even for an item with no images.
		float scale = CommonUtils.FV(image, "image_ratio");
		ViewPager slider = (ViewPager) convertView
				.findViewById(R.id.home_feed_items_item_sliders);
		if (items.length() == 0) {
			slider.setVisibility(View.GONE);
			return;
		} else {
			slider.setVisibility(View.VISIBLE);
		}
		// px=显示屏宽度*(1/scale)
		int height = (int) (CommonUtils.winWidth(this.context) * (1 / scale));
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				CommonUtils.winWidth(this.context), height);
		slider.setLayoutParams(p);

		// A new pager adapter is created on every bind, so pages always match the current item.
		PagerAdapter pagerAdapter = new PhotoPagerAdapter(this, items);
		slider.setAdapter(pagerAdapter);
		slider.setOnTouchListener(new FeedPagerTouchListener(this, slider));
	}

	/**
	 * Despite its name, this fills the home-list action bar: the like button, the comment count
	 * and the share button.
	 */
	public void processFeedLikersView(final JSONObject item, View convertView,
			int type) {
		CommonUtils.AV(item, "likers");

		LinearLayout likerWrap = (LinearLayout) convertView
				.findViewById(R.id.home_feed_buttons_like_wrap);
		ImageView likeImageView = (ImageView) convertView
				.findViewById(R.id.home_feed_buttons_like_icon);
		TextView likeCountView = (TextView) convertView
				.findViewById(R.id.home_feed_buttons_like);

		// The like count is shown after a fixed label. The liked state then sets the text colour
		// and the icon.
		likeCountView.setText(String.format("赞 %s",
				CommonUtils.V(item, "likers_count")));
		if (User.isliked(CommonUtils.V(item, "id"))) {
			likeCountView.setTextColor(Color.parseColor("#FCB94B"));
			likeImageView.setImageResource(R.drawable.ico_home_liked);
		} else {
			likeCountView.setTextColor(Color.parseColor("#C1C1C3"));
			likeImageView.setImageResource(R.drawable.ico_home_like);
		}

		likerWrap.setOnClickListener(this.clickLike(convertView, item, type));

		// Comment wrap
		LinearLayout commentWrap = (LinearLayout) convertView
				.findViewById(R.id.home_feed_buttons_item_comment_wrap);
		TextView commentCountView = (TextView) convertView
				.findViewById(R.id.home_feed_buttons_comment);
		commentCountView.setText(String.format("评论 %s",
				CommonUtils.V(item, "comments_count")));

		// Share
		LinearLayout shareWrap = (LinearLayout) convertView
				.findViewById(R.id.home_feed_buttons_share_wrap);
		JSONObject shareItem = new JSONObject();
		try {
			shareItem.put("share_title",
					CommonUtils.V(item, "share_title"));
			shareItem.put("share_url", CommonUtils.V(item, "share_url"));
			shareItem.put("share_image",
					CommonUtils.V(item, "share_image"));
			shareItem.put("share_content",
					CommonUtils.V(item, "share_content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		shareWrap.setOnClickListener(new FeedShareClickListener(this, shareItem));

		commentWrap.setOnClickListener(this.clickComments(item));
	}

	public View.OnClickListener clickAvator(final JSONObject creator) {
		return new UserOpenListener(this, creator);
	}

	/**
	 * Inflates one topic button per entry, using the wrap for layout params without attaching. The
	 * inflated root must be a Button.
	 */
	private void addTopicButtons(JSONArray topics, LinearLayout wrap) {
		// removeAllViewsInLayout clears buttons from the last bind without requesting a layout
		// pass, since addView follows at once.
		wrap.removeAllViewsInLayout();
		LayoutInflater inflater = LayoutInflater.from(this.context);
		int count = topics.length();
		for (int i = 0; i < count; i++) {
			JSONObject item = CommonUtils.OV(topics, i);
			View view = inflater.inflate(R.layout.home_feed_content_topic,
					wrap, false);
			Button button = (Button) view;
			// A topic titled "run" shows as "# run"; the tag keeps the topic id.
			button.setText("# " + CommonUtils.V(item, "title"));
			button.setTag(CommonUtils.V(item, "id"));
			button.setOnClickListener(new TopicClickListener(this, item));
			wrap.addView(button);
		}
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * This reports zero rows and getView returns null, so rows are bound only through the public
	 * init and process methods.
	 */
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		return null;
	}

	public SpannableString setAtContent(String content, String id){

        SpannableString ss = new SpannableString(content);
        //正则循环"@"
        if(content.contains("@")){

            // A mention is "@" followed by one or more CJK ideographs in U+4E00..U+9FA5, word
            // characters or hyphens. Matching stops at the first other character, such as a space.
            Pattern pattern = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");

            Matcher m = pattern.matcher(ss);

            // End of the previous mention, so each feed link covers only text outside mentions.
            int start = 0;

             while (m.find()) {

                int st = m.start();
                int ed = m.end();

                //调用内部类
                UserMentionSpan usn = new UserMentionSpan(content.substring(st, ed));

                ss.setSpan(usn, st, ed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A mention at index 0 has no text before it, so no feed span is added there.
                if(st!=0){
                    FeedLinkSpan feedLinkSpan = new FeedLinkSpan(id);
                    ss.setSpan(feedLinkSpan, start, st, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //find（）查找序列中与模式匹配的下一个子序列。
                start = ed;

            }
            // Any text after the last mention also links to the feed. If content ends with a
            // mention, start equals its length and nothing is added.
            if(start < content.length()){
                FeedLinkSpan feedLinkSpan = new FeedLinkSpan(id);
                ss.setSpan(feedLinkSpan, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else{
            // Without an "@", the whole text is one feed link.
            FeedLinkSpan feedLinkSpan = new FeedLinkSpan(id);
            ss.setSpan(feedLinkSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
}

	class UserMentionSpan extends ClickableSpan implements
			View.OnClickListener {
		private String userName;
		
		public UserMentionSpan(String userName){
			super();
			this.userName = userName;
		}

		@Override
		public void onClick(View v) {
			// A viewer who is not logged in gets the login prompt, and no page opens.
			boolean isLogin = User.isLogin(context);
			if (!isLogin) {
				CommonUtils.needLoginAlert(((Activity)context));
				return ;
			}
			JSONObject userJSON = new JSONObject();
			// substring(1) drops the leading "@", so "@bob" is looked up as "bob".
			CommonUtils.put(userJSON, "userName", userName.substring(1));
			CommonUtils.redirectTo(((Activity) context), UserPageActivity.class, userJSON);
		}
		
		@Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Mentions are drawn in a fixed colour with no underline; updateDrawState runs
            // whenever the span is painted.
            ds.setColor(Color.parseColor("#33b5e5"));
            ds.setUnderlineText(false);
        }
	}
	
	/**
	 * Span covering the non-mention text. A tap opens the feed detail screen for the stored id.
	 */
	class FeedLinkSpan extends ClickableSpan implements
	View.OnClickListener {
	  private String feedId;
	
	  public FeedLinkSpan(String feedId){
	      super();
	      this.feedId = feedId;
	  }
	
	  @Override
	  public void onClick(View v) {
		  // On the detail screen a tap on the text does nothing, so the same screen is not opened
		  // on top of itself.
		  if("FeedShowActivity".equals(activityName)){
			  return;
		  }
		  Intent intent = new Intent((Activity) FeedAdapter.this.context, FeedShowActivity.class);
		  intent.putExtra("feedId", feedId);
		  // The detail screen receives the feed id and the name of the screen that opened it.
		  intent.putExtra("fromActivity", FeedAdapter.this.activityName);
		  ((Activity) FeedAdapter.this.context).startActivity(intent);
	  }
	
	  @Override
	    public void updateDrawState(TextPaint ds) {
	      super.updateDrawState(ds);
	      ds.setColor(Color.parseColor("#222222"));
	      ds.setUnderlineText(false);
	  }
	}

	public View.OnClickListener clickViewDetail(final JSONObject item) {
	    return new FeedDetailClickListener(this, item);
	}

	/**
	 * Only the item goes to the listener; convertView and type are accepted but not passed on.
	 */
	public View.OnClickListener clickLike(View convertView, final JSONObject item,
			int type) {
		return new LikeClickListener(this, item);
	}

	public void updateDataAfterDelete(int position, JSONObject responseError) {
	}

	public void updateDataAfterLike(int position, JSONObject responseSuccess, String isLike) {
	}

	public void updateDataAfterFollow(int position, boolean isFollow) {
	}

	public View.OnClickListener clickLiker(final JSONObject liker) {
		return new FeedUserClickListener(this, liker);
	}

	/**
	 * The follow listener gets the ImageView as well as the user id.
	 */
	public View.OnClickListener clickFollow(final ImageView v, final String userId) {
		return new FeedFollowClickListener(this, userId, v);
	}

	public View.OnClickListener clickComments(final JSONObject item) {
		return new CommentsClickListener(this, item);
	}

	public View.OnClickListener clickChat(JSONObject item) {
		return new FeedTodoClickListener(this);
	}

	public View.OnClickListener clickDelete(JSONObject item, int position) {
		return new FeedDeleteClickListener(this, item, position);
	}

	/**
	 * Only the item goes to the listener; position is not passed on.
	 */
	public View.OnClickListener clickHot(final JSONObject item, final int position) {
		return new FeedSetHotClickListener(this, item);
	}

	public View.OnClickListener clickShare(JSONObject data) {
		return new FeedShareClickListener(this, data);
	}
}
