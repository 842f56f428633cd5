/*
 * Backs a list view that shows one evaluation as a mix of row kinds (text, picture, product
 * archive, likers strip, comment), each JSONObject in items choosing its layout through its "kind"
 * value from 0 to 4. Callers fill items through the append and insert methods, and getView then
 * picks or reuses a holder for the row's kind and hands it to the matching bind method. Click
 * handlers start a login check and then open user, product or comment screens, or send a like
 * request whose reply replaces the likers row in place. The context is cast to Activity in many
 * handlers, and to EvaluationShowActivity for comment taps, so it must be that activity.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.EquipmentShowActivity;
import com.qualeza.dunkshoe.activity.EvaluationShowActivity;
import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.model.User;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Row data in display order; position in this list is the list-view position, and every entry
   * must carry a "kind" between 0 and 4 or getItemViewType will fail or return a type the view has
   * no holder for.
   */
  public ArrayList<JSONObject> items = new ArrayList<>();

  public EvaluationAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Builds the like button handler; the row object is captured now so that the reply can find it
   * again by identity even if rows were inserted or removed before the request finished.
   */
  private OnClickListener createLikeListener(final String id, final int position) {
    final JSONObject row = items.get(position);
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Logged-out users only get the login prompt and no request is sent.
        if (!User.isLogin(context)) {
          CommonUtils.needLoginAlert((Activity) context);
          return;
        }
        final String url = ApiPaths.evaluationLikePath(id);
        UserApiClient.httpHandler(context).postData(url, new RequestParams(), new ApiClient.ResponseCallback() {
          @Override
          public void invoke(JSONObject data) {
            String message;
            // The local liked flag is flipped from its current state, not from anything in the
            // reply, so the toast and the icon follow the cached state.
            if (User.islikedEvaluation(id)) {
              User.unlikeEvaluation(id);
              message = "赞 - 1\ufe0f";
            } else {
              User.likeEvaluation(id);
              message = "赞 ＋ 1";
            }
            CommonUtils.showCenterToast(context, message);
            JSONObject likersData = CommonUtils.OV(data, "likers_data");
            try {
              // Stamping kind 3 makes the server's likers block render as a likers row again after
              // it replaces the old one.
              likersData.put("kind", 3);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            // indexOf compares the stored object, so if the row was removed or the list cleared
            // meanwhile the result is -1 and nothing is replaced, though the list is still
            // refreshed.
            int index = items.indexOf(row);
            if (index >= 0) {
              items.set(index, likersData);
            }
            notifyDataSetChanged();
          }
        }, new ApiClient.ResponseCallback() {
          @Override
          public void invoke(JSONObject data) {
          }
        });
      }
    };
  }

  /**
   * Fills a product archive row; every star is reset to empty first because a recycled view still
   * shows the previous row's stars.
   */
  private void bindArchive(ArchiveHolder holder, int position) {
    JSONObject data = (JSONObject) getItem(position);
    CommonUtils.loadImage(holder.productImage, CommonUtils.V(data, "image"));
    holder.productTitle.setText(CommonUtils.V(data, "title"));

    holder.star1.setImageResource(R.drawable.icon_empty_star);
    holder.star2.setImageResource(R.drawable.icon_empty_star);
    holder.star3.setImageResource(R.drawable.icon_empty_star);
    holder.star4.setImageResource(R.drawable.icon_empty_star);
    holder.star5.setImageResource(R.drawable.icon_empty_star);
    String scoreString = CommonUtils.V(data, "score");
    // The score is halved and truncated to whole stars: "7.6" becomes 3.8 and then 3, lighting the
    // first three stars, while the text below still shows the raw "7.6".
    int score = (int) (Float.parseFloat(scoreString) / 2);
    // Only 0 to 5 light stars; any other result, for example from a score above 11.99, leaves all
    // five empty.
    switch (score) {
      case 0:
        break;
      case 1:
        holder.star1.setImageResource(R.drawable.icon_star);
        break;
      case 2:
        holder.star1.setImageResource(R.drawable.icon_star);
        holder.star2.setImageResource(R.drawable.icon_star);
        break;
      case 3:
        holder.star1.setImageResource(R.drawable.icon_star);
        holder.star2.setImageResource(R.drawable.icon_star);
        holder.star3.setImageResource(R.drawable.icon_star);
        break;
      case 4:
        holder.star1.setImageResource(R.drawable.icon_star);
        holder.star2.setImageResource(R.drawable.icon_star);
        holder.star3.setImageResource(R.drawable.icon_star);
        holder.star4.setImageResource(R.drawable.icon_star);
        break;
      case 5:
        holder.star1.setImageResource(R.drawable.icon_star);
        holder.star2.setImageResource(R.drawable.icon_star);
        holder.star3.setImageResource(R.drawable.icon_star);
        holder.star4.setImageResource(R.drawable.icon_star);
        holder.star5.setImageResource(R.drawable.icon_star);
        break;
    }
    holder.score.setText(scoreString + "分");
    holder.price.setText(CommonUtils.V(data, "price"));
    holder.scoreLabel.setText("作者打分");
    holder.scoreStar1.setImageResource(R.drawable.icon_score_empty_star);
    holder.scoreStar2.setImageResource(R.drawable.icon_score_empty_star);
    holder.scoreStar3.setImageResource(R.drawable.icon_score_empty_star);
    holder.scoreStar4.setImageResource(R.drawable.icon_score_empty_star);
    holder.scoreStar5.setImageResource(R.drawable.icon_score_empty_star);
    // The author's own rating uses integer division, so a my_score of 9 gives 4 filled stars and 1
    // gives none.
    int rate = CommonUtils.IV(data, "my_score") / 2;
    switch (rate) {
      case 0:
        break;
      case 1:
        holder.scoreStar1.setImageResource(R.drawable.icon_score_star);
        break;
      case 2:
        holder.scoreStar1.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar2.setImageResource(R.drawable.icon_score_star);
        break;
      case 3:
        holder.scoreStar1.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar2.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar3.setImageResource(R.drawable.icon_score_star);
        break;
      case 4:
        holder.scoreStar1.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar2.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar3.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar4.setImageResource(R.drawable.icon_score_star);
        break;
      case 5:
        holder.scoreStar1.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar2.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar3.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar4.setImageResource(R.drawable.icon_score_star);
        holder.scoreStar5.setImageResource(R.drawable.icon_score_star);
        break;
    }

    // The archive id is copied into a final local so the click handler opens the product that was
    // bound, not whatever the recycled view shows later.
    final String archiveId = CommonUtils.V(data, "archive_id");
    holder.archive.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, EquipmentShowActivity.class);
        intent.putExtra("equipmentId", archiveId);
        context.startActivity(intent);
      }
    });
  }

  /**
   * Fills a comment row from the comment JSON and its nested creator object.
   */
  private void bindComment(CommentHolder holder, int position) {
    JSONObject data = (JSONObject) getItem(position);
    JSONObject creator = CommonUtils.OV(data, "creator");
    String gender = CommonUtils.V(creator, "gender");
    // Any gender other than these two exact strings falls back to the unknown avatar badge.
    if ("male".equals(gender)) {
      holder.gender.setImageResource(R.drawable.icon_avator_male);
    } else if ("female".equals(gender)) {
      holder.gender.setImageResource(R.drawable.icon_avator_female);
    } else {
      holder.gender.setImageResource(R.drawable.icon_avator_unknow);
    }
    holder.nickname.setText(CommonUtils.V(creator, "nick_name"));
    holder.publishedAt.setText(CommonUtils.V(data, "formatted_published_at"));
    String avatar = CommonUtils.V(creator, "avator_url");
    CommonUtils.loadCircleImage(holder.avator, avatar);

    String replyUserName = CommonUtils.V(data, "reply_user_nick_name");
    // A missing reply arrives as the literal text "null" or as an empty string; either hides the
    // quoted reply block and shows the divider used for plain comments instead.
    if ("null".equals(replyUserName) || replyUserName.equals("")) {
      holder.replyWrap.setVisibility(View.GONE);
      holder.noReplyDivider.setVisibility(View.VISIBLE);
      holder.replyDivider.setVisibility(View.GONE);
    } else {
      holder.replyWrap.setVisibility(View.VISIBLE);
      holder.replyName.setText("@"+ CommonUtils.V(data, "reply_user_nick_name") + " :");
      holder.replyContent.setText(CommonUtils.V(data, "reply_content"));
      holder.noReplyDivider.setVisibility(View.GONE);
      holder.replyDivider.setVisibility(View.VISIBLE);
    }

    String content = "" + CommonUtils.V(data, "content");
    // Empty content skips span building; non-empty content gets clickable @mentions, which need
    // LinkMovementMethod to receive taps.
    if (content.length() > 0) {
      holder.content.setText(setAtContent(content));
      holder.content.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      holder.content.setText("");
    }
    // Nickname and avatar share the same handler, so both open the creator's page under the same
    // login and block checks.
    holder.nickname.setOnClickListener(clickAvator(CommonUtils.V(creator, "id")));
    holder.avator.setOnClickListener(clickAvator(CommonUtils.V(creator, "id")));

    final JSONObject user = creator;
    // What is passed to commentClick under this name is the comment's content text, not the
    // creator's nickname.
    final String nickName = content;
    // The container itself has this id, so findViewById returns the container and the whole
    // comment row becomes the tap target.
    View view = holder.container.findViewById(R.id.at_comment_bg);
    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Assumes the adapter was built with an EvaluationShowActivity; any other context throws
        // ClassCastException on tap.
        EvaluationShowActivity context = (EvaluationShowActivity) EvaluationAdapter.this.context;
        context.commentClick(user, nickName);
      }
    });
  }

  /**
   * Rebuilds the likers strip from scratch on every bind: a like button, up to five avatars, and a
   * "more" icon when there are more likers than shown.
   */
  private void bindLikers(LikersHolder holder, int position) {

    JSONObject data = (JSONObject) getItem(position);
    int count = CommonUtils.IV(data, "likers_count");
    holder.count.setText("~共有" + count + "人点赞~");
    // The container is cleared first because a recycled row would otherwise keep the previous
    // bind's images and grow each time.
    holder.likersContainer.removeAllViews();
    int size = DisplayUtils.dip2px(context, 28);
    // One layout params object, 28dp square with a 5dp left margin, is reused for every child in
    // the strip.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
    params.setMargins(DisplayUtils.dip2px(context, 5), 0, 0, 0);

    ImageView likeView = new ImageView(context);
    likeView.setLayoutParams(params);
    // The like icon reflects the locally cached liked state for this evaluation id.
    int actionImg = User.islikedEvaluation(CommonUtils.V(data, "id")) ? R.drawable.icon_evaluation_show_liked : R.drawable.icon_evaluation_show_like;
    likeView.setImageResource(actionImg);
    holder.likersContainer.addView(likeView);
    likeView.setOnClickListener(createLikeListener(CommonUtils.V(data, "id"), position));

    if (count > 0) {
      int limit = 5;
      // Caps the avatars at five: with a count of 8 the loop runs 5 times and the more icon is
      // added; with 3 it runs 3 times and no more icon appears.
      int loop = count > limit ? limit : count;
      JSONArray likers = CommonUtils.AV(data, "likers");
      for (int i = 0; i < loop; i ++) {
        // The avatar count comes from likers_count, so the likers array is expected to hold at
        // least that many entries, up to five.
        final JSONObject user = CommonUtils.OV(likers, i);
        ImageView avator = new ImageView(context);
        avator.setLayoutParams(params);
        CommonUtils.loadCircleImage(avator, CommonUtils.V(user, "avator_url"));
        holder.likersContainer.addView(avator);
        // Each avatar opens that liker's page, after the same login and blocked-user checks as
        // clickAvator.
        avator.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!User.isLogin(context)) {
              CommonUtils.needLoginAlert((Activity) context);
              return;
            }
            if (User.isBlockUser(CommonUtils.V(user, "id"))) {
              CommonUtils.customAlert(context, "抱歉，你已被拉入黑名单！", "知道了");
              return;
            }
            JSONObject param = new JSONObject();
            CommonUtils.put(param, "userId", CommonUtils.V(user, "id"));
            CommonUtils.redirectTo((Activity) context, UserPageActivity.class, param);
          }
        });
      }

      if (count > limit) {
        ImageView moreView = new ImageView(context);
        moreView.setLayoutParams(params);
        moreView.setImageResource(R.drawable.icon_evaluation_liker_more);
        holder.likersContainer.addView(moreView);
      }
    }
  }

  /**
   * Sizes the picture to the window width minus 30dp and derives the height from the
   * width-to-height ratio, for example 1050px wide at ratio 1.5 gives 700px.
   */
  private void bindPicture(PictureHolder holder, int position) {
    JSONObject data = (JSONObject) getItem(position);

    float ratioF = Float.parseFloat(CommonUtils.V(data, "image_ratio"));
    int windowWidth = CommonUtils.winWidth(context);
    int width = windowWidth - DisplayUtils.dip2px(context, 30);
    // A zero ratio gives a height of 0 instead of dividing by zero.
    int height = ratioF == 0 ? 0 : (int) (width / Float.parseFloat(CommonUtils.V(data, "image_ratio")));
    holder.image.getLayoutParams().width = width;
    holder.image.getLayoutParams().height = height;

    String image = CommonUtils.V(data, "image");
    // Images are loaded fit-center with a placeholder, no fade and no memory cache, so each bind
    // fetches from disk or network again.
    GlideImageLoader.with(context).load(image).fitCenter().placeholder(R.drawable.icon_default).dontAnimate().skipMemoryCache(true).into(holder.image);
  }

  private void bindText(TextHolder holder, int position) {
    JSONObject data = (JSONObject) getItem(position);
    holder.content.setText(CommonUtils.V(data, "content"));
  }

  /**
   * A null row is ignored; anything else is appended without checking its kind.
   */
  public void appendData(JSONObject data) {
    if (data == null) {
      return;
    }
    items.add(data);
  }

  /**
   * A null or empty array changes nothing; otherwise every element is appended in array order.
   */
  public void appendDatas(JSONArray response) {
    if (response == null || response.length() == 0) {
      return;
    }
    for (int i = 0; i < response.length(); i ++) {
	  items.add(CommonUtils.OV(response, i));
    }
  }

  public void clear() {
    items.clear();
  }

  /**
   * Returns a handler that opens the given user's page, stopping first for logged-out users and
   * for user ids that the local block list contains.
   */
  public OnClickListener clickAvator(final String userId) {
    return new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!User.isLogin(context)) {
          CommonUtils.needLoginAlert((Activity) context);
          return;
        }
        if (User.isBlockUser(userId)) {
          CommonUtils.customAlert(context, "抱歉，你已被拉入黑名单！", "知道了");
          return;
        }
        JSONObject params = new JSONObject();
        CommonUtils.put(params, "userId", userId);
        CommonUtils.redirectTo((Activity) context, UserPageActivity.class, params);
      }
    };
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
    // Ids are plain positions, so they are not stable across inserts or removals.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    JSONObject data = (JSONObject) getItem(position);
    // The row kind is read from the JSON as a string and parsed, so a missing or non-numeric kind
    // throws NumberFormatException.
    return Integer.parseInt(CommonUtils.V(data, "kind"));
  }

  @Override
  public int getViewTypeCount() {
    // Must stay in step with the kinds 0 to 4 handled in getView, since the list view keeps one
    // recycle pool per type index.
    return 5;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    ArchiveHolder archiveHolder = null;
    LikersHolder likersHolder = null;
    PictureHolder pictureHolder = null;
    TextHolder textHolder = null;
    CommentHolder commentHolder = null;

    // The list view only hands back a recycled view of the same type, so the tag cast in the else
    // branch always matches the holder built here for that kind.
    if (convertView == null) {
      // A kind outside 0 to 4 creates no view and leaves every holder null, so null is returned.
      if(type == 0) {
        convertView = inflater.inflate(R.layout.evaluation_show_text_item, null);
        textHolder = new TextHolder();
        textHolder.content = (TextView) convertView.findViewById(R.id.item_content);
        convertView.setTag(textHolder);

      } else if(type == 1) {
        convertView = inflater.inflate(R.layout.evaluation_show_picture_item, null);
        pictureHolder = new PictureHolder();
        pictureHolder.image = (ImageView) convertView.findViewById(R.id.item_picture);
        convertView.setTag(pictureHolder);

      } else if(type == 2) {
        convertView = inflater.inflate(R.layout.evaluation_show_archive_item, null);
        archiveHolder = new ArchiveHolder();
        archiveHolder.archive = (RelativeLayout) convertView.findViewById(R.id.item_archive);
        archiveHolder.productImage = (ImageView) convertView.findViewById(R.id.item_product_image);
        archiveHolder.productTitle = (TextView) convertView.findViewById(R.id.item_product_title);
        archiveHolder.star1 = (ImageView) convertView.findViewById(R.id.item_product_star_1);
        archiveHolder.star2 = (ImageView) convertView.findViewById(R.id.item_product_star_2);
        archiveHolder.star3 = (ImageView) convertView.findViewById(R.id.item_product_star_3);
        archiveHolder.star4 = (ImageView) convertView.findViewById(R.id.item_product_star_4);
        archiveHolder.star5 = (ImageView) convertView.findViewById(R.id.item_product_star_5);
        archiveHolder.score = (TextView) convertView.findViewById(R.id.item_product_score);
        archiveHolder.price = (TextView) convertView.findViewById(R.id.item_product_price);
        archiveHolder.scoreLabel = (TextView) convertView.findViewById(R.id.item_score_label);
        archiveHolder.scoreStar1 = (ImageView) convertView.findViewById(R.id.item_score_star_1);
        archiveHolder.scoreStar2 = (ImageView) convertView.findViewById(R.id.item_score_star_2);
        archiveHolder.scoreStar3 = (ImageView) convertView.findViewById(R.id.item_score_star_3);
        archiveHolder.scoreStar4 = (ImageView) convertView.findViewById(R.id.item_score_star_4);
        archiveHolder.scoreStar5 = (ImageView) convertView.findViewById(R.id.item_score_star_5);
        convertView.setTag(archiveHolder);

      } else if(type == 3) {
        convertView = inflater.inflate(R.layout.evaluation_show_likers_item, null);
        likersHolder = new LikersHolder();
        likersHolder.count = (TextView) convertView.findViewById(R.id.item_likers_count);
        likersHolder.likersContainer = (LinearLayout) convertView.findViewById(R.id.item_likers);
        convertView.setTag(likersHolder);

      } else if (type == 4) {
        convertView = inflater.inflate(R.layout.at_comment_list_item, null);
        commentHolder = new CommentHolder();
        commentHolder.container = (LinearLayout) convertView.findViewById(R.id.at_comment_bg);
        commentHolder.avator = (ImageView) convertView.findViewById(R.id.at_comment_avator);
        commentHolder.gender = (ImageView) convertView.findViewById(R.id.at_comment_gender);
        commentHolder.nickname = (TextView) convertView.findViewById(R.id.at_comment_nickname);
        commentHolder.publishedAt = (TextView) convertView.findViewById(R.id.at_comment_published_at);
        commentHolder.content = (TextView) convertView.findViewById(R.id.at_comment_content);
        commentHolder.replyWrap = (LinearLayout) convertView.findViewById(R.id.at_comment_reply_wrap);
        commentHolder.replyName = (TextView) convertView.findViewById(R.id.at_comment_reply_name);
        commentHolder.replyContent = (TextView) convertView.findViewById(R.id.at_comment_reply_content);
        commentHolder.noReplyDivider = convertView.findViewById(R.id.view_1);
        commentHolder.replyDivider = convertView.findViewById(R.id.view_2);
        convertView.setTag(commentHolder);
      }

    } else {
      if (type == 0) {
        textHolder = (TextHolder) convertView.getTag();
      } else if (type == 1) {
        pictureHolder = (PictureHolder) convertView.getTag();
      } else if (type == 2) {
        archiveHolder = (ArchiveHolder) convertView.getTag();
      } else if (type == 3) {
        likersHolder = (LikersHolder) convertView.getTag();
      } else if (type == 4) {
        commentHolder = (CommentHolder) convertView.getTag();
      }
    }

    // The type is computed a second time here but gives the same value as above for the same row.
    int itemViewType = getItemViewType(position);
    if (itemViewType == 0) {
      bindText(textHolder, position);
    } else if (itemViewType == 1) {
      bindPicture(pictureHolder, position);
    } else if (itemViewType == 2) {
      bindArchive(archiveHolder, position);
    } else if (itemViewType == 3) {
      bindLikers(likersHolder, position);
    } else if (itemViewType == 4) {
      bindComment(commentHolder, position);
    }
    return convertView;
  }

  /**
   * An index at or past the end appends instead of throwing: with 3 rows, inserting at 5 puts the
   * row at position 3.
   */
  public void insertData(JSONObject data, int i) {
    if (items.size() <= i) {
      items.add(data);
    } else {
      items.add(i, data);
    }
  }

  /**
   * Inserts a new comment just before the first existing comment row, so it becomes the newest
   * comment; when no kind 4 row exists, pos stays 0 and it goes to the very top.
   */
  public void insertFirstComment(JSONObject data) {
    int pos = 0;
    for (int i = 0; i < items.size(); i ++){
      JSONObject item = (JSONObject) getItem(i);
      int kind = CommonUtils.IV(item, "kind");
      if (kind == 4) {
        pos = i;
        break;
      }
    }
    items.add(pos, data);
  }

  /**
   * Returns null for an empty list, otherwise the last row, which callers can use to see what was
   * loaded last.
   */
  public JSONObject lastData() {
    if (items.size() == 0) {
      return null;
    }
    return items.get(items.size() - 1);
  }

  public SpannableString setAtContent(String content){
    SpannableString spanent = new SpannableString(content);
    // Text without "@" is returned as a plain spannable with no spans.
    if (content.contains("@")) {
      Pattern pattern = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-\\。\\.\\,\\，\\_\\＝\\＋\\+\\!\\$\\;\\；\\、\\{\\}\\:\\#\\?\\？]+");
      Matcher matcher = pattern.matcher(spanent );
      while (matcher.find()) {
        int start = matcher.start();
        int end = matcher.end();
        // Spans are exclusive at both ends so text typed next to a mention would not join it.
        spanent.setSpan(new MentionSpan(content.substring(start, end)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return spanent;
  }

  /**
   * A clickable mention that opens a user page looked up by nickname rather than by id.
   */
  class MentionSpan extends ClickableSpan implements OnClickListener {
    private String mentionName;
    public MentionSpan(String s) {
      mentionName = s;
    }

    @Override
    public void onClick(View view) {


      if (!User.isLogin(context)) {
        CommonUtils.needLoginAlert((Activity) context);
        return;
      }
      JSONObject params = new JSONObject();
      // substring(1) drops the leading "@", so "@Tom" is sent as "Tom"; unlike avatar clicks, no
      // block-list check is made here.
      CommonUtils.put(params, "nickName", mentionName.substring(1));
      CommonUtils.redirectTo((Activity) context, UserPageActivity.class, params);
    }

    @Override
    public void updateDrawState(TextPaint ds) {// 覆盖此方法
      super.updateDrawState(ds);
      // Mentions are drawn in a fixed color and the default link underline is turned off.
      ds.setColor(Color.parseColor("#33b5e5"));
      ds.setUnderlineText(false);
    }
  }

  static class PictureHolder {
    ImageView image;
  }

  static class LikersHolder {
    TextView count;
    LinearLayout likersContainer;
  }

  static class TextHolder {
    TextView content;
  }

  /**
   * Holds the views of one comment row; the two dividers are toggled together by bindComment
   * depending on whether a reply is quoted.
   */
  static class CommentHolder {
    LinearLayout container;
    ImageView avator;
    ImageView gender;
    TextView nickname;
    TextView publishedAt;
    TextView content;
    LinearLayout replyWrap;
    TextView replyName;
    TextView replyContent;
    View noReplyDivider;
    View replyDivider;
  }

  /**
   * Holds the product row views: star1 to star5 show the halved product score and scoreStar1 to
   * scoreStar5 show the halved author score.
   */
  static class ArchiveHolder {
    RelativeLayout archive;
    ImageView productImage;
    TextView productTitle;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    TextView score;
    TextView scoreLabel;
    TextView price;
    ImageView scoreStar1;
    ImageView scoreStar2;
    ImageView scoreStar3;
    ImageView scoreStar4;
    ImageView scoreStar5;
  }
}
