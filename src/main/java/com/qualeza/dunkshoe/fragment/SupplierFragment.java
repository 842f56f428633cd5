/*
 * Shows a paged list of suppliers, where each row holds a logo and a name, and its wrapper gets a
 * click listener. onCreateView runs initViews, which attaches SupplierAdapter to the list, and
 * then initListeners, which hooks load-more. The first fetch waits until updateData calls
 * initData. initData requests the first page from the product suppliers path, and
 * loadMoreSuppliers asks for the page after the last entry of suppliers, the one array that the
 * adapter and both requests share.
 */
package com.qualeza.dunkshoe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupplierFragment extends BaseFragment {
	DefaultLayout layout;
	CustomListView listView;

    /**
     * Backing data for the adapter; a non-empty array makes initData skip fetching.
     */
    JSONArray suppliers = new JSONArray();
    SupplierAdapter adapter;

    /**
     * Recycles rows through a SupplierViewHolder stored in the view's tag, so child views are
     * looked up only when a row is first inflated.
     */
    class SupplierAdapter extends BaseAdapter {
        // Enclosing fragment, reached by the supplier item click listener.
        final SupplierFragment fragment = SupplierFragment.this;
        private View.OnClickListener createClickListener(JSONObject supplier) {
            return new SupplierItemClickListener(this, supplier);
        }
        /**
         * Sets the logo from logo_url and the name, then attaches a new listener built from this
         * supplier on every bind, which replaces the listener a recycled row held.
         */
        private void bindSupplier(SupplierViewHolder holder, JSONObject supplier, int position) {
            String imageUrl = CommonUtils.V(supplier, "logo_url");
            String name = CommonUtils.V(supplier, "name");

            CommonUtils.loadImage(holder.logo, imageUrl);
            holder.name.setText(name);
            holder.wrap.setOnClickListener(createClickListener(supplier));
        }
        public SupplierAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return suppliers.length();
        }

        @Override
        public Object getItem(int i) {
            // getView casts this result to JSONObject, so it must remain a supplier object.
            return CommonUtils.OV(suppliers, i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            SupplierViewHolder holder;

            // A new row caches its three child views in a holder on its tag, and a recycled row
            // reads them back; this relies on every row having been inflated by this branch.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_suppliers_list_item, null);

                holder = new SupplierViewHolder();
                holder.logo = (ImageView) convertView.findViewById(R.id.product_supplier_image);
                holder.name = (TextView) convertView.findViewById(R.id.product_supplier_name);
                holder.wrap = (RelativeLayout) convertView.findViewById(R.id.product_supplier_wrap);
                convertView.setTag(holder);
            } else {
                holder = (SupplierViewHolder) convertView.getTag();
            }

            JSONObject supplier = (JSONObject) getItem(i);
            bindSupplier(holder, supplier, i);

            return convertView;
        }

    }

    static class SupplierViewHolder {
        ImageView logo;
        TextView name;
        RelativeLayout wrap;
    }

    public SupplierFragment() {
        super();
    }

    /**
     * Uses the same guard order as the brand list: a detached fragment, data already loaded, or no
     * network (with a toast) each return before showLoading. Otherwise the first page is fetched
     * with no params, and SupplierLoadListener or SupplierErrorListener takes the outcome.
     */
    protected void initData() {
        if (getActivity() == null) {
            return;
        }
        if (suppliers != null && suppliers.length() > 0) {
            return;
        }

        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }

        layout.showLoading();
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.productSuppliersPath(), null, new SupplierLoadListener(this), new SupplierErrorListener(this));
    }

    protected void initListeners() {
        listView.setOnLoadListener(new SupplierLoadMoreListener(this));
    }

    /**
     * Views are looked up before the detachment check; the adapter is attached only when an
     * activity is present.
     */
    public void initViews(View view) {
        layout = (DefaultLayout) view.findViewById(R.id.default_layout);
        listView = (CustomListView) view.findViewById(R.id.product_supplier_list);

        if (getActivity() == null) {
            return;
        }
        adapter = new SupplierAdapter();
        listView.setAdapter(adapter);
        layout.setBindView(listView);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_supplier_category, container, false);

        // initListeners uses the listView that initViews assigns, so this order matters.
        initViews(view);
        initListeners();

		return view;
	}

    @Override
    public void updateData() {
        initData();
    }

    /**
     * Paging is keyed on the last loaded supplier. If suppliers ends with id 42, the request
     * carries separate_id=42 and prepend=0. An error ends the loading state.
     */
    final void loadMoreSuppliers() {
        LinkedHashMap params = new LinkedHashMap();
        // With an empty suppliers array, the index passed here is -1.
        JSONObject supplier = CommonUtils.OV(suppliers, suppliers.length() - 1);
        params.put("separate_id", CommonUtils.V(supplier, "id"));
        params.put("prepend", "0");
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.productSuppliersPath(), params,
                new SupplierLoadMoreSuccessListener(this), p -> listView.onLoadMoreComplete());
    }
}
