/*
 * Loads visitor records from the visit-user endpoint and shows them in a list grouped under day
 * headers. initData fetches the first page, and loadMore, run by the list's load callback, fetches
 * later pages keyed by the last row's id. Both turn each user's epoch-seconds time into a day
 * label and an HH:mm label, then append header and visitor rows to the shared visitors list, while
 * dates records which day labels exist. VisitorAdapter renders that flat list with two view types
 * and binds each visitor's distance from the coordinates stored in preferences, plus click
 * handlers that open a user page. onCreateView must set up views before listeners and data,
 * because both use the list view, adapter and default layout.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Context;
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

public class VisitorListFragment extends BaseFragment {
    private DefaultLayout defaultLayout;
    private CustomListView listView;
    private VisitorAdapter adapter;
    /**
     * Coordinates read from preferences in onCreateView, defaulting to 0; a 0 in either one hides
     * the distance on every visitor row.
     */
    private Float latitude;
    private Float longitude;

    /**
     * Flat row list the adapter shows: day headers (item_type 0), each followed by visitor rows
     * (item_type 1). Both loads only append to it.
     */
    private ArrayList<JSONObject> visitors = new ArrayList<JSONObject>();
    /**
     * Distinct day labels in first-seen order, kept across pages so loadMore can tell which days
     * already have a header.
     */
    private ArrayList<String> dates = new ArrayList<String>();

    public VisitorListFragment() {
        super();
    }

    /**
     * Requests the page after the last loaded row by sending that row's id as separated_id with
     * prepend set to 0; it needs visitors to be non-empty, since it reads the last element.
     */
    private void loadMore() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        JSONObject visitor = visitors.get(visitors.size() - 1);
        params.put("separated_id", CommonUtils.optString(visitor, "id"));
        params.put("prepend", "0");

        UserApiClient.httpHandler(getActivity())
                .getData(ApiPaths.visitUserPath(), params, response -> {
                    JSONArray usersJSON = CommonUtils.optJSONArray(response, "users");
                    // An empty page adds nothing, but onLoadMoreComplete still runs below so the
                    // list leaves its loading-more state.
                    if (usersJSON.length() > 0) {
                        // Days at index oldCount or later were first seen on this page and get a
                        // header. Worked example: dates [A, B] and a page with users on B, B, C
                        // gives dates [A, B, C], no header for A or B, the two B users appended
                        // right after the existing rows, then a C header and the C user.
                        int oldCount = dates.size();
                        ArrayList<JSONObject> visitors2 = new ArrayList<JSONObject>();
                        for (int i = 0; i < usersJSON.length(); i++) {
                            JSONObject user = CommonUtils.optJSONObject(usersJSON, i);
                            // Both labels are computed from the raw epoch-seconds value before
                            // "time" is overwritten with the day label, which the grouping loop
                            // then matches on.
                            String timeStr = timeslashData(CommonUtils.optString(user, "time"));
                            String timeMinuteStr = timeMinute(CommonUtils.optString(user, "time"));
                            if (!dates.contains(timeStr)) {
                                dates.add(timeStr);
                            }
                            try {
                                user.put("time", timeStr);
                                user.put("item_type", 1);
                                user.put("time_minute", timeMinuteStr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            visitors2.add(user);
                        }

                        // For each date collected so far, appends a header if the date first
                        // appeared on this page, and then this page's users whose "time" equals
                        // that date.
                        for (int i = 0; i < dates.size(); i++) {
                            String date = dates.get(i);
                            JSONObject dayObject = new JSONObject();
                            try {
                                dayObject.put("time", date);
                                dayObject.put("item_type", 0);
                            } catch (Exception e) {
                            }
                            if (i >= oldCount)
                                visitors.add(dayObject);
                            for (JSONObject visitor2 : visitors2) {
                                if (date.equals(CommonUtils.optString(visitor2, "time")))
                                    visitors.add(visitor2);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Runs for both empty and non-empty pages, and the error callback does the
                    // same.
                    listView.onLoadMoreComplete();
                }, error -> listView.onLoadMoreComplete());
    }

    /**
     * Formats epoch seconds as hour:minute in the default time zone. The value goes through
     * Integer.parseInt, so a non-integer or out-of-int-range string throws NumberFormatException.
     * Example: "90" becomes 90000 ms, shown as "00:01" in a UTC zone.
     */
    public static String timeMinute(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Long l = Long.valueOf(time) * 1000l;
        String d = format.format(new Date(Integer.parseInt(time) * 1000L));
        return d;
    }

    /**
     * Formats epoch seconds as a year-month-day label, parsed as in timeMinute; every visit on one
     * calendar day yields the same string, and that string is what groups rows under one header.
     */
    public static String timeslashData(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Long l = Long.valueOf(time) * 1000l;
        String d = format.format(new Date(Integer.parseInt(time) * 1000L));
        return d;
    }

    protected void initData() {
        // Without a network connection it only shows a toast and returns, before showLoading is
        // called.
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }
        defaultLayout.showLoading();
        UserApiClient.httpHandler(getActivity())
                .getData(ApiPaths.visitUserPath(), null, response -> {
                    JSONArray usersJSON = CommonUtils.optJSONArray(response, "users");
                    ArrayList<JSONObject> visitors2 = new ArrayList<JSONObject>();
                    for (int i = 0; i < usersJSON.length(); i++) {
                        JSONObject user = CommonUtils.optJSONObject(usersJSON, i);
                        String timeStr = timeslashData(CommonUtils.optString(user, "time"));
                        String timeMinute = timeMinute(CommonUtils.optString(user, "time"));
                        if (!dates.contains(timeStr)) {
                            dates.add(timeStr);
                        }
                        try {
                            user.put("time", timeStr);
                            user.put("item_type", 1);
                            user.put("time_minute", timeMinute);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        visitors2.add(user);
                    }
                    // Here every date gets a header, unlike loadMore, which skips days that
                    // existed before its page.
                    for (int i = 0; i < dates.size(); i++) {
                        String date = dates.get(i);
                        JSONObject dayObject = new JSONObject();
                        try {
                            dayObject.put("time", date);
                            dayObject.put("item_type", 0);
                        } catch (Exception e) {
                        }
                        visitors.add(dayObject);
                        for (JSONObject visitor2 : visitors2) {
                            if (date.equals(CommonUtils.optString(visitor2, "time")))
                                visitors.add(visitor2);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // An empty first page switches the layout to its empty state; otherwise
                    // loading is hidden so the list shows.
                    if (usersJSON.length() == 0) {
                        defaultLayout.showEmpty();
                    } else {
                        defaultLayout.hideLoading();
                        adapter.notifyDataSetChanged();
                    }
                }, error -> {
                    // Only the first load shows an error; loadMore just ends its loading-more state.
                    defaultLayout.showError();
                });
    }

    /**
     * The list's load callback fetches the next page, and loadMore ends that loading state itself
     * on success or error.
     */
    public void initListeners() {
        listView.setOnLoadListener(() -> {
            loadMore();
        });
    }

    /**
     * Creates the adapter and attaches it before initData runs, because the load callbacks call
     * notifyDataSetChanged on it.
     */
    public void initViews(View view) {
        defaultLayout = (DefaultLayout) view.findViewById(R.id.default_layout);
        adapter = new VisitorAdapter();
        listView = (CustomListView) view.findViewById(R.id.my_visitor_list);
        listView.setAdapter(adapter);
        defaultLayout.setBindView(listView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        view = inflater.inflate(R.layout.fragment_visit_user, container, false);

        // Stored coordinates default to 0 when absent, and a 0 later hides the distance.
        SharedPreferences prefs = getActivity().getSharedPreferences("lanuch_config", Context.MODE_PRIVATE);
        if (prefs != null) {
            latitude = prefs.getFloat("lanuch_lat", 0);
            longitude = prefs.getFloat("lanuch_lng", 0);
        }

        // Order matters: initListeners and initData use listView, adapter and defaultLayout, which
        // initViews assigns.
        initViews(view);
        initListeners();
        initData();

        return view;
    }

    /**
     * Reads the shared visitors list directly in getCount and getItem, so any change to that list
     * needs notifyDataSetChanged, as both loads do.
     */
    private class VisitorAdapter extends BaseAdapter {
        LayoutInflater inflater;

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

        @Override
        public int getViewTypeCount() {
            // Two types, headers and visitor rows, so ListView only recycles a view into a row of
            // the same type, which keeps the tag casts in getView valid.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // item_type is read as a string: a header's 0 gives type 0, and any other value,
            // including a missing one, gives visitor type 1.
            JSONObject item = (JSONObject) getItem(position);
            String str = "0";
            if (str.equals(CommonUtils.optString(item, "item_type"))) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            DayHolder dayHolder = null;
            VisitorHolder visitorHolder = null;
            // A fresh view is inflated with its matching holder stored in the tag; a recycled one
            // reuses the tag, which per-type recycling makes the right holder class.
            if (convertView == null) {
                if (type == 0) {
                    convertView = inflater.inflate(R.layout.fragment_visitor_list_day_item, null);
                    dayHolder = new DayHolder();

                    dayHolder.dayView = (TextView) convertView.findViewById(R.id.day_item);

                    convertView.setTag(dayHolder);
                } else {
                    convertView = inflater.inflate(R.layout.fragment_visitor_list_visitor_item, null);
                    visitorHolder = new VisitorHolder();

                    visitorHolder.avatarView = (ImageView) convertView.findViewById(R.id.user_avator);
                    visitorHolder.nameView = (TextView) convertView.findViewById(R.id.user_name);
                    visitorHolder.briefView = (TextView) convertView.findViewById(R.id.user_brief);
                    visitorHolder.genderView = (ImageView) convertView.findViewById(R.id.user_gender);
                    visitorHolder.locationView = (TextView) convertView.findViewById(R.id.location);
                    visitorHolder.locationWrap = (LinearLayout) convertView.findViewById(R.id.location_wrap);
                    visitorHolder.statusView = (TextView) convertView.findViewById(R.id.user_status);
                    visitorHolder.timeView = (TextView) convertView.findViewById(R.id.user_time);
                    visitorHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.visitor_layout_item);
                    convertView.setTag(visitorHolder);
                }
            } else {
                if (type == 0)
                    dayHolder = (DayHolder) convertView.getTag();
                else
                    visitorHolder = (VisitorHolder) convertView.getTag();
            }
            JSONObject item = (JSONObject) getItem(position);
            if (type == 0) {
                bindDayHolder(dayHolder, item, position);
            } else {
                bindVisitorHolder(visitorHolder, item, position);
            }
            return convertView;
        }

        private void bindDayHolder(DayHolder holder, JSONObject visitor, int position) {
            holder.dayView.setText(CommonUtils.optString(visitor, "time"));
        }

        /**
         * Rebinds every field, including visibility and click listeners, because the view may be
         * recycled from another visitor.
         */
        private void bindVisitorHolder(VisitorHolder holder, JSONObject visitor, int position) {
            CommonUtils.loadCircleImage(holder.avatarView, CommonUtils.optString(visitor, "avator_url"));
            holder.nameView.setText(CommonUtils.optString(visitor, "nick_name"));
            holder.briefView.setText(CommonUtils.optString(visitor, "brief"));
            // Gender "male" and "female" choose their icons; any other value, including a missing
            // one, shows the unknown icon.
            if ("male".equals(CommonUtils.optString(visitor, "gender"))) {
                holder.genderView.setImageResource(R.drawable.icon_avator_male);
            } else if ("female".equals(CommonUtils.optString(visitor, "gender"))) {
                holder.genderView.setImageResource(R.drawable.icon_avator_female);
            } else {
                holder.genderView.setImageResource(R.drawable.icon_avator_unknow);
            }

            holder.statusView.setText(CommonUtils.optString(visitor, "feeds_count") + " 动态 · " + CommonUtils.optString(visitor, "evaluations_count") + " 评测");
            holder.timeView.setText(CommonUtils.optString(visitor, "time_minute") + " 看过您");

            JSONObject location = CommonUtils.optJSONObject(visitor, "location");
            float lat = CommonUtils.optFloat(location, "lat");
            float lng = CommonUtils.optFloat(location, "lng");

            // Distance shows only when all four coordinates are non-zero; otherwise the wrap is
            // made INVISIBLE, which keeps its space in the row.
            if (!(latitude == 0 || longitude == 0 || lat == 0 || lng == 0)) {
                holder.locationWrap.setVisibility(View.VISIBLE);
                double distance = CommonUtils.computeDistance(latitude, longitude, lat, lng);
                // Both steps truncate rather than round and treat computeDistance's result as
                // meters: 12345.678 becomes 12345.67, then 12.34567 km, then 12.34, shown as
                // "12.34km".
                distance = Math.floor(distance * 100) / 100;
                distance = Math.floor(distance / 1000 * 100) / 100;
                String distanceStr = distance + "km";
                holder.locationView.setText(distanceStr);
            } else {
                holder.locationWrap.setVisibility(View.INVISIBLE);
            }
            // Avatar and row get separate listeners that behave the same, built around this
            // visitor so a recycled view opens the right user.
            holder.avatarView.setOnClickListener(createAvatarClickListener(visitor));
            holder.itemLayout.setOnClickListener(createUserClickListener(visitor));
        }

        private View.OnClickListener createUserClickListener(JSONObject visitor) {
            return view -> {
                // A blocked user's page is not opened and an alert shows instead; otherwise
                // user_id is passed to UserPageActivity as userId.
                if (User.isBlockUser(CommonUtils.optString(visitor, "user_id"))) {
                    CommonUtils.customAlert(getActivity(), "抱歉，你已被拉入黑名单！", "知道了");
                } else {
                    JSONObject args = new JSONObject();
                    CommonUtils.put(args, "userId", CommonUtils.optString(visitor, "user_id"));
                    CommonUtils.redirectTo(getActivity(), UserPageActivity.class, args);
                }
            };
        }

        private View.OnClickListener createAvatarClickListener(JSONObject visitor) {
            return view -> {
                if (User.isBlockUser(CommonUtils.optString(visitor, "user_id"))) {
                    CommonUtils.customAlert(getActivity(), "抱歉，你已被拉入黑名单！", "知道了");
                } else {
                    JSONObject args = new JSONObject();
                    CommonUtils.put(args, "userId", CommonUtils.optString(visitor, "user_id"));
                    CommonUtils.redirectTo(getActivity(), UserPageActivity.class, args);
                }
            };
        }
    }

    /**
     * Caches the header row's text view in the view tag so getView skips findViewById on recycled
     * headers.
     */
    static class DayHolder {
        TextView dayView;
    }

    /**
     * Caches the visitor row's child views in the tag, looked up once per inflated view.
     */
    static class VisitorHolder {
        ImageView avatarView;
        TextView nameView;
        TextView briefView;
        ImageView genderView;
        TextView timeView;

        TextView locationView;
        LinearLayout locationWrap;

        TextView statusView;

        LinearLayout itemLayout;
    }

    /**
     * Loads only while the list is empty, since initData appends rows and a second run on a filled
     * list would duplicate every day and visitor.
     */
    public void reloadData() {
        if (visitors.size() == 0) {
            initData();
        }
    }

    /**
     * Goes through reloadData, so it does nothing once rows exist.
     */
    @Override
    public void updateData() {
        reloadData();
    }
}
