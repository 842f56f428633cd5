/*
 * Shows the user's collected posts as a paged list. onCreateView inflates the layout and wires the
 * list to an adapter, then initData fetches the first page, replaces the shared posts array and
 * switches the DefaultLayout between loading, empty, error and content states. The load-more
 * listener is bound only after a non-empty first page, and each later load appends the next page
 * to the same array. The adapter reads straight from posts, so each replacement or append is
 * followed by notifyDataSetChanged. Tapping a row opens the detail screen for that post.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.appraise.detail.AppraiseDetailActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.dunkshoe.view.RoundImageView;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectionPostFragment extends BaseFragment {

    private PostAdapter adapter;
    private DefaultLayout defaultLayout;
    private CustomListView listView;
    /**
     * Starts as an empty array so getCount returns 0 before any response arrives. initData
     * replaces it, and loadMorePosts grows it.
     */
    private JSONArray posts = new JSONArray();

    private void bindLoadListener() {
        // Bound only from initData's non-empty branch, so loadMorePosts is reached only when posts
        // has at least one element.
        listView.setOnLoadListener(() -> loadMorePosts());
    }

    private void loadMorePosts() {
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // The last loaded post's id is sent as the paging cursor separate_id. With 20 posts
        // loaded, index 19 supplies it.
        JSONObject lastPost = CommonUtils.OV(posts, posts.length() - 1);
        params.put("separate_id", CommonUtils.V(lastPost, "id"));
        params.put("prepend", "0");
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myCollectionPostPath(), params, (response) -> {
            // Later pages are read from the "data" key, while the first page comes from "posts".
            // An empty page leaves the array and the list as they are.
            JSONArray paginationPosts = CommonUtils.AV(response, "data");
            if(paginationPosts.length() > 0) {
                posts = CommonUtils.concatArray(posts, paginationPosts);
                adapter.notifyDataSetChanged();
            }
            // onLoadMoreComplete is called in both the success and the error callback, so the
            // list's load-more state is closed however the request ends.
            listView.onLoadMoreComplete();
        }, (resp) -> listView.onLoadMoreComplete());
    }


    public void initData() {
        // When offline, only a toast is shown. The layout state and any loaded posts stay
        // untouched.
        if(!CommonUtils.isNetworkConnected(MyCollectionPostFragment.this.getActivity())) {
            Toast.makeText(MyCollectionPostFragment.this.getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }
        defaultLayout.showLoading();
        // No parameters are sent, so the first page is requested. A failure shows the error view
        // and leaves posts unchanged.
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myCollectionPostPath(), null,
                (response) -> {
                    // The array is replaced outright, so a refresh discards any pages appended
                    // earlier.
                    posts = CommonUtils.AV(response, "posts");
                    adapter.notifyDataSetChanged();
                    // An empty result shows the empty view and does not bind load-more.
                    if (posts.length() == 0) {
                        defaultLayout.showEmpty();
                    } else {
                        defaultLayout.hideLoading();
                        bindLoadListener();
                    }
                },
                (resp) -> defaultLayout.showError()
        );

    }

    public void initListeners() {

    }

    public void initViews(View view) {
        defaultLayout = (DefaultLayout) view.findViewById(R.id.default_layout);

        listView = (CustomListView) view.findViewById(R.id.my_collection_post_list);
        // The adapter has no list of its own. It reads the fragment's posts field each time it is
        // asked.
        adapter = new PostAdapter();
        listView.setAdapter(adapter);
        defaultLayout.setBindView(listView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_collection_post, container, false);

        initViews(rootView);

        initListeners();
        return rootView;
    }

    public void refreshData() {
        // initData needs the activity for the network check and the HTTP client, so nothing
        // happens while the fragment is detached.
        if(getActivity() == null)
            return;
        initData();
    }

    @Override
    public void updateData() {
        if(getActivity() == null)
            return;
        // Unlike refreshData, this reloads only when nothing has been loaded yet, which keeps the
        // existing pages when the fragment is shown again.
        if(posts == null || posts.length() <= 0) {
            initData();
        }
    }

    /**
     * Holds the row's views, found once when the row is inflated and kept as the row view's tag.
     */
    static class PostViewHolder {
        RoundImageView image;
        TextView title;
        TextView publishedTime;
        TextView commentCount;
        TextView statusName;
        LinearLayout container;
    }

    private class PostAdapter extends BaseAdapter {
        public int getCount() {
            return posts.length();
        }

        public Object getItem(int position) {
            return CommonUtils.OV(posts, position);
        }

        /**
         * Captures the row's JSON object. bindItem installs a fresh listener on every bind, so a
         * recycled row opens the post it currently shows.
         */
        private View.OnClickListener createClickListener(final JSONObject object) {
            return (v) -> {
                Intent intent=new Intent(getActivity(),AppraiseDetailActivity.class);
                intent.putExtra("url", CommonUtils.V(object, "url"));
                intent.putExtra("mPostId", CommonUtils.V(object, "post_id"));
                getActivity().startActivity(intent);
            };
        }


        private void bindItem(PostViewHolder holder, JSONObject object, int position) {
            String imageUrl = CommonUtils.V(object, "image_url");
            CommonUtils.loadImage(holder.image, imageUrl);
            holder.title.setText(CommonUtils.V(object, "title"));
            holder.publishedTime.setText(CommonUtils.V(object, "published_at"));
            holder.commentCount.setText(CommonUtils.V(object, "comment_count"));
            holder.statusName.setText(CommonUtils.V(object, "appraise_status_name"));
            holder.container.setOnClickListener(createClickListener(object));

        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PostViewHolder holder;

            // A new row is inflated and its views looked up once. A recycled row gets its holder
            // back from the tag instead.
            if(convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collect_post_item, null);

                holder = new PostViewHolder();
                holder.image = (RoundImageView) convertView.findViewById(R.id.post_image);

                holder.title = (TextView) convertView.findViewById(R.id.post_title);
                holder.publishedTime = (TextView) convertView.findViewById(R.id.post_time);
                holder.commentCount = (TextView) convertView.findViewById(R.id.post_comment_count);
                holder.statusName = (TextView) convertView.findViewById(R.id.post_status);
                holder.container = (LinearLayout) convertView.findViewById(R.id.collect_post_item);


                convertView.setTag(holder);
            } else {
                holder = (PostViewHolder) convertView.getTag();
            }

            // getItem returns the JSON object at this position in posts, cast here for binding.
            bindItem(holder, (JSONObject)getItem(position), position);
            return convertView;
        }
    }
}
