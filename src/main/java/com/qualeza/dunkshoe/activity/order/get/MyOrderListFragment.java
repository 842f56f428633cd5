/*
 * Displays the user's orders as a paged list with pull-to-refresh, optionally filtered by a scope
 * string passed through newInstance. onCreateView binds the views, then initData reads the scope,
 * builds the loading dialog and the adapter, attaches the adapter to the RecyclerView and fires
 * the first request. requestNet replaces the whole list and resets paging, while loadMore appends
 * further pages from the same endpoint as the user scrolls. Row actions either open the detail
 * screen for a result or, for delete, ask for confirmation and call the server; both paths end in
 * removeItem once the order is gone.
 */
package com.qualeza.dunkshoe.activity.order.get;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.decoration.SpaceItemDecoration;
import com.qualeza.model.order.get.GetOrderListBean;
import com.qualeza.model.order.get.GetOrderListRsp;

import ui.dialog.loading.LoadingDialog2;

import java.util.LinkedHashMap;

/**
 * 各种状态的订单
 */

public class MyOrderListFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * These are held from onAttach until onDetach nulls them, and the dialogs, intents and HTTP
     * calls all read them.
     */
    private Activity activity;
    private Context context;

    private OrderListAdapter adapter;
    private LoadingDialog2 loadingDialog;

    /**
     * This is the number of the next page loadMore asks for; the first request sends no page, so
     * paging starts at 2, and requestNet resets it to 2 after every full reload.
     */
    private int page = 2;
    /**
     * Optional filter taken from the fragment arguments; when it is empty, no scope parameter is
     * sent.
     */
    private String scope;

    /**
     * A single item-removed notification lets the list animate just this row instead of rebinding
     * every row.
     */
    private void removeItem(int position) {
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * 订单列表
     */
    private void initAdapter() {
        adapter = new OrderListAdapter();
        adapter.openLoadAnimation(4);
        // Row taps, logistics, cancel and pay all open the detail screen; only delete is handled
        // here, behind a confirmation dialog.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            GetOrderListBean orderListBean = adapter.getData().get(position);
            openDetail(orderListBean.id, position);
        });
        adapter.addOnDeleteListener((orderId, position) -> {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setMessage("真的要删除该订单吗?")
                    .setPositiveButton("删除", (dialog, id) -> {
                        dialog.dismiss();
                        // Deletion starts only after the user confirms; the cancel button just
                        // closes the dialog.
                        deleteOrder(orderId, position);
                    })
                    .setNegativeButton("取消", (dialog, id) -> {
                        dialog.dismiss();
                    })
                    .create();
            alertDialog.show();
        });
        adapter.addOnLogisticsListener((orderId, position) -> {
            openDetail(orderId, position);
        });

        adapter.addOnCancelListener((orderId, position) -> {
            openDetail(orderId, position);
        });

        adapter.addOnPayListener((orderId, position) -> {
            openDetail(orderId, position);
        });
    }

    /**
     * 跳转到详情
     */
    private void openDetail(String orderId, int position) {
        // Request code 1 and the passed position let onActivityResult remove this same row when
        // the detail screen returns RESULT_OK and sends the position back.
        Intent intent = new Intent(activity, GetDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(context, 5);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter must already exist, which is why initData runs initAdapter first; the empty
        // view and the load-more listener are both tied to this RecyclerView.
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.state_empty, recyclerView);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderId, int position) {
        // The dialog shown here is dismissed in both the success callback and the error callback.
        loadingDialog.show();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The request goes out as a POST carrying _method=delete rather than as an HTTP DELETE.
        map.put("_method", "delete");

        UserApiClient.httpHandler(context)
                .postData(ApiPaths.ORDER_DELETE(orderId), map, response -> {
                    loadingDialog.dismiss();
                    // The row is removed only when the server says the delete succeeded; otherwise
                    // the list is unchanged.
                    if (CommonUtils.BV(response, "success")) {
                        removeItem(position);
                    } else {
                        CommonUtils.alert(context, "访问服务异常");
                    }
                }, error -> {
                    loadingDialog.dismiss();
                    CommonUtils.alert(context, "访问服务异常");
                });
    }

    private void initArguments() {
        scope = getArguments().getString("scope", "");
    }

    private void initDialog() {
        loadingDialog = LoadingDialog2.getInstance(activity);
        loadingDialog.setSpinnerType(2);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", page + "");
        // The page number and the prepend flag go with every load-more request, and scope is added
        // only when it is set, matching requestNet.
        map.put("prepend", "0");
        if (!TextUtils.isEmpty(scope)) {
            map.put("scope", scope);
        }
        UserApiClient.httpHandler(context)
                .getData(ApiPaths.myOrdersPath(), map, response -> {
                    GetOrderListRsp orderListRsp = JSON.parseObject(response.toString(), new OrderListRspTypeRefCopy(MyOrderListFragment.this));
                    if (orderListRsp != null && orderListRsp.success) {
                        // A successful reply with no orders marks the end, so the adapter stops
                        // asking for more. page only advances when rows were added: if page 2
                        // loads, page becomes 3, and if page 3 then fails, the retry asks for 3
                        // again.
                        if (orderListRsp.orders == null || orderListRsp.orders.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData(orderListRsp.orders);
                            adapter.loadMoreComplete();
                            page++;
                        }
                    } else {
                        // A null parse result or success=false is handled the same way as a
                        // network error.
                        adapter.loadMoreFail();
                    }
                }, error -> adapter.loadMoreFail());
    }

    public static MyOrderListFragment newInstance(String scope) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        // The scope travels in the arguments bundle so that initArguments can read it back after
        // the fragment is created.
        Bundle bundle = new Bundle(1);
        bundle.putString("scope", scope);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 请求网络
     */
    private void requestNet() {
        // This method serves both the first load and pull-to-refresh, and it sends only the
        // optional scope, with no page number.
        loadingDialog.show();

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(scope)) {
            map.put("scope", scope);
        }

        UserApiClient.httpHandler(context).getData(ApiPaths.myOrdersPath(), map, response -> {
            loadingDialog.dismiss();
            refreshLayout.setRefreshing(false);
            GetOrderListRsp orderListRsp = JSON.parseObject(response.toString(), new OrderListRspTypeRef(MyOrderListFragment.this));
            if (orderListRsp != null && orderListRsp.success) {
                // setNewData swaps out the whole list, and resetting page to 2 makes the next
                // loadMore continue right after this fresh first page. When success is false, the
                // spinner is closed but the old rows stay.
                adapter.setNewData(orderListRsp.orders);
                page = 2;
            }
        }, error -> {
            loadingDialog.dismissWithFailure("请求异常");
            refreshLayout.setRefreshing(false);
        });
    }

    public void initData() {
        // Order matters here: the scope must be read before requestNet, the dialog must exist
        // before any request shows it, and the adapter must exist before the RecyclerView receives
        // it.
        initArguments();
        initDialog();
        initAdapter();
        initRecyclerView();
        requestNet();
    }

    public void initListeners() {
        // Pull-to-refresh reruns the full reload, and both request callbacks clear the refreshing
        // spinner.
        refreshLayout.setOnRefreshListener(this::requestNet);
    }

    public void initViews(View view) {
        refreshLayout = view.findViewById(R.id.get_list_refresh);
        recyclerView = view.findViewById(R.id.get_list_recycler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: on RESULT_OK with data, the row at the returned position
        // is removed, with 0 used if the extra is missing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    int position = data.getIntExtra("position", 0);
                    removeItem(position);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_all, container, false);
        // The views are looked up first because the listeners and initData use refreshLayout and
        // recyclerView.
        initViews(view);
        initListeners();
        initData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        this.context = getContext();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        this.context = null;
    }
}
