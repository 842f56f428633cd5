/*
 * Turns a flat list of JSON rows into the cards of a feed list, where one feed, evaluation or user
 * page is spread over several consecutive rows whose "cell_type" value picks one of fourteen
 * layouts. getView inflates or reuses a row view with its cached holder, then hands the holder and
 * the row's JSONObject to the matching bind method. The bind methods fill the views and attach
 * click listeners that open other activities, show the share dialog, or post likes and votes
 * through UserApiClient. On success those posts write new counts or vote results back into the
 * same row objects, so the values survive view recycling. The host activity's simple class name,
 * read once in the constructor, switches several behaviours, such as how much text shows and
 * whether a tap opens the detail page.
 */
package com.qualeza.dunkshoe.feed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.EvaluationShowActivity;
import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.activity.FeedVotersActivity;
import com.qualeza.dunkshoe.activity.NewsShowActivity;
import com.qualeza.dunkshoe.activity.TopicShowActivity;
import com.qualeza.dunkshoe.activity.UserEvaluationsActivity;
import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.activity.UserReviewsActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.ConfirmDialog;
import com.qualeza.dunkshoe.view.FeedPhotosLayout;
import com.qualeza.dunkshoe.view.FeedVoteItemLayout;
import com.qualeza.dunkshoe.view.ShareDialog2;
import com.qualeza.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdapter2 extends FeedAdapter {

	/**
	 * Rows in display order; setDatas swaps in a new list, while the append and insert methods
	 * change this one in place.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	/**
	 * Must be an Activity: the constructor and many click handlers cast it, and some casts go
	 * further to FeedShowActivity or TopicShowActivity after a name check.
	 */
	public Context context;

	private boolean loaded = false;

	// 当前 context 所属的 Activity 名称
	private String activityName = null;

	/**
	 * Together with the next two fields, overwritten by every avatar-row bind, so they hold the
	 * creator of whichever avatar row was bound last, not of any particular feed.
	 */
	private String creatorAvatorUrl;

	private String creatorNickName;

	private String creatorId;

	/**
	 * Throws ClassCastException if context is not an Activity; the simple class name taken here is
	 * the string that every later activityName comparison uses.
	 */
	public FeedAdapter2(Context context) {
		super(context);
		this.context = context;
		activityName = ((Activity) context).getClass().getSimpleName();
	}

	public void setDatas(ArrayList<JSONObject> arrayList) {
		// A null or empty list leaves the current rows untouched instead of clearing them; a
		// non-empty one replaces them with a fresh copy. Nothing here calls notifyDataSetChanged,
		// so the caller must refresh the list itself.
		if (arrayList != null && arrayList.size() != 0) {
			items = new ArrayList<JSONObject>();
			items.addAll(arrayList);
		}
	}

	/**
	 * 设置数据
	 * 
	 * @param array
	 */
	public void setDatas(JSONArray array) {
		// Same replace-only-when-non-empty rule as the list overload; the array's entries are
		// added in index order through CommonUtils.OV.
		if (array != null && array.length() != 0) {
			items = new ArrayList<JSONObject>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = CommonUtils.OV(array, i);
				items.add(jsonObject);
			}
		}
	}

	/**
	 * 追加数据
	 * 
	 * @param arrayList
	 */
	public void appendDatas(ArrayList<JSONObject> arrayList) {
		// Adds to the end of the current rows; a null or empty list is ignored.
		if (arrayList != null && arrayList.size() != 0) {
			items.addAll(arrayList);
		}
	}

	/**
	 * 追加数据
	 * 
	 * @param object
	 */
	public void appendData(JSONObject object) {
		// A null object is skipped, so no null row reaches getItemViewType.
		if (object != null) {
			items.add(object);
		}
	}

	/**
	 * 追加数据
	 * 
	 * @param array
	 */
	public void appendDatas(JSONArray array) {
		if (array != null && array.length() != 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = CommonUtils.OV(array, i);
				items.add(jsonObject);
			}
		}
	}

	/**
	 * An index at or past the end appends. Example: with 3 rows, index 3 or 5 both add the object
	 * as row 3. A negative index makes ArrayList.add throw IndexOutOfBoundsException.
	 */
	public void insertData(JSONObject object, int index) {
		if (items.size() <= index) {
			items.add(object);
		} else {
			items.add(index, object);
		}
	}

	public void clearDatas() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it changes whenever rows are inserted or removed before
		// this one.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay equal to the number of distinct values getItemViewType can return (0 to 13);
		// the list framework requires every type to be below this count.
		return 14;
	}

	@Override
	public int getItemViewType(int position) {
		// Each known cell_type maps to a fixed index that both switches in getView use. Example:
		// "evaluation_image" gives 10, which inflates the evaluation image layout. Any unknown
		// value falls back to 0, the feed avatar layout.
		String cellType = CommonUtils.V(items.get(position), "cell_type");
		if (cellType.equals("avator")) {
			return 0;
		} else if ("items".equals(cellType)) {
			return 1;
		} else if ("content".equals(cellType)) {
			return 2;
		} else if ("buttons".equals(cellType)) {
			return 3;
		} else if ("vote_items".equals(cellType)) {
			return 4;
		} else if ("vote_buttons".equals(cellType)) {
			return 5;
		} else if ("feed_comment".equals(cellType)) {
			return 6;
		} else if ("comments".equals(cellType)) {
			return 7;
		} else if ("evaluation_avator".equals(cellType)) {
			return 8;
		} else if ("evaluation_content".equals(cellType)) {
			return 9;
		} else if ("evaluation_image".equals(cellType)) {
			return 10;
		} else if ("evaluation_buttons".equals(cellType)) {
			return 11;
		} else if ("evaluation_comments".equals(cellType)) {
			return 12;
		} else if ("user_page_buttons".equals(cellType)) {
			return 13;
		} else {
			return 0;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Only the holder variable matching this row's type is ever assigned; the others stay null
		// and are never passed on, because the binding switch uses the same type.
		View view = null;
		final LayoutInflater inflater = LayoutInflater.from(context);

		FeedAvatorHolder avatorHolder = null;
		FeedButtonsHolder buttonsHolder = null;
		FeedPhotosHolder photosHolder = null;
		FeedContentHolder contentHolder = null;
		FeedVoteItemsHolder votesHolder = null;
		FeedVoteButtonsHolder voteButtonsHolder = null;
		FeedCommentHolder commentHolder = null;
		FeedCommentsHolder commentsHolder = null;

		EvaluationAvatorHolder evaluationAvatorHolder = null;
		EvaluationContentHolder evaluationContentHolder = null;
		EvaluationImageHolder evaluationImageHolder = null;
		EvaluationButtonsHolder evaluationButtonsHolder = null;
		EvaluationCommentsHolder evaluationCommentsHolder = null;

		UserPageButtonsHolder userPageButtonsHolder = null;

		int type = getItemViewType(position);
		// A null convertView means a new row view must be built and its holder stored as the tag.
		// Otherwise the framework hands back a recycled view of the same type, so the tag can be
		// cast straight to that type's holder.
		if (convertView == null) {
			switch (type) {
			case 0:
				// Inflated with no parent, so root layout params in the XML are not applied; that
				// is what the InflateParams suppression above covers.
				view = inflater.inflate(R.layout.feed_avator_item, null);
				avatorHolder = new FeedAvatorHolder();
				avatorHolder.layout = (LinearLayout) view.findViewById(R.id.layout_bg);
				avatorHolder.avatorImage = (ImageView) view.findViewById(R.id.feed_avator);
				avatorHolder.genderImage = (ImageView) view.findViewById(R.id.feed_avator_gender);
				avatorHolder.nickname = (TextView) view.findViewById(R.id.feed_avator_nickname);
				avatorHolder.level = (TextView) view.findViewById(R.id.feed_avator_level);
				avatorHolder.time = (TextView) view.findViewById(R.id.feed_avator_time);
				avatorHolder.locationIcon = (ImageView) view.findViewById(R.id.feed_avator_location_icon);
				avatorHolder.location = (TextView) view.findViewById(R.id.feed_avator_location);
				avatorHolder.followButton = (ImageView) view.findViewById(R.id.feed_avator_follow);
				avatorHolder.hotButton = (ImageView) view.findViewById(R.id.feed_avator_hot);
				view.setTag(avatorHolder);
				break;
			case 1:
				view = inflater.inflate(R.layout.feed_photos_item, null);
				photosHolder = new FeedPhotosHolder();
				photosHolder.layout = (LinearLayout) view.findViewById(R.id.layout_bg);
				photosHolder.photosLayout = (FeedPhotosLayout) view.findViewById(R.id.feed_photos_layout);
				view.setTag(photosHolder);
				break;
			case 2:
				view = inflater.inflate(R.layout.feed_content_item, null);
				contentHolder = new FeedContentHolder();
				contentHolder.topGap = view.findViewById(R.id.feed_content_gap1);
				contentHolder.bottomGap = view.findViewById(R.id.feed_content_gap2);
				contentHolder.content = (TextView) view.findViewById(R.id.feed_content);
				contentHolder.link = (TextView) view.findViewById(R.id.feed_content_link);
				contentHolder.topics = (LinearLayout) view.findViewById(R.id.feed_topics);
				view.setTag(contentHolder);
				break;
			case 3:
				view = inflater.inflate(R.layout.feed_buttons_item, null);
				buttonsHolder = new FeedButtonsHolder();
				buttonsHolder.layout = (LinearLayout) view.findViewById(R.id.layout_bg);
				buttonsHolder.likeWrap = (RelativeLayout) view.findViewById(R.id.feed_buttons_like_wrap);
				buttonsHolder.likeIcon = (ImageView) view.findViewById(R.id.feed_buttons_like_icon);
				buttonsHolder.likeCount = (TextView) view.findViewById(R.id.feed_buttons_like_count);
				buttonsHolder.commentWrap = (RelativeLayout) view.findViewById(R.id.feed_buttons_comment_wrap);
				buttonsHolder.commentCount = (TextView) view.findViewById(R.id.feed_buttons_comment_count);
				buttonsHolder.shareWrap = (RelativeLayout) view.findViewById(R.id.feed_buttons_share_wrap);
				view.setTag(buttonsHolder);
				break;
			case 4:
				view = inflater.inflate(R.layout.feed_votes_item, null);
				votesHolder = new FeedVoteItemsHolder();
				votesHolder.item1 = (FeedVoteItemLayout) view.findViewById(R.id.vote_item_1);
				votesHolder.item2 = (FeedVoteItemLayout) view.findViewById(R.id.vote_item_2);
				votesHolder.item3 = (FeedVoteItemLayout) view.findViewById(R.id.vote_item_3);
				votesHolder.item4 = (FeedVoteItemLayout) view.findViewById(R.id.vote_item_4);
				votesHolder.item5 = (FeedVoteItemLayout) view.findViewById(R.id.vote_item_5);
				view.setTag(votesHolder);
				break;
			case 5:
				view = inflater.inflate(R.layout.feed_vote_buttons_item, null);
				voteButtonsHolder = new FeedVoteButtonsHolder();
				voteButtonsHolder.voteWrap = (RelativeLayout) view.findViewById(R.id.feed_buttons_vote_wrap);
				voteButtonsHolder.voteIcon = (ImageView) view.findViewById(R.id.feed_buttons_vote_icon);
				voteButtonsHolder.voteCount = (TextView) view.findViewById(R.id.feed_buttons_vote_count);
				voteButtonsHolder.commentWrap = (RelativeLayout) view.findViewById(R.id.feed_buttons_comment_wrap);
				voteButtonsHolder.commentCount = (TextView) view.findViewById(R.id.feed_buttons_comment_count);
				voteButtonsHolder.shareWrap = (RelativeLayout) view.findViewById(R.id.feed_buttons_share_wrap);
				view.setTag(voteButtonsHolder);
				break;
			case 6:
				view = inflater.inflate(R.layout.feed_comment_item, null);
				commentHolder = new FeedCommentHolder();
				commentHolder.layout = (LinearLayout) view.findViewById(R.id.layout_bg);
				commentHolder.avatorImage = (ImageView) view.findViewById(R.id.comment_avator);
				commentHolder.genderImage = (ImageView) view.findViewById(R.id.comment_gender);
				commentHolder.nickname = (TextView) view.findViewById(R.id.comment_nickname);
				commentHolder.publishedAt = (TextView) view.findViewById(R.id.comment_published_at);
				commentHolder.content = (TextView) view.findViewById(R.id.comment_content);
				commentHolder.replyWrap = (LinearLayout) view.findViewById(R.id.comment_reply_wrap);
				commentHolder.replyName = (TextView) view.findViewById(R.id.comment_reply_name);
				commentHolder.replyContent = (TextView) view.findViewById(R.id.comment_reply_content);
				commentHolder.divider1 = view.findViewById(R.id.view_1);
				commentHolder.divider2 = view.findViewById(R.id.view_2);
				view.setTag(commentHolder);
				break;
			case 7:
				view = inflater.inflate(R.layout.feed_comments_item, null);
				commentsHolder = new FeedCommentsHolder();
				commentsHolder.commentsWrap = (LinearLayout) view.findViewById(R.id.feed_comments_wrap);
				commentsHolder.comment1 = (TextView) view.findViewById(R.id.feed_comment_1);
				commentsHolder.comment2 = (TextView) view.findViewById(R.id.feed_comment_2);
				commentsHolder.comment3 = (TextView) view.findViewById(R.id.feed_comment_3);
				commentsHolder.commentAll = (TextView) view.findViewById(R.id.feed_comment_all);
				view.setTag(commentsHolder);
				break;
			case 8:
				view = inflater.inflate(R.layout.evaluation_avator_item, null);
				evaluationAvatorHolder = new EvaluationAvatorHolder();
				evaluationAvatorHolder.avatorImage = (ImageView) view.findViewById(R.id.avator_image);
				evaluationAvatorHolder.genderImage = (ImageView) view.findViewById(R.id.avator_gender);
				evaluationAvatorHolder.nickname = (TextView) view.findViewById(R.id.avator_nickname);
				evaluationAvatorHolder.level = (TextView) view.findViewById(R.id.avator_level);
				evaluationAvatorHolder.time = (TextView) view.findViewById(R.id.avator_time);
				evaluationAvatorHolder.followButton = (ImageView) view.findViewById(R.id.avator_follow);
				view.setTag(evaluationAvatorHolder);
				break;
			case 9:
				view = inflater.inflate(R.layout.evaluation_content_item, null);
				evaluationContentHolder = new EvaluationContentHolder();
				evaluationContentHolder.title = (TextView) view.findViewById(R.id.evaluation_title);
				evaluationContentHolder.brief = (TextView) view.findViewById(R.id.evaluation_brief);
				view.setTag(evaluationContentHolder);
				break;
			case 10:
				view = inflater.inflate(R.layout.evaluation_image_item, null);
				evaluationImageHolder = new EvaluationImageHolder();
				// Half the screen width left after two dp margins. Example: a 1080 px screen where
				// 65 dp and 20 dp convert to 195 px and 60 px gives (1080 - 195 - 60) / 2 = 412.
				// The image then becomes (int) (412 * 1.875) = 772 px wide and 412 px high, a 15:8
				// ratio. This sizing runs only on inflate, and recycled image rows keep it.
				int width = (CommonUtils.winWidth(context) - CommonUtils.dip2px(context, 65)
						- CommonUtils.dip2px(context, 20)) / 2;
				evaluationImageHolder.image = (ImageView) view.findViewById(R.id.evaluation_image);
				evaluationImageHolder.image.getLayoutParams().width = (int) (width * 1.875);
				evaluationImageHolder.image.getLayoutParams().height = width;
				view.setTag(evaluationImageHolder);
				break;
			case 11:
				view = inflater.inflate(R.layout.evaluation_buttons_item, null);
				evaluationButtonsHolder = new EvaluationButtonsHolder();
				evaluationButtonsHolder.likeWrap = (RelativeLayout) view.findViewById(R.id.buttons_like_wrap);
				evaluationButtonsHolder.likeIcon = (ImageView) view.findViewById(R.id.buttons_like_icon);
				evaluationButtonsHolder.likeCount = (TextView) view.findViewById(R.id.buttons_like_count);
				evaluationButtonsHolder.commentWrap = (RelativeLayout) view.findViewById(R.id.buttons_comment_wrap);
				evaluationButtonsHolder.commentCount = (TextView) view.findViewById(R.id.buttons_comment_count);
				evaluationButtonsHolder.shareWrap = (RelativeLayout) view.findViewById(R.id.buttons_share_wrap);

				view.setTag(evaluationButtonsHolder);
				break;
			case 12:
				view = inflater.inflate(R.layout.evaluation_comments_item, null);
				evaluationCommentsHolder = new EvaluationCommentsHolder();
				evaluationCommentsHolder.commentsWrap = (LinearLayout) view.findViewById(R.id.comments_wrap);
				evaluationCommentsHolder.comment1 = (TextView) view.findViewById(R.id.comment_1);
				evaluationCommentsHolder.comment2 = (TextView) view.findViewById(R.id.comment_2);
				evaluationCommentsHolder.comment3 = (TextView) view.findViewById(R.id.comment_3);
				evaluationCommentsHolder.commentAll = (TextView) view.findViewById(R.id.comment_all);
				view.setTag(evaluationCommentsHolder);
				break;
			case 13:
				view = inflater.inflate(R.layout.user_page_buttons, null);
				userPageButtonsHolder = new UserPageButtonsHolder();
				userPageButtonsHolder.feedWrap = (RelativeLayout) view.findViewById(R.id.feed_wrap);
				userPageButtonsHolder.feedCount = (TextView) view.findViewById(R.id.feed_count);
				userPageButtonsHolder.feedLabel = (TextView) view.findViewById(R.id.feed_label);
				userPageButtonsHolder.evaluationWrap = (RelativeLayout) view.findViewById(R.id.evaluation_wrap);
				userPageButtonsHolder.evaluationCount = (TextView) view.findViewById(R.id.evaluation_count);
				userPageButtonsHolder.evaluationLabel = (TextView) view.findViewById(R.id.evaluation_label);
				userPageButtonsHolder.reviewWrap = (RelativeLayout) view.findViewById(R.id.review_wrap);
				userPageButtonsHolder.reviewCount = (TextView) view.findViewById(R.id.review_count);
				userPageButtonsHolder.reviewLabel = (TextView) view.findViewById(R.id.review_label);
				view.setTag(userPageButtonsHolder);
				break;

			default:
				break;
			}
		} else {
			switch (type) {
			case 0:
				view = convertView;
				avatorHolder = (FeedAvatorHolder) view.getTag();
				break;
			case 1:
				view = convertView;
				photosHolder = (FeedPhotosHolder) view.getTag();
				break;
			case 2:
				view = convertView;
				contentHolder = (FeedContentHolder) view.getTag();
				break;
			case 3:
				view = convertView;
				buttonsHolder = (FeedButtonsHolder) view.getTag();
				break;
			case 4:
				view = convertView;
				votesHolder = (FeedVoteItemsHolder) view.getTag();
				break;
			case 5:
				view = convertView;
				voteButtonsHolder = (FeedVoteButtonsHolder) view.getTag();
				break;
			case 6:
				view = convertView;
				commentHolder = (FeedCommentHolder) view.getTag();
				break;
			case 7:
				view = convertView;
				commentsHolder = (FeedCommentsHolder) view.getTag();
				break;
			case 8:
				view = convertView;
				evaluationAvatorHolder = (EvaluationAvatorHolder) view.getTag();
				break;
			case 9:
				view = convertView;
				evaluationContentHolder = (EvaluationContentHolder) view.getTag();
				break;
			case 10:
				view = convertView;
				evaluationImageHolder = (EvaluationImageHolder) view.getTag();
				break;
			case 11:
				view = convertView;
				evaluationButtonsHolder = (EvaluationButtonsHolder) view.getTag();
				break;
			case 12:
				view = convertView;
				evaluationCommentsHolder = (EvaluationCommentsHolder) view.getTag();
				break;
			case 13:
				view = convertView;
				userPageButtonsHolder = (UserPageButtonsHolder) view.getTag();
				break;
			default:
				// An unknown type reuses the view without a holder, and the binding switch below
				// does nothing for it.
				view = convertView;
				break;
			}

		}

		// getItem returns the row object itself, so bind methods that store values in it change
		// the list entry.
		JSONObject dataObject = (JSONObject) getItem(position);

		switch (getItemViewType(position)) {
		case 0:
			initFeedAvatorView(avatorHolder, dataObject, position);
			break;
		case 1:
			initFeedPhotosView(photosHolder, dataObject);
			break;
		case 2:
			initFeedContentView(contentHolder, dataObject);
			break;
		case 3:
			// The buttons row is bound twice: once through its holder, then through
			// initFeedLikersView, which receives the whole row view and the position.
			initFeedButtonsView(buttonsHolder, dataObject, position);
			initFeedLikersView(dataObject, view, position);
			break;
		case 4:
			initFeedVoteItemsView(votesHolder, dataObject, position);
			break;
		case 5:
			initFeedVoteButtonsView(voteButtonsHolder, dataObject, position);
			break;
		case 6:
			bindFeedCommentView(commentHolder, dataObject);
			break;
		case 7:
			initFeedCommentsView(commentsHolder, dataObject);
			break;
		case 8:
			bindEvaluationAvatorView(evaluationAvatorHolder, dataObject);
			break;
		case 9:
			bindEvaluationContentView(evaluationContentHolder, dataObject);
			break;
		case 10:
			bindEvaluationImageView(evaluationImageHolder, dataObject);
			break;
		case 11:
			bindEvaluationButtonsView(evaluationButtonsHolder, dataObject, position);
			break;
		case 12:
			bindEvaluationCommentsView(evaluationCommentsHolder, dataObject);
			break;
		case 13:
			bindUserPageButtonsView(userPageButtonsHolder, dataObject);
			break;
		default:
			break;
		}

		return view;
	}

	// 将数据解析到卡片元素
	public void initFeedPhotosView(FeedPhotosHolder holder, JSONObject feed) {
		// FeedPhotosLayout builds the photo grid from the whole feed object and the host activity
		// name; a tap anywhere on the row opens the feed unless the detail page is already
		// showing.
		final String feedId = CommonUtils.V(feed, "id");
		holder.photosLayout.initViews(feed, activityName);
		holder.layout.setOnClickListener(feedClick(feedId));
	}

	public void initFeedAvatorView(FeedAvatorHolder holder, final JSONObject feed, int position) {
		final String feedId = CommonUtils.V(feed, "id");

		JSONObject creator = CommonUtils.OV(feed, "creator");

		String avatorUrl = CommonUtils.V(creator, "avator_url");
		// Avatar image, gender icon, nickname, level and time all come from the nested creator
		// object, except the time, which is read from the feed itself.
		CommonUtils.loadCircleImage(holder.avatorImage, avatorUrl);

		String gender = CommonUtils.V(creator, "gender");
		holder.genderImage.setImageResource(genderIcon(gender));

		creatorAvatorUrl = CommonUtils.V(creator, "avator_url");
		creatorNickName = CommonUtils.V(creator, "nick_name");
		creatorId = CommonUtils.V(creator, "id");

		holder.nickname.setText(CommonUtils.V(creator, "nick_name"));

		int level = CommonUtils.IV(creator, "level");
		holder.level.setText(levelText(level));

		holder.time.setText(CommonUtils.V(feed, "formatted_published_at"));

		String location = CommonUtils.V(feed, "location");
		// The literal text "null" counts as no location, like an empty string. INVISIBLE rather
		// than GONE keeps the row height steady between rows with and without a location.
		if ("null".equals(location) || "".equals(location)) {
			holder.locationIcon.setVisibility(View.INVISIBLE);
			holder.location.setText("");
			holder.location.setVisibility(View.INVISIBLE);
		} else {
			holder.locationIcon.setVisibility(View.VISIBLE);
			holder.location.setText(location);
			holder.location.setVisibility(View.VISIBLE);
		}

		holder.avatorImage.setOnClickListener(clickAvator(CommonUtils.V(creator, "id")));

		// The current user's own feed shows the hot toggle, whose icon reflects "is_top", and
		// never the follow button. Other users' feeds hide the hot toggle and show follow, except
		// on a user page, where follow is hidden too.
		if (CommonUtils.V(creator, "id").equals(User.current(context).userId)) {

			if (CommonUtils.BV(feed, "is_top")) {
				holder.hotButton.setImageResource(R.drawable.ico_feed_hoted);
			} else {
				holder.hotButton.setImageResource(R.drawable.ico_feed_hot);
			}
			holder.followButton.setVisibility(View.GONE);
			holder.hotButton.setVisibility(View.VISIBLE);
			holder.hotButton.setOnClickListener(clickHot(feed, position));

		} else {
			holder.hotButton.setVisibility(View.GONE);

			if ("UserPageActivity".equals(activityName)) {
				holder.followButton.setVisibility(View.GONE);
			} else {
				String userId = CommonUtils.V(CommonUtils.OV(feed, "creator"), "id");
				// A followed creator shows the followed icon, which unfollows after a confirm
				holder.followButton.setVisibility(View.VISIBLE);
				holder.followButton.setImageResource(User.isFollowed(userId) ? R.drawable.ico_feed_followed : R.drawable.ico_feed_follow);
				holder.followButton.setOnClickListener(clickFollow(holder.followButton, userId));
			}
		}

		// 卡片本身被点击 跳转到详情页面
		holder.layout.setOnClickListener(feedClick(feedId));
	}

	public void initFeedContentView(FeedContentHolder holder, final JSONObject feed) {

		// Outside the detail page the text is cut to two lines with an ellipsis and the source
		// link is hidden. On the detail page up to 50 lines show, and the link appears only when
		// "resourceable_type" is not "Feed".
		if (!"FeedShowActivity".equals(activityName)) {
			// 显示两行，增加可阅读性
			holder.content.setMaxLines(2);
			holder.content.setEllipsize(TextUtils.TruncateAt.END);
			holder.link.setVisibility(View.GONE);
		} else {
			// 满额显示
			holder.content.setMaxLines(50);

			if (!"Feed".equals(CommonUtils.V(feed, "resourceable_type"))) {

				holder.link.setVisibility(View.VISIBLE);
				holder.link.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the linked source in NewsShowActivity. The share fields, the
						// source URL and id, and the comment count go along as string extras, read
						// from the feed when the link is tapped rather than when it is bound.
						Intent intent = new Intent(context, NewsShowActivity.class);
						intent.putExtra("shareTitle", CommonUtils.V(feed, "share_title"));
						intent.putExtra("shareUrl", CommonUtils.V(feed, "share_url"));
						intent.putExtra("newsUrl", CommonUtils.V(feed, "resourceable_url"));
						intent.putExtra("shareContent", CommonUtils.V(feed, "share_content"));
						intent.putExtra("shareImageUrl", CommonUtils.V(feed, "share_image"));
						intent.putExtra("newsId", CommonUtils.V(feed, "resourceable_id"));
						intent.putExtra("commentCount", CommonUtils.V(feed, "comments_count"));

						context.startActivity(intent);
					}
				});
			} else {
				holder.link.setVisibility(View.GONE);
			}

		}

		String c = CommonUtils.V(feed, "content");
		// "null" and empty content both hide the text view. Otherwise the text gets mention spans
		// and feed-link spans from setAtContent.
		if ("null".equals(c) || c.length() == 0) {
			holder.content.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(setAtContent(c, CommonUtils.V(feed, "id")));
			holder.content.setOnTouchListener(new LinkTouchListener());
			// A fully transparent highlight stops the clickable spans from flashing a coloured
			// background when tapped.
			holder.content.setHighlightColor(0x00000000);

		}

		JSONArray topics = CommonUtils.AV(feed, "topics");
		// Topic buttons are rebuilt on every bind. The bottom gap is shown and hidden along with
		// the topics row, so it only appears when there are topics.
		if (topics.length() > 0) {
			addTopicButtons(topics, holder.topics);
			holder.topics.setVisibility(View.VISIBLE);
			holder.bottomGap.setVisibility(View.VISIBLE);
		} else {
			holder.topics.setVisibility(View.GONE);
			holder.bottomGap.setVisibility(View.GONE);
		}
	}

	public void initFeedButtonsView(FeedButtonsHolder holder, final JSONObject feed, int position) {
		final String feedId = CommonUtils.V(feed, "id");

		String likers_count = CommonUtils.V(feed, "likers_count");
		// A count of "0" shows as blank rather than a zero; other values show as given.
		holder.likeCount.setText(("0".equals(likers_count)) ? "" : likers_count);
		// Liked state comes from the locally recorded likes in User, not from the row data, and
		// sets both the icon and the count colour.
		if (User.isliked(CommonUtils.V(feed, "id"))) {
			holder.likeIcon.setImageResource(R.drawable.icon_feed_liked);
			holder.likeCount.setTextColor(Color.parseColor("#00AAEA"));
		} else {
			holder.likeIcon.setImageResource(R.drawable.icon_feed_like);
			holder.likeCount.setTextColor(Color.parseColor("#929292"));
		}

		holder.likeWrap.setOnClickListener(clickFeedLike(feed, position));

		String comments_count = CommonUtils.V(feed, "comments_count");
		holder.commentCount.setText(("0".equals(comments_count)) ? "" : comments_count);
		holder.commentWrap.setOnClickListener(clickFeedComments(feedId));

		// A separate object holding only the four share fields is what the share dialog receives.
		JSONObject data = new JSONObject();
		try {
			data.put("share_title", CommonUtils.V(feed, "share_title"));
			data.put("share_url", CommonUtils.V(feed, "share_url"));
			data.put("share_image", CommonUtils.V(feed, "share_image"));
			data.put("share_content", CommonUtils.V(feed, "share_content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		holder.shareWrap.setOnClickListener(shareClick(data));

		holder.layout.setOnClickListener(feedClick(feedId));

	}

	public void initFeedVoteItemsView(final FeedVoteItemsHolder holder, JSONObject feed, final int position) {
		// Every bind first hides all five option views and resets each one's progress style to its
		// slot number. A recycled row may have shown more options than this feed has.
		holder.item1.setProgressStyle(1);
		holder.item1.setVisibility(View.GONE);
		holder.item2.setProgressStyle(2);
		holder.item2.setVisibility(View.GONE);
		holder.item3.setProgressStyle(3);
		holder.item3.setVisibility(View.GONE);
		holder.item4.setProgressStyle(4);
		holder.item4.setVisibility(View.GONE);
		holder.item5.setProgressStyle(5);
		holder.item5.setVisibility(View.GONE);

		JSONArray items = CommonUtils.AV(feed, "items");
		int l = 0;
		// At most five options are shown, since only five option views exist. Example: 7 items
		// gives l = 5, and 3 items gives l = 3, so item1 to item3 become visible.
		if (items.length() > 5) {
			l = 5;
		} else {
			l = items.length();
		}

		final String feedId = CommonUtils.V(feed, "id");
		boolean voted = false;
		// A logged-out user always sees the unvoted form, even if a vote was recorded locally.
		if (User.isLogin(context)) {
			voted = User.isVotedFeed(feedId);
		}
		if (l >= 1) {
			holder.item1.setVisibility(View.VISIBLE);
			JSONObject item1 = CommonUtils.OV(items, 0);
			if (voted) {
				holder.item1.initVoted(item1);
			} else {
				holder.item1.initUnVote(item1);
			}
			// Each option's click carries its own item id, plus the holder and position so that a
			// successful vote can redraw this row and update the stored rows.
			holder.item1.setOnClickListener(voteItemClick(holder, feedId, CommonUtils.V(item1, "id"), position));
		}

		if (l >= 2) {
			holder.item2.setVisibility(View.VISIBLE);
			JSONObject item2 = CommonUtils.OV(items, 1);
			if (voted) {
				holder.item2.initVoted(item2);
			} else {
				holder.item2.initUnVote(item2);
			}
			holder.item2.setOnClickListener(voteItemClick(holder, feedId, CommonUtils.V(item2, "id"), position));
		}

		if (l >= 3) {
			holder.item3.setVisibility(View.VISIBLE);
			JSONObject item3 = CommonUtils.OV(items, 2);
			if (voted) {
				holder.item3.initVoted(item3);
			} else {
				holder.item3.initUnVote(item3);
			}
			holder.item3.setOnClickListener(voteItemClick(holder, feedId, CommonUtils.V(item3, "id"), position));
		}

		if (l >= 4) {
			holder.item4.setVisibility(View.VISIBLE);
			JSONObject item4 = CommonUtils.OV(items, 3);
			if (voted) {
				holder.item4.initVoted(item4);
			} else {
				holder.item4.initUnVote(item4);
			}
			holder.item4.setOnClickListener(voteItemClick(holder, feedId, CommonUtils.V(item4, "id"), position));
		}

		if (l >= 5) {
			holder.item5.setVisibility(View.VISIBLE);
			JSONObject item5 = CommonUtils.OV(items, 4);
			if (voted) {
				holder.item5.initVoted(item5);
			} else {
				holder.item5.initUnVote(item5);
			}
			holder.item5.setOnClickListener(voteItemClick(holder, feedId, CommonUtils.V(item5, "id"), position));
		}

	}

	public void initFeedVoteButtonsView(FeedVoteButtonsHolder holder, final JSONObject feed, int position) {
		final String feedId = CommonUtils.V(feed, "id");

		// Unlike the like row, counts here are shown as given, including "0".
		holder.voteCount.setText(CommonUtils.V(feed, "vote_count"));
		holder.voteWrap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the vote count opens the voters list for this feed.
				Intent intent = new Intent(context, FeedVotersActivity.class);
				intent.putExtra("feedId", feedId);
				context.startActivity(intent);
			}
		});

		holder.commentCount.setText(CommonUtils.V(feed, "comments_count"));
		holder.commentWrap.setOnClickListener(clickFeedComments(feedId));

		JSONObject data = new JSONObject();
		try {
			data.put("share_title", CommonUtils.V(feed, "share_title"));
			data.put("share_url", CommonUtils.V(feed, "share_url"));
			data.put("share_image", CommonUtils.V(feed, "share_image"));
			data.put("share_content", CommonUtils.V(feed, "share_content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		holder.shareWrap.setOnClickListener(shareClick(data));

	}

	public void initFeedCommentsView(FeedCommentsHolder holder, final JSONObject feedData) {
		String feedId = CommonUtils.V(feedData, "id");
		// How many comment lines show is decided by "comments_count", not by the size of the
		// comments array. The array must hold at least min(count, 3) entries for the lines shown.
		int count = CommonUtils.IV(feedData, "comments_count");
		JSONArray array = CommonUtils.AV(feedData, "comments");

		holder.comment1.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
		holder.comment2.setVisibility((count > 1) ? View.VISIBLE : View.GONE);
		holder.comment3.setVisibility((count > 2) ? View.VISIBLE : View.GONE);
		// The view-all line appears on the same condition as the third comment, once there are
		// more than two.
		holder.commentAll.setVisibility((count > 2) ? View.VISIBLE : View.GONE);

		if (count > 0) {
			JSONObject comment = CommonUtils.OV(array, 0);
			// Names and contents are HTML-escaped before going into Html.fromHtml, so markup
			// characters in user text display literally instead of being parsed. Only the name is
			// wrapped in the grey font tag.
			String name1 = TextUtils.htmlEncode(CommonUtils.V(comment, "creator_name"));
			String content = TextUtils.htmlEncode(CommonUtils.V(comment, "content"));
			holder.comment1.setText(Html.fromHtml("<font color=#929292>" + name1 + "</font>: " + content));
		}
		if (count > 1) {
			JSONObject comment = CommonUtils.OV(array, 1);
			String name2 = TextUtils.htmlEncode(CommonUtils.V(comment, "creator_name"));
			String content = TextUtils.htmlEncode(CommonUtils.V(comment, "content"));
			holder.comment2.setText(Html.fromHtml("<font color=#929292>" + name2 + "</font>: " + content));
		}
		if (count > 2) {
			JSONObject comment = CommonUtils.OV(array, 2);
			String name3 = TextUtils.htmlEncode(CommonUtils.V(comment, "creator_name"));
			String content = TextUtils.htmlEncode(CommonUtils.V(comment, "content"));
			holder.comment3.setText(Html.fromHtml("<font color=#929292>" + name3 + "</font>: " + content));
			// Example: a count of 5 shows three comment lines and a view-all line with 5 in the
			// highlight colour.
			holder.commentAll.setText(Html
					.fromHtml("查看全部<font color=#00AAEA>" + count + "</font>条评论"));
		}

		holder.commentsWrap.setOnClickListener(feedClick(feedId));
	}

	class FeedCommentsHolder {
		LinearLayout commentsWrap;
		TextView comment1;
		TextView comment2;
		TextView comment3;
		TextView commentAll;
	}

	/**
	 * Redraws the option views in their voted state with the server's results. Only views for
	 * existing items are touched, and visibility is left as it was at bind time.
	 */
	private void initVotingItems(FeedVoteItemsHolder holder, JSONArray items) {
		int l = items.length();
		if (l >= 1) {
			JSONObject item = CommonUtils.OV(items, 0);
			holder.item1.initVoting(item);
		}
		if (l >= 2) {
			JSONObject item = CommonUtils.OV(items, 1);
			holder.item2.initVoting(item);
		}
		if (l >= 3) {
			JSONObject item = CommonUtils.OV(items, 2);
			holder.item3.initVoting(item);
		}
		if (l >= 4) {
			JSONObject item = CommonUtils.OV(items, 3);
			holder.item4.initVoting(item);
		}
		if (l >= 5) {
			JSONObject item = CommonUtils.OV(items, 4);
			holder.item5.initVoting(item);
		}
	}

	/**
	 * After a delete: the rows of the feed at position leave the list, and the feed's own detail
	 * page closes.
	 */
	@Override
	public void updateDataAfterDelete(int position, JSONObject responseError) {
		// The id is taken from the row at position. The loop then walks backwards, so removing a
		// row never shifts an index the loop has yet to visit.
		String feedId = CommonUtils.V(items.get(position), "id");
		for (int i = items.size() - 1; i >= 0; i--) {
			// Removes every row with the same id whose cell_type does not start with "evaluation".
			// Example: rows 4, 5 and 6 all carrying feed id "12" are all removed, while an
			// evaluation row that shares that id stays.
			if (feedId.equals(CommonUtils.V(items.get(i), "id")) && !CommonUtils.V(items.get(i), "cell_type").startsWith("evaluation")) {
				items.remove(i);
			}
		}
		notifyDataSetChanged();
		if ("FeedShowActivity".equals(activityName)) {
			((Activity) context).finish();
		}
	}

	public void didVotedFeed(JSONArray items, int position) {
		// An empty result changes nothing. Otherwise the total comes from the first item's
		// "total_vote_count".
		if (items.length() == 0) {
			return;
		}
		JSONObject item = CommonUtils.OV(items, 0);
		String count = CommonUtils.V(item, "total_vote_count");
		try {
			// The new items are stored on the vote-items row at position, and the total on the row
			// right after it. This relies on the vote-buttons row immediately following the
			// vote-items row; position + 1 must be a valid index, or ArrayList.get throws. No list
			// refresh happens here; the caller has already redrawn the options.
			JSONObject cont = this.items.get(position);
			cont.put("items", items);

			JSONObject vote = this.items.get(position + 1);
			vote.put("vote_count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public SpannableString setAtContent(String text, String feedId) {

		SpannableString spanableInfo = new SpannableString(text);

		// Text with no "@" at all becomes one feed link over its whole length.
		if (text.contains("@")) {

			// A mention is "@" followed by one or more CJK ideographs, word characters, or listed
			// ASCII and full-width punctuation; a space or any other character ends it.
			Pattern p = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-\\。\\.\\,\\，\\_\\＝\\＋\\+\\!\\$\\;\\；\\、\\{\\}\\:\\#\\?\\？]+");
			Matcher m = p.matcher(spanableInfo);
			int lastStart = 0;
			int lastEnd = 0;
			while (m.find()) {
				int start = m.start();
				int end = m.end();

				// The mention span keeps the matched text with its leading "@".
				spanableInfo.setSpan(new MentionSpan(text.substring(start, end)), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// The plain text between the previous mention's end and this mention's start
				// becomes a feed link. Example: "hi @Tom ok" matches 3..7, so 0..3 gets the feed
				// link, 3..7 the mention, and lastStart = 3, lastEnd = 7. A mention at index 0
				// adds no leading span and leaves lastStart at 0.
				if (start != 0) {
					spanableInfo.setSpan(new FeedLinkSpan(feedId), lastEnd, start,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					lastStart = start;
				}

				lastEnd = end;
			}

			// Adds the feed span for the text after the last mention. If the text contains "@" but
			// nothing matches, lastStart and lastEnd both stay 0, and the whole text gets the
			// span.
			if (lastEnd != lastStart || lastEnd == 0) {
				// Continuing the example: lastEnd 7 differs from lastStart 3, so 7..10 (" ok")
				// also gets the feed link. For "@Tom hi" the trailing span covers 4..7.
				spanableInfo.setSpan(new FeedLinkSpan(feedId), lastEnd, text.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		} else {
			spanableInfo.setSpan(new FeedLinkSpan(feedId), 0, text.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanableInfo;
	}

	/**
	 * Colours mentions with the same pattern, but adds no click behaviour and no span on the other
	 * text. Static, so it needs no adapter instance.
	 */
	public static SpannableString setAtContentColor(String text) {

		SpannableString spanableInfo = new SpannableString(text);

		if (text.contains("@")) {

			Pattern p = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-\\。\\.\\,\\，\\_\\＝\\＋\\+\\!\\$\\;\\；\\、\\{\\}\\:\\#\\?\\？]+");
			Matcher m = p.matcher(spanableInfo);
			while (m.find()) {
				int start = m.start();
				int end = m.end();

				// The end-inclusive flag only matters where the text is edited, for example in an
				// editable copy: characters typed right after a mention take on its colour.
				spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#00AAEA")), start,
						end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		return spanableInfo;
	}

	/**
	 * A tappable mention. Implementing OnClickListener lets the single onClick(View) serve both as
	 * the span callback and as a view listener.
	 */
	class MentionSpan extends ClickableSpan implements OnClickListener {

		private String nickName;

		public MentionSpan(String nickNameString) {
			super();
			nickName = nickNameString;
		}

		@Override
		public void onClick(View v) {
			// Logged-out users get the login prompt instead of navigation.
			if (!User.isLogin(context)) {
				CommonUtils.needLoginAlert((Activity) context);
				return;
			}
			JSONObject obj = new JSONObject();
			// substring(1) drops the leading "@", so the user page is looked up by the bare
			// nickname. Example: "@Tom" sends "Tom".
			CommonUtils.put(obj, "nickName", nickName.substring(1));
			CommonUtils.redirectTo((Activity) context, UserPageActivity.class, obj);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Keeps the paint's other settings from super, changing only the colour and removing
			// the default underline.
			ds.setColor(Color.parseColor("#33b5e5"));
			ds.setUnderlineText(false);
		}

	}

	class CommentClickSpan extends ClickableSpan implements OnClickListener {

		private JSONObject comment;

		private String commentContent;

		public CommentClickSpan(JSONObject comment, String commentContent) {
			super();
			this.comment = comment;
			this.commentContent = commentContent;
		}

		@Override
		public void onClick(View v) {
			// Only the comment detail page reacts, passing the comment's creator and content to
			// its commentClick. On any other host the tap does nothing.
			if ("FeedShowActivity".equals(activityName)) {
				((FeedShowActivity) context).commentClick(comment, commentContent);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(Color.parseColor("#222222"));
			ds.setUnderlineText(false);
		}

	}

	/**
	 * Marks ordinary feed text as tappable so it opens the feed, drawn in the normal text colour
	 * and without underline so it looks like plain text.
	 */
	class FeedLinkSpan extends ClickableSpan implements OnClickListener {

		private String feedId;

		public FeedLinkSpan(String feedId) {
			super();
			this.feedId = feedId;
		}

		@Override
		public void onClick(View v) {
			// Already on the detail page, so the tap is ignored rather than opening the same page
			// again.
			if ("FeedShowActivity".equals(activityName)) {
				return;
			}
			Intent intent = new Intent(context, FeedShowActivity.class);
			intent.putExtra("feedId", feedId);
			intent.putExtra("fromActivity", activityName);
			context.startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(Color.parseColor("#222222"));
			ds.setUnderlineText(false);
		}

	}

	private int genderIcon(String gender) {
		// Only the exact strings "male" and "female" get their icons; anything else, including
		// null or "null", gets the unknown icon.
		return ("male".equals(gender)) ? R.drawable.icon_avator_male
				: (("female".equals(gender)) ? R.drawable.icon_avator_female
						: R.drawable.icon_avator_unknow);
	}

	private String levelText(int level) {
		String text = "";
		// Levels 1 to 9 map to "LV1" to "LV9". Every other value, such as 0, a negative number or
		// 10, takes the default "LV.1".
		switch (level) {
		case 1:
			text = "LV1";
			break;
		case 2:
			text = "LV2";
			break;
		case 3:
			text = "LV3";
			break;
		case 4:
			text = "LV4";
			break;
		case 5:
			text = "LV5";
			break;
		case 6:
			text = "LV6";
			break;
		case 7:
			text = "LV7";
			break;
		case 8:
			text = "LV8";
			break;
		case 9:
			text = "LV9";
			break;
		default:
			text = "LV.1";
			break;
		}
		return text;
	}

	private void openFeed(String feedId) {
		Intent intent = new Intent(context, FeedShowActivity.class);
		intent.putExtra("feedId", feedId);
		// The host activity name goes along so the detail page knows where it was opened from.
		intent.putExtra("fromActivity", activityName);
		context.startActivity(intent);
	}

	/**
	 * 以下为所有click响应事件 ========================================================================================================================
	 */
	private OnClickListener feedClick(final String feedId) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cards tapped on the detail page itself do nothing.
				if ("FeedShowActivity".equals(activityName)) {
					return;
				}
				openFeed(feedId);
			}
		};
	}

	public OnClickListener clickAvator(final String userId) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
// 统一判断是否登入
				if (!User.isLogin(context)) {
					CommonUtils.needLoginAlert((Activity) context);
					return;
				}
// 判断是否在黑名单
				if (User.isBlockUser(userId)) {
					CommonUtils.customAlert(context, "抱歉，你已被拉入黑名单！", "知道了");
					return;
				}
				JSONObject data = new JSONObject();
				CommonUtils.put(data, "userId", userId);
				CommonUtils.redirectTo((Activity) context, UserPageActivity.class, data);
			}
		};
	}

	public OnClickListener clickFeedLike(final JSONObject feed, final int position) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!User.isLogin(context)) {
					CommonUtils.needLoginAlert((Activity) context);
					return;
				}
				// v is the like wrapper, so these lookups find the icon and count inside this
				// row's wrapper only.
				final ImageView likeIcon = (ImageView) v.findViewById(R.id.feed_buttons_like_icon);
				final TextView likeCount = (TextView) v.findViewById(R.id.feed_buttons_like_count);

				// The icon grows from 1.0 to 1.5 and back, the two stages played one after the
				// other with the default animator duration. The pulse starts before the request,
				// so it plays whether or not the post succeeds.
				AnimatorSet firstSet = new AnimatorSet();
				firstSet.playTogether(ObjectAnimator.ofFloat(likeIcon, "scaleX", 1.0f, 1.5f),
						ObjectAnimator.ofFloat(likeIcon, "scaleY", 1.0f, 1.5f));
				AnimatorSet secondSet = new AnimatorSet();
				secondSet.playTogether(ObjectAnimator.ofFloat(likeIcon, "scaleX", 1.5f, 1.0f),
						ObjectAnimator.ofFloat(likeIcon, "scaleY", 1.5f, 1.0f));
				AnimatorSet pulse = new AnimatorSet();
				pulse.playSequentially(firstSet, secondSet);
				pulse.start();

				final String feedId = CommonUtils.V(feed, "id");

				UserApiClient
						.httpHandler(context)
						.postData(ApiPaths.likeFeedPath(CommonUtils.V(feed, "id")),
								new LinkedHashMap<String, String>(), response -> {
									// On success the count shown is the one the server returned,
									// and the locally recorded like state is flipped: a feed
									// recorded as liked becomes unliked with the grey icon, and
									// the other way round. The failure callback below is empty, so
									// on failure the icon and count stay as they were.
									String likers_count = CommonUtils
											.V(response, "likers_count");
									likeCount.setText(likers_count);
									if (User.isliked(feedId)) {
										User.unLikeFeed(feedId);
										likeIcon.setImageResource(R.drawable.icon_feed_like);
										likeCount.setTextColor(Color.parseColor("#929292"));
									} else {
										User.likeFeed(feedId);
										likeIcon.setImageResource(R.drawable.icon_feed_liked);
										likeCount.setTextColor(Color.parseColor("#00AAEA"));
									}

									// Stores the new count in the row data so that rebinding after
									// scrolling shows it.
									JSONObject obj = feed;
									try {
										obj.put("likers_count", likers_count);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}, response -> {
								});
			}
		};
	}

	public OnClickListener clickFeedComments(final String feedId) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!User.isLogin(context)) {
					CommonUtils.needLoginAlert((Activity) context);
					return;
				}
				// On the detail page this asks the activity to open comment input with no target
				// comment. Elsewhere it opens the detail page with "showComment" set to the string
				// "true".
				if ("FeedShowActivity".equals(activityName)) {
					((FeedShowActivity) context).commentClick(null, null);
				} else {
					Intent intent = new Intent(context, FeedShowActivity.class);
					intent.putExtra("feedId", feedId);
					intent.putExtra("fromActivity", activityName);
					intent.putExtra("showComment", "true");
					context.startActivity(intent);
				}
			}
		};
	}

	private OnClickListener shareClick(final JSONObject data) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!User.isLogin(context)) {
					CommonUtils.needLoginAlert((Activity) context);
					return;
				}
				// The dialog must be shown before its window is adjusted: updateViewLayout only
				// works on a decor view already added to the window manager.
				Dialog dlg = new ShareDialog2(context, data);
				dlg.show();
				Window window = dlg.getWindow();
				window.setWindowAnimations(R.style.AnimBottom);
				window.getDecorView().setPadding(0, 0, 0, 0);

				WindowManager.LayoutParams wl = window.getAttributes();
				// Full screen width and content height, then anchored to the bottom-left with no
				// horizontal offset, so the sheet sits along the bottom edge. It slides in with
				// the AnimBottom style.
				wl.width = WindowManager.LayoutParams.MATCH_PARENT;
				wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
// 设置窗口的属性
				window.setAttributes(wl);
// 改变窗口显示的位置
				wl.gravity = Gravity.LEFT | Gravity.BOTTOM;
				wl.x = 0;
				((Activity) context).getWindowManager().updateViewLayout(window.getDecorView(), wl);
			}
		};
	}

	public OnClickListener voteItemClick(final FeedVoteItemsHolder holder, final String feedId,
			final String feedItemId, final int position) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!User.isLogin(context)) {
					CommonUtils.needLoginAlert((Activity) context);
					return;
				}
				// A feed already voted on cannot be voted again. The tap opens its detail page
				// with comments not expanded, or does nothing if the detail page is already
				// showing.
				if (User.isVotedFeed(feedId)) {
					if ("FeedShowActivity".equals(activityName)) {
						return;
					}
					Intent intent = new Intent(context, FeedShowActivity.class);
					intent.putExtra("feedId", feedId);
					intent.putExtra("fromActivity", activityName);
					intent.putExtra("showComment", "false");
					context.startActivity(intent);
				} else {
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					// The chosen option goes to the server as "feed_item_id".
					params.put("feed_item_id", feedItemId);
					UserApiClient.httpHandler(context).postData(ApiPaths.voteFeedPath(feedId),
							params, response -> {
								// A reply without "success" shows the server's "message" in an
								// alert; a failed request shows a generic error alert.
								if (CommonUtils.BV(response, "success")) {

									// Both the feed and the chosen option are recorded locally
									// first, so later binds draw this feed in its voted state.
									User.votedFeed(feedId);
									User.votedFeedItem(feedItemId);

									JSONArray items = CommonUtils.AV(response,
											"vote_items");
									// The returned items pass through CommonUtils.formatVoteItems
									// before being drawn, then stored through didVotedFeed so that
									// rebinding shows the same results.
									CommonUtils.formatVoteItems(items);
									initVotingItems(holder, items);

									didVotedFeed(items, position);
								} else {
									CommonUtils.customAlert(context,
											CommonUtils.V(response, "message"), "确定");
								}
							}, response -> CommonUtils.customAlert(context, "请求出现异常！", "确定"));
				}
			}
		};
	}

	private void addTopicButtons(JSONArray topics, LinearLayout wrap) {
		// Clears the buttons left by a previous bind of this recycled row before adding the new
		// set.
		wrap.removeAllViewsInLayout();
		LayoutInflater inflater = LayoutInflater.from(context);
		int l = topics.length();
		for (int i = 0; i < l; i++) {
			final JSONObject topic = CommonUtils.OV(topics, i);
			// Inflating with wrap as parent but not attaching gives the button layout params that
			// suit wrap; addView below attaches it.
			Button button = (Button) inflater.inflate(R.layout.home_feed_content_topic, wrap, false);
			// Each button shows "#" plus the title and carries the topic id as its tag, which the
			// click handler reads back.
			button.setText("#" + CommonUtils.V(topic, "title"));
			button.setTag(CommonUtils.V(topic, "id"));
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String topicId = (String) v.getTag();
					// The cast to TopicShowActivity only runs when the name check passes, because
					// && stops at the first false operand. Tapping the topic already on screen
					// does nothing.
					if ("TopicShowActivity".equals(activityName)
							&& ((TopicShowActivity) context).topicId.equals(topicId)) {
						return;
					} else {
						Intent intent = new Intent(context, TopicShowActivity.class);
						intent.putExtra("topicId", topicId);
						intent.putExtra("topicTitle", CommonUtils.V(topic, "title"));
						context.startActivity(intent);
						// When moving from one topic page to another, the current one is finished,
						// so topic pages do not stack up.
						if ("TopicShowActivity".equals(activityName)) {
							((TopicShowActivity) context).finish();
						}
					}
				}
			});
			wrap.addView(button);
		}
	}

	/**
	 * View lookups for the feed avatar row, filled once when the row is inflated and reused while
	 * the view is recycled.
	 */
	class FeedAvatorHolder {
		LinearLayout layout;
		ImageView avatorImage;
		ImageView genderImage;
		TextView nickname;
		TextView level;
		TextView time;
		ImageView locationIcon;
		TextView location;
		ImageView followButton;
		ImageView hotButton;
	}

	class FeedButtonsHolder {
		LinearLayout layout;
		RelativeLayout likeWrap;
		RelativeLayout commentWrap;
		TextView likeCount;
		ImageView likeIcon;
		TextView commentCount;
		RelativeLayout shareWrap;
	}

	class FeedVoteButtonsHolder {
		RelativeLayout voteWrap;
		RelativeLayout commentWrap;
		TextView voteCount;
		ImageView voteIcon;
		TextView commentCount;
		RelativeLayout shareWrap;
	}

	class FeedVoteItemsHolder {
		FeedVoteItemLayout item1;
		FeedVoteItemLayout item2;
		FeedVoteItemLayout item3;
		FeedVoteItemLayout item4;
		FeedVoteItemLayout item5;
	}

	class FeedPhotosHolder {
		LinearLayout layout;
		FeedPhotosLayout photosLayout;
	}

	class FeedContentHolder {
		View topGap;
		TextView content;
		TextView link;
		LinearLayout topics;
		View bottomGap;
	}

	static class FeedCommentHolder {
		LinearLayout layout;
		ImageView avatorImage;
		ImageView genderImage;
		TextView nickname;
		TextView publishedAt;
		TextView content;
		LinearLayout replyWrap;
		TextView replyName;
		TextView replyContent;
		View divider1;
		View divider2;
	}

	private void bindFeedCommentView(FeedCommentHolder holder, final JSONObject feed) {
		// This row type can only be bound when the host is FeedShowActivity; on any other host the
		// cast throws ClassCastException. The comment matching the activity's highlightCommentId
		// gets a tinted background, and all others are reset to white.
		if (CommonUtils.V(feed, "id").equals(
				((FeedShowActivity) context).highlightCommentId)) {
			holder.layout.setBackgroundColor(Color.parseColor("#F2FBFE"));
		} else {
			holder.layout.setBackgroundColor(Color.WHITE);
		}
		JSONObject creator = CommonUtils.OV(feed, "creator");
		CommonUtils.loadCircleImage(holder.avatorImage, CommonUtils.V(creator, "avator_url"));
		holder.genderImage.setImageResource(genderIcon(CommonUtils.V(creator, "gender")));
		String nickname = CommonUtils.V(creator, "nick_name");
		holder.nickname.setText(nickname);
		holder.publishedAt.setText(CommonUtils.V(feed, "formatted_published_at"));

		String c = CommonUtils.V(feed, "content");

		String name1 = CommonUtils.V(feed, "reply_user_nick_name");
		// With no reply target the quoted block is hidden and the first divider shows. With one,
		// the block shows "@name :" and the replied text, and the second divider takes the first
		// one's place.
		if ("null".equals(name1) || name1.equals("")) {
			holder.replyWrap.setVisibility(View.GONE);
			holder.divider1.setVisibility(View.VISIBLE);
			holder.divider2.setVisibility(View.GONE);
		} else {
			holder.replyWrap.setVisibility(View.VISIBLE);
			holder.replyName.setText("@" + CommonUtils.V(feed, "reply_user_nick_name")
					+ " :");
			holder.replyContent.setText(CommonUtils.V(feed, "reply_content"));
			holder.divider1.setVisibility(View.GONE);
			holder.divider2.setVisibility(View.VISIBLE);
		}

		// Non-empty content gets clickable spans. LinkMovementMethod is what routes taps on the
		// text to those spans. Empty content is set as plain text.
		if (c.length() > 0) {
			holder.content.setText(setCommentAtContent(c, CommonUtils.V(feed, "content"),
					creator));
			holder.content.setMovementMethod(LinkMovementMethod.getInstance());
			holder.content.setOnTouchListener(new LinkTouchListener());
		} else {
			holder.content.setText(c);
		}
		holder.nickname.setOnClickListener(clickAvator(CommonUtils.V(creator, "id")));
		holder.avatorImage.setOnClickListener(clickAvator(CommonUtils.V(creator, "id")));

		// Tapping the row outside the spans passes this comment's creator and content to the
		// activity's commentClick, the same call a CommentClickSpan makes.
		holder.layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((FeedShowActivity) context).commentClick(creator, CommonUtils.V(feed, "content"));
			}
		});
	}

	/**
	 * Works like setAtContent, but the text outside mentions becomes a CommentClickSpan carrying
	 * ctCommentContent and the comment's creator.
	 */
	public SpannableString setCommentAtContent(String text, String ctCommentContent,
			JSONObject creator) {

		SpannableString spanableInfo = new SpannableString(text);

		if (text.contains("@")) {

			Pattern p = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-\\。\\.\\,\\，\\_\\＝\\＋\\+\\!\\$\\;\\；\\、\\{\\}\\:\\#\\?\\？]+");
			Matcher m = p.matcher(spanableInfo);
			int lastStart = 0;
			int lastEnd = 0;
			while (m.find()) {
				int start = m.start();
				int end = m.end();

				spanableInfo.setSpan(new MentionSpan(text.substring(start, end)), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				if (start != 0) {
					spanableInfo.setSpan(new CommentClickSpan(creator, ctCommentContent), lastEnd,
							start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					lastStart = start;
				}

				lastEnd = end;
			}

			// Unlike setAtContent, there is no lastEnd == 0 case. Text that contains "@" but has
			// no matching mention, such as "a@", gets no comment span. A mention at index 0 still
			// gets its trailing span, since lastEnd then exceeds lastStart.
			if (lastEnd != lastStart) {
				spanableInfo.setSpan(new CommentClickSpan(creator, ctCommentContent), lastEnd,
						text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		} else {
			spanableInfo.setSpan(new CommentClickSpan(creator, ctCommentContent), 0, text.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanableInfo;
	}

	// Evaluation 相关内容

	private OnClickListener evaluationClick(final String evaluationId) {

		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every evaluation row opens the same detail page, keyed by the evaluation id.
				Intent intent = new Intent(context, EvaluationShowActivity.class);
				intent.putExtra("evaluationId", evaluationId);
				context.startActivity(intent);
			}
		};
	}

	static class EvaluationAvatorHolder {
		ImageView avatorImage;
		ImageView genderImage;
		TextView nickname;
		TextView level;
		TextView time;
		ImageView followButton;
	}

	private void bindEvaluationAvatorView(EvaluationAvatorHolder holder, final JSONObject evaluation) {
		// On this row the value under "id" is used as the user id, for the avatar click and for
		// the follow check alike.
		final String userId = CommonUtils.V(evaluation, "id");

		CommonUtils.loadCircleImage(holder.avatorImage, CommonUtils.V(evaluation, "avator_url"));
		holder.avatorImage.setOnClickListener(clickAvator(userId));

		holder.genderImage.setImageResource(genderIcon(CommonUtils.V(evaluation, "gender")));
		holder.nickname.setText(CommonUtils.V(evaluation, "nick_name"));
		holder.level.setText(levelText(CommonUtils.IV(evaluation, "level")));
		holder.time.setText(CommonUtils.V(evaluation, "published_at"));

		// The follow button is hidden for the current user and for users already followed.
		// Otherwise it shows the follow icon, so an evaluation row never offers an unfollow.
		if (userId.equals(User.current(context).userId) || User.isFollowed(userId)) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
			holder.followButton.setImageResource(R.drawable.ico_feed_follow);
			holder.followButton.setOnClickListener(clickFollow(holder.followButton, userId));
		}

	}

	static class EvaluationContentHolder {
		TextView title;
		TextView brief;
	}

	private void bindEvaluationContentView(EvaluationContentHolder holder, JSONObject evaluation) {
		// Evaluation rows take the evaluation id from "evaluation_id". Both the title and the
		// brief open the detail page.
		final String evaluationId = CommonUtils.V(evaluation, "evaluation_id");

		holder.title.setText(CommonUtils.V(evaluation, "title"));
		holder.title.setOnClickListener(evaluationClick(evaluationId));

		holder.brief.setText(CommonUtils.V(evaluation, "content"));
		holder.brief.setOnClickListener(evaluationClick(evaluationId));
	}

	static class EvaluationImageHolder {
		ImageView image;
	}

	private void bindEvaluationImageView(EvaluationImageHolder holder, JSONObject evaluation) {
		final String evaluationId = CommonUtils.V(evaluation, "evaluation_id");

		// The image view's size was fixed at inflate time in getView; only its source and click
		// are set here.
		CommonUtils.loadImage(holder.image, CommonUtils.V(evaluation, "image_url"));
		holder.image.setOnClickListener(evaluationClick(evaluationId));
	}

	static class EvaluationButtonsHolder {
		RelativeLayout likeWrap;
		RelativeLayout commentWrap;
		TextView likeCount;
		ImageView likeIcon;
		TextView commentCount;
		RelativeLayout shareWrap;
	}

	private void bindEvaluationButtonsView(EvaluationButtonsHolder holder, final JSONObject evaluation, final int position) {
		final String evaluationId = CommonUtils.V(evaluation, "evaluation_id");

		String likers_count = CommonUtils.V(evaluation, "likers_count");
		holder.likeCount.setText(("0".equals(likers_count)) ? "" : likers_count);
		// Liked state for evaluations is recorded apart from feed likes in User, but drawn with
		// the same icons and colours.
		if (User.islikedEvaluation(evaluationId)) {
			holder.likeIcon.setImageResource(R.drawable.icon_feed_liked);
			holder.likeCount.setTextColor(Color.parseColor("#00AAEA"));
		} else {
			holder.likeIcon.setImageResource(R.drawable.icon_feed_like);
			holder.likeCount.setTextColor(Color.parseColor("#929292"));
		}

		holder.likeWrap.setOnClickListener(clickEvaluationLike(evaluationId, position));

		String comments_count = CommonUtils.V(evaluation, "comments_count");
		holder.commentCount.setText(("0".equals(comments_count)) ? "" : comments_count);
		// The comment button opens the evaluation detail page, with no separate comment screen.
		holder.commentWrap.setOnClickListener(evaluationClick(evaluationId));

		JSONObject data = new JSONObject();
		try {
			data.put("share_title", CommonUtils.V(evaluation, "share_title"));
			data.put("share_url", CommonUtils.V(evaluation, "share_url"));
			data.put("share_image", CommonUtils.V(evaluation, "share_image"));
			data.put("share_content", CommonUtils.V(evaluation, "share_content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		holder.shareWrap.setOnClickListener(shareClick(data));
	}

	static class EvaluationCommentsHolder {
		LinearLayout commentsWrap;
		TextView comment1;
		TextView comment2;
		TextView comment3;
		TextView commentAll;
	}

	private void bindEvaluationCommentsView(EvaluationCommentsHolder holder, final JSONObject evaluation) {
		final String evaluationId = CommonUtils.V(evaluation, "evaluation_id");

		// Tapping anywhere in the comments block opens the evaluation. The line counts, escaping
		// and view-all rules below match initFeedCommentsView.
		holder.commentsWrap.setOnClickListener(evaluationClick(evaluationId));

		int count = CommonUtils.IV(evaluation, "comments_count");
		JSONArray array = CommonUtils.AV(evaluation, "comments");

		holder.comment1.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
		holder.comment2.setVisibility((count > 1) ? View.VISIBLE : View.GONE);
		holder.comment3.setVisibility((count > 2) ? View.VISIBLE : View.GONE);
		holder.commentAll.setVisibility((count > 2) ? View.VISIBLE : View.GONE);

		if (count > 0) {
			JSONObject comment = CommonUtils.OV(array, 0);
			String name1 = TextUtils.htmlEncode(CommonUtils.V(comment, "creator_name"));
			String content = TextUtils.htmlEncode(CommonUtils.V(comment, "content"));
			holder.comment1.setText(Html.fromHtml("<font color=#929292>" + name1 + "</font>: " + content));
		}
		if (count > 1) {
			JSONObject comment = CommonUtils.OV(array, 1);
			String name2 = TextUtils.htmlEncode(CommonUtils.V(comment, "creator_name"));
			String content = TextUtils.htmlEncode(CommonUtils.V(comment, "content"));
			holder.comment2.setText(Html.fromHtml("<font color=#929292>" + name2 + "</font>: " + content));
		}
		if (count > 2) {
			JSONObject comment = CommonUtils.OV(array, 2);
			String name3 = TextUtils.htmlEncode(CommonUtils.V(comment, "creator_name"));
			String content = TextUtils.htmlEncode(CommonUtils.V(comment, "content"));
			holder.comment3.setText(Html.fromHtml("<font color=#929292>" + name3 + "</font>: " + content));
			holder.commentAll.setText(Html.fromHtml("查看全部<font color=#00AAEA>" + count + "</font>条评论"));
		}
	}

	public OnClickListener clickEvaluationLike(final String evaluationId, final int position) {
		// The row is fetched when the listener is created during binding, so a later tap updates
		// that same object even if rows have moved since.
		final JSONObject row = items.get(position);
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!User.isLogin(context)) {
					CommonUtils.needLoginAlert((Activity) context);
					return;
				}
				// The ids here are the evaluation layout's own like icon and count, not the feed
				// ones.
				final ImageView likeIcon = (ImageView) v.findViewById(R.id.buttons_like_icon);
				final TextView likeCount = (TextView) v.findViewById(R.id.buttons_like_count);

				AnimatorSet firstSet = new AnimatorSet();
				firstSet.playTogether(ObjectAnimator.ofFloat(likeIcon, "scaleX", 1.0f, 1.5f),
						ObjectAnimator.ofFloat(likeIcon, "scaleY", 1.0f, 1.5f));
				AnimatorSet secondSet = new AnimatorSet();
				secondSet.playTogether(ObjectAnimator.ofFloat(likeIcon, "scaleX", 1.5f, 1.0f),
						ObjectAnimator.ofFloat(likeIcon, "scaleY", 1.5f, 1.0f));
				AnimatorSet pulse = new AnimatorSet();
				pulse.playSequentially(firstSet, secondSet);
				pulse.start();

				UserApiClient
						.httpHandler(context)
						.postData(ApiPaths.evaluationLikePath(evaluationId),
								new LinkedHashMap<String, String>(), response -> {
									// The new count is nested one level deeper than for feeds,
									// under "likers_data". As with feed likes, success flips the
									// local like state and the failure callback does nothing.
									String likers_count = CommonUtils
											.V(CommonUtils
													.OV(response, "likers_data"),
													"likers_count");
									likeCount.setText(likers_count);
									if (User.islikedEvaluation(evaluationId)) {
										User.unlikeEvaluation(evaluationId);
										likeIcon.setImageResource(R.drawable.icon_feed_like);
										likeCount.setTextColor(Color.parseColor("#929292"));
									} else {
										User.likeEvaluation(evaluationId);
										likeIcon.setImageResource(R.drawable.icon_feed_liked);
										likeCount.setTextColor(Color.parseColor("#00AAEA"));
									}

									try {
										row.put("likers_count", likers_count);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}, response -> {
								});
			}
		};
	}

	static class UserPageButtonsHolder {
		RelativeLayout feedWrap;
		TextView feedCount;
		TextView feedLabel;
		RelativeLayout evaluationWrap;
		TextView evaluationCount;
		TextView evaluationLabel;
		RelativeLayout reviewWrap;
		TextView reviewCount;
		TextView reviewLabel;
	}

	private void bindUserPageButtonsView(UserPageButtonsHolder holder, final JSONObject userPage) {
		// The three counts are shown as given, with no blanking of "0"; the label views are left
		// as the layout defines them.
		holder.feedCount.setText(CommonUtils.V(userPage, "feeds_count"));

		holder.reviewCount.setText(CommonUtils.V(userPage, "archive_comments_count"));

		holder.evaluationCount.setText(CommonUtils.V(userPage, "evaluations_count"));

		// Only the review and evaluation areas get click handlers here; both pass the row's
		// "user_id". The review page is opened through CommonUtils.redirectTo, and the evaluation
		// page through a plain Intent extra.
		holder.reviewWrap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				JSONObject params = new JSONObject();
				CommonUtils.put(params, "userId", CommonUtils.V(userPage, "user_id"));
				CommonUtils.redirectTo((Activity) context, UserReviewsActivity.class, params);
			}
		});

		// 评鉴
		holder.evaluationWrap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, UserEvaluationsActivity.class);
				intent.putExtra("userId", CommonUtils.V(userPage, "user_id"));
				context.startActivity(intent);
			}
		});
	}
}
