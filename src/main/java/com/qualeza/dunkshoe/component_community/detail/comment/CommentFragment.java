/*
 * Shows the comment list of one community post inside a parent DynamicFragment. newInstance stores
 * the post id and the comments in the fragment arguments, and initData reads them back. setupList
 * installs the adapter it is given, fills it with the presenter's conversion of those comments,
 * and sends paging requests back to the presenter with the stored id. Reply actions go up to the
 * parent fragment, and refreshComments hands updates to the presenter.
 */
package com.qualeza.dunkshoe.component_community.detail.comment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.dunkshoe.component_community.R;
import com.qualeza.dunkshoe.component_community.R2;
import com.qualeza.dunkshoe.component_community.detail.DynamicFragment;
import com.qualeza.dunkshoe.module_lib.base.BaseFragment;
import com.qualeza.dunkshoe.module_lib.utils.blankj.KeyBoardUtils;
import com.qualeza.dunkshoe.module_res.bean.comment.CommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment<CommentPresent> implements CommentContract.IView {

    @BindView(R2.id.community_detail_recycler)
    RecyclerView mRecycler;

    private List<CommentBean> commentList;
    private int communityId;

    public static CommentFragment newInstance(int communityId, List<CommentBean> commentList) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("communityId", communityId);
        // The cast succeeds only when commentList is an ArrayList. Any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) commentList);
        fragment.setArguments(bundle);
        return fragment;
    }

    private View createEmptyView() {
        // Passing the list as parent with attachToRoot false gives the view matching layout params
        // without adding it. This needs mRecycler to be bound already.
        View view = LayoutInflater.from(mContext).inflate(R.layout.state_empty, mRecycler, false);
        ImageView image = view.findViewById(R.id.state_empty_image);
        TextView text = view.findViewById(R.id.state_empty_text);
        image.setImageResource(0);
        text.setText(R.string.community_detail_no_comment);
        return view;
    }

    private void readArguments() {
        // getArguments() is non-null only for instances built through newInstance, and these keys
        // must match the ones written there.
        communityId = getArguments().getInt("communityId");
        commentList = getArguments().getParcelableArrayList("list");
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_fragment_detail;
    }

    @Override
    public void initData() {
        readArguments();
    }

    @Override
    public void setupList(BaseQuickAdapter adapter) {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(adapter);
        mRecycler.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        KeyBoardUtils.hideSoftInput(mActivity);
                        break;
                }
            }
        });

        // Data is set before disableLoadMoreIfNotFullPage, so that the check sees the loaded items
        // when it decides whether the first page fills the list.
        adapter.setNewData(mPresenter.convertComments(commentList));
        adapter.disableLoadMoreIfNotFullPage(mRecycler);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnLoadMoreListener(() -> mPresenter.loadMoreComments(communityId), mRecycler);
    }

    /**
     * Assumes the parent fragment is a DynamicFragment. Hosting this fragment anywhere else makes
     * the cast throw ClassCastException.
     */
    @Override
    public void forwardToParent(String name, String userName, String time, String content, String comment) {
        ((DynamicFragment) getParentFragment())
                .showReply(name, userName, time, content, comment);
    }

    @Override
    public void onDestroy() {
        if (mRecycler != null) {
            mRecycler.b();
        }
        super.onDestroy();
    }

    public void refreshComments(boolean isLike, CommentBean bean) {
        mPresenter.updateComment(isLike, bean);
        // Only updates with isLike false trigger k(0), and only when more than 8 child views are
        // attached. For example, 9 attached rows make the call and 8 do not.
        if (!isLike && mRecycler.getChildCount() > 8) {
            mRecycler.k(0);
        }
    }
}
