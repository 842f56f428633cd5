/*
 * Loads the user's identity list into an adapter and opens an edit screen for a tapped entry.
 * start has to run before loadData, because loadData fills the adapter that start creates and
 * hands to the view.
 */
package com.qualeza.dunkshoe.component_personal.setting.identity;

import android.content.Intent;
import android.os.Parcelable;

import com.qualeza.dunkshoe.component_personal.api.PersonalApiInject;
import com.qualeza.dunkshoe.component_personal.setting.identity.edit.IdentityEditActivity;

public class IdentityPresent extends IdentityContract.Present {

    private IdentityAdapter adapter;

    private void initAdapter() {
        adapter = new IdentityAdapter();
        adapter.openLoadAnimation(4);
        // Opens the edit page for the tapped identity
        adapter.setOnEditClickListener(position -> {
            Intent intent = new Intent(context, IdentityEditActivity.class);
            // The tapped item is passed under the key "parcelable", so every adapter item must be
            // castable to Parcelable.
            intent.putExtra("parcelable", (Parcelable) adapter.getData().get(position));
            context.startActivity(intent);
        });
        view.setAdapter(adapter);
    }

    void loadData() {
        httpRequest.request(PersonalApiInject.getApi().getIdentities(), (code, data) -> {
            adapter.setNewData(data);
        }, true);
    }

    @Override
    public void start() {
        initAdapter();
    }
}
