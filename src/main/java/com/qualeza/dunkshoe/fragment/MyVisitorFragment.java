/*
 * Shows the user's recent profile visitors as a list grouped under day headers, fetched from the
 * visitor API and paged on scroll. initData makes the first request, and loadMore asks for the
 * next page by sending the last loaded visitor's id as separated_id. Both convert each visitor's
 * timestamp into a day label and an hour:minute string. They then append rows to the shared
 * visitors list, placing a day header before the visitors of each new day and tracking the latest
 * header with lastDayIndex. VisitorAdapter renders that list with two row types, and reloadData
 * refetches only while the list is empty.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVisitorFragment extends BaseFragment {
    private CustomListView listView;
    private DefaultLayout defaultLayout;
    private VisitorAdapter adapter;
    /**
     * Rows shown by the adapter, in display order: day headers carry item_type 0 and only a time
     * label, while visitor rows carry item_type 1, the day label in time and the clock time in
     * time_minute. A header is only added for a day that some visitor carries, so the last row is
     * always a visitor.
     */
    private ArrayList<JSONObject> visitors = new ArrayList<JSONObject>();
    /**
     * Distinct day labels in the order they were first seen across all loaded pages; positions in
     * this list decide which headers are already in visitors.
     */
    private ArrayList<String> days = new ArrayList<String>();
    private TextView visitCountView;
    /**
     * Launch coordinates read in onCreateView; a value of 0 means unknown and hides the distance
     * in bindVisitor.
     */
    private Float latitude;
    private Float longitude;
    /**
     * Index in days of the day whose header was appended to visitors most recently; loadMore
     * resumes from it so that day does not get a second header.
     */
    private int lastDayIndex;

    /**
     * Requires visitors to be non-empty, since the last row (always a visitor) supplies the id
     * sent as separated_id, with prepend set to 0.
     */
    private void loadMore() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        JSONObject lastItem = visitors.get(visitors.size() - 1);
        params.put("separated_id", CommonUtils.V(lastItem, "id"));
        params.put("prepend", "0");
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myVisitorPath(), params, new ApiClient.ResponseCallback() {
            public void invoke(JSONObject apiResult) {
                JSONArray visitorArray = CommonUtils.AV(apiResult, "visitors");
                // An empty page adds no rows, but the list is still told the load is complete
                // below.
                if (visitorArray.length() > 0) {
                    ArrayList<JSONObject> moreVisitors = new ArrayList<JSONObject>();
                    for (int i = 0; i < visitorArray.length(); i++) {
                        JSONObject visitor = CommonUtils.OV(visitorArray, i);
                        // Both derived strings are computed from the raw seconds before time is
                        // overwritten with the day label below; after that the raw timestamp is no
                        // longer in the object.
                        String time = timeslashData(CommonUtils.V(visitor, "time"));
                        String timeMinute = timeMinute(CommonUtils.V(visitor,"time"));
                        if (!days.contains(time)) {
                            days.add(time);
                        }

                        try {
                            // Replacing time with the day label lets the grouping loop match
                            // visitors to days by plain string equality.
                            visitor.put("time", time);
                            visitor.put("item_type", 1);
                            visitor.put("time_minute", timeMinute);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        moreVisitors.add(visitor);
                    }

                    // The new visitors of the last header's day follow it; each later day gets a
                    // header row, followed by the new visitors whose label matches it.
                    int shownDayIndex = lastDayIndex;
                    // Example: the first page gave days [A, B] and lastDayIndex 1; a page with
                    // visitors on B and C makes days [A, B, C]; i = 1 appends only the B visitors
                    // under the existing B header, i = 2 appends a C header and then the C
                    // visitors, and lastDayIndex becomes 2.
                    for (int i = lastDayIndex; i < days.size(); i++) {
                        String day = days.get(i);
                        JSONObject dayItem = new JSONObject();
                        try {
                            dayItem.put("time", day);
                            dayItem.put("item_type", 0);
                        } catch (Exception e){}
                        if (i > shownDayIndex) {
                            visitors.add(dayItem);
                        }

                        for (JSONObject visitor : moreVisitors) {
                            if (day.equals(CommonUtils.V(visitor, "time"))) {
                                visitors.add(visitor);
                            }
                        }
                        lastDayIndex = i;
                    }

                    adapter.notifyDataSetChanged();
                }
                listView.onLoadMoreComplete();
            }

        }, new ApiClient.ResponseCallback() {
            // On a failed request no rows change; the list is only told the load is complete.
            public void invoke(JSONObject json) {
                listView.onLoadMoreComplete();
            }
        });
    }

    /**
     * Formats epoch seconds as a 24-hour HH:mm string in the device's default time zone; for
     * example "3600" is one hour past the epoch, shown as "01:00" in UTC. The value must parse as
     * an int, or Integer.parseInt throws NumberFormatException.
     */
    public static String timeMinute(String time){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(time);
        int i = Integer.parseInt(time);
        // Multiplying by the long 1000L widens the value before the product, so any int count of
        // seconds turns into milliseconds without overflow.
        String times = format.format(new Date(i * 1000L));
        return times;
    }

    /**
     * Turns epoch seconds into the year-month-day label used both as header text and as the
     * grouping key, so visitors on the same calendar day in the default time zone share one
     * header.
     */
    public static String timeslashData(String timeString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long lcc_time = Long.valueOf(timeString);
        int i = Integer.parseInt(timeString);
        String times = sdf.format(new Date(i * 1000L));
        return times;
    }

    /**
     * defaultLayout receives the list through setBindView here, before initData calls any of its
     * show or hide methods.
     */
    public void initViews(View v) {
        defaultLayout = (DefaultLayout) v.findViewById(R.id.default_layout);
        adapter = new VisitorAdapter();
        listView = (CustomListView) v.findViewById(R.id.my_visitor_list);
        listView.setAdapter(adapter);
        defaultLayout.setBindView(listView);

        visitCountView = (TextView) v.findViewById(R.id.visit_count);
    }

    public void initListeners() {
        listView.setOnLoadListener(new CustomListView.LoadMoreListener() {
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Without a network connection it only shows a toast and returns, leaving visitors empty so a
     * later reloadData tries again; otherwise it shows the loading state and requests the first
     * page with no parameters.
     */
    protected void initData() {
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(),"网络链接失败！",Toast.LENGTH_LONG).show();
            return;
        }

        defaultLayout.showLoading();
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myVisitorPath(), null, new ApiClient.ResponseCallback() {
            public void invoke(JSONObject apiResult) {
                visitCountView.setText("最近 7 天你的主页被访问 " + CommonUtils.V(apiResult, "count") + " 次");

                JSONArray visitorArray = CommonUtils.AV(apiResult, "visitors");
                ArrayList<JSONObject> moreVisitors = new ArrayList<JSONObject>();
                for (int i = 0; i < visitorArray.length(); i++) {
                    JSONObject visitor = CommonUtils.OV(visitorArray, i);
                    String time = timeslashData(CommonUtils.V(visitor, "time"));
                    String timeMinute = timeMinute(CommonUtils.V(visitor,"time"));
                    if (!days.contains(time)) {
                        days.add(time);
                    }

                    try {
                        visitor.put("time", time);
                        visitor.put("item_type", 1);
                        visitor.put("time_minute", timeMinute);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    moreVisitors.add(visitor);
                }

                // Unlike loadMore, every day here gets a header; the loop leaves lastDayIndex on
                // the final day, or unchanged when days is empty.
                for (int i = 0; i < days.size(); i++) {
                    String day = days.get(i);
                    JSONObject dayItem = new JSONObject();
                    try {
                        dayItem.put("time", day);
                        dayItem.put("item_type", 0);
                    } catch (Exception e){}
                    visitors.add(dayItem);

                    for (JSONObject visitor : moreVisitors) {
                        if (day.equals(CommonUtils.V(visitor, "time"))) {
                            visitors.add(visitor);
                        }
                    }
                    lastDayIndex = i;
                }

                adapter.notifyDataSetChanged();

                // An empty first page shows the empty state and leaves visitors empty, so
                // reloadData will request again.
                if (visitorArray.length() == 0) {
                    defaultLayout.showEmpty();
                } else {
                    defaultLayout.hideLoading();
                    adapter.notifyDataSetChanged();
                }
            }

        }, new ApiClient.ResponseCallback() {
            public void invoke(JSONObject json) {
                // On failure the error state is shown and visitors stays empty, which lets
                // reloadData retry.
                defaultLayout.showError();
            }
        });
    }

    /**
     * Refetches only while no rows are loaded, for example after an offline start or a failed
     * first request; once rows exist it does nothing, so new visitors appear only through paging.
     */
    public void reloadData() {
        if (visitors.size() == 0) {
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_visitor, container, false);
        // Reads the stored launch coordinates, defaulting each to 0 when absent, for the distance
        // shown on visitor rows.
        SharedPreferences is=getActivity().getSharedPreferences("lanuch_config", 0);
        if(is!=null){
            latitude = is.getFloat("lanuch_lat", 0f);
            longitude = is.getFloat("lanuch_lng", 0f);
        }
        // Order matters: initListeners uses listView, and initData uses defaultLayout,
        // visitCountView and adapter, all of which initViews sets.
        initViews(rootView);
        initListeners();
        initData();

        return rootView;
    }

    @Override
    public void updateData() {
        reloadData();
    }

    /**
     * Adapter over the shared visitors list; both row types come from the same list and are told
     * apart by item_type.
     */
    private class VisitorAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public VisitorAdapter() {
            inflater = LayoutInflater.from(getActivity());
        }

        public int getCount() {
            return visitors.size();
        }

        public Object getItem(int position) {
            return visitors.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * With two types, the list recycles a convertView only for rows of the same type, so the
         * tag cast in getView finds the matching holder class.
         */
        public int getViewTypeCount() {
            return 2;
        }

        public int getItemViewType(int position) {
            JSONObject item = (JSONObject) getItem(position);
            // Headers store item_type 0 and visitors 1; the check compares the string that
            // CommonUtils.V reads against "0", so any other value is drawn as a visitor.
            return "0".equals(CommonUtils.V(item, "item_type")) ? 0 : 1;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            DayViewHolder dayHolder = null;
            VisitorViewHolder visitorHolder = null;
            int type = getItemViewType(position);
            // New views get a holder of their type stored as the tag, and recycled views reuse it,
            // which skips the findViewById lookups.
            if (convertView == null) {
                if (type == 0) {
                    convertView = inflater.inflate(R.layout.fragment_visitor_list_day_item, null);
                    dayHolder = new DayViewHolder();
                    dayHolder.dayView = (TextView) convertView.findViewById(R.id.day_item);
                    convertView.setTag(dayHolder);
                } else {
                    convertView = inflater.inflate(R.layout.fragment_visitor_list_visitor_item, null);
                    visitorHolder = new VisitorViewHolder();
                    visitorHolder.avatarView = (ImageView) convertView.findViewById(R.id.user_avator);
                    visitorHolder.nameView = (TextView) convertView.findViewById(R.id.user_name);
                    visitorHolder.briefView = (TextView) convertView.findViewById(R.id.user_brief);
                    visitorHolder.genderView = (ImageView) convertView.findViewById(R.id.user_gender);
                    visitorHolder.distanceView = (TextView) convertView.findViewById(R.id.location);
                    visitorHolder.locationWrap = (LinearLayout) convertView.findViewById(R.id.location_wrap);
                    visitorHolder.statusView = (TextView) convertView.findViewById(R.id.user_status);
                    visitorHolder.timeView = (TextView) convertView.findViewById(R.id.user_time);
                    visitorHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.visitor_layout_item);
                    convertView.setTag(visitorHolder);
                }
            } else {
                if (type == 0) {
                    dayHolder = (DayViewHolder) convertView.getTag();
                } else {
                    visitorHolder = (VisitorViewHolder) convertView.getTag();
                }
            }

            JSONObject item = (JSONObject) getItem(position);
            if (type == 0) {
                bindDay(dayHolder, item, position);
            } else {
                bindVisitor(visitorHolder, item, position);
            }

            return convertView;
        }

        private void bindDay(DayViewHolder holder, JSONObject item, int position) {
            holder.dayView.setText(CommonUtils.V(item, "time"));
        }

        private void bindVisitor(VisitorViewHolder holder, JSONObject item, int position) {
            CommonUtils.loadCircleImage(holder.avatarView, CommonUtils.V(item, "avator_url"));
            holder.nameView.setText(CommonUtils.V(item, "nick_name"));
            holder.briefView.setText(CommonUtils.V(item, "brief"));
            if ("male".equals(CommonUtils.V(item, "gender"))) {
                holder.genderView.setImageResource(R.drawable.icon_avator_male);
            } else if ("female".equals(CommonUtils.V(item, "gender"))) {
                holder.genderView.setImageResource(R.drawable.icon_avator_female);
            } else {
                holder.genderView.setImageResource(R.drawable.icon_avator_unknow);
            }
            holder.statusView.setText(CommonUtils.V(item, "feeds_count") + " 动态 · " + CommonUtils.V(item, "evaluations_count") + " 评测");
            holder.timeView.setText(CommonUtils.V(item, "time_minute") + " 看过您");

            JSONObject location = CommonUtils.OV(item, "location");
            float visitorLatitude = CommonUtils.FV(location, "lat");
            float visitorLongitude = CommonUtils.FV(location, "lng");
            // Distance shows only when both the stored launch point and the visitor's location are
            // non-zero; otherwise the wrap is INVISIBLE, so it keeps its space in the row.
            if (latitude != 0 && longitude != 0 && visitorLatitude != 0 && visitorLongitude != 0) {
                holder.locationWrap.setVisibility(View.VISIBLE);
                double distance = CommonUtils.computeDistance((float)latitude, (float)longitude, visitorLatitude, visitorLongitude);
                // Both floors truncate to two decimals, the second after dividing by 1000:
                // 12345.678 becomes 12345.67, then 12.34567, then 12.34, shown as "12.34km".
                distance = Math.floor(distance * 100)/100;
                distance = Math.floor(distance / 1000 * 100) / 100;
                String dis = distance + "km";
                holder.distanceView.setText(dis);
            } else {
                holder.locationWrap.setVisibility(View.INVISIBLE);
            }

            // Listeners are set on every bind because a recycled view would otherwise keep the
            // listener of the row it showed before.
            holder.avatarView.setOnClickListener(avatarClickListener(item));
            holder.itemLayout.setOnClickListener(itemClickListener(item));
        }

        /**
         * A blocked visitor gets an alert and no navigation; any other visitor opens
         * UserPageActivity with userId set to visitor_id. avatarClickListener gives the avatar the
         * same behaviour.
         */
        private View.OnClickListener itemClickListener(final JSONObject item) {
            return new View.OnClickListener() {
                public void onClick(View v) {
                    if (User.isBlockUser(CommonUtils.V(item, "visitor_id"))) {
                        CommonUtils.customAlert(getActivity(), "抱歉，你已被拉入黑名单！", "知道了");
                        return;
                    }

                    JSONObject urlData = new JSONObject();
                    CommonUtils.put(urlData, "userId", CommonUtils.V(item, "visitor_id"));

                    CommonUtils.redirectTo(getActivity(), UserPageActivity.class, urlData);
                }
            };
        }

        private View.OnClickListener avatarClickListener(final JSONObject item) {
            return new View.OnClickListener() {
                public void onClick(View v) {
                    if (User.isBlockUser(CommonUtils.V(item, "visitor_id"))) {
                        CommonUtils.customAlert(getActivity(), "抱歉，你已被拉入黑名单！", "知道了");
                        return;
                    }

                    JSONObject urlData = new JSONObject();
                    CommonUtils.put(urlData, "userId", CommonUtils.V(item, "visitor_id"));

                    CommonUtils.redirectTo(getActivity(), UserPageActivity.class, urlData);
                }
            };
        }
    }

    /**
     * Holders cache the looked-up child views and are stored as each row view's tag.
     */
    static class DayViewHolder {
        TextView dayView;
    }

    static class VisitorViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView briefView;
        ImageView genderView;
        TextView distanceView;
        LinearLayout locationWrap;
        TextView statusView;
        TextView timeView;
        LinearLayout itemLayout;
    }
}
