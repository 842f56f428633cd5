package com.qualeza.dunkshoe.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qualeza.dunkshoe.R;
import com.qualeza.model.ChannelItem;

import java.util.List;

/**
 * The user's channels in the drag grid: the other channels' cells, and cells can swap places
 * (exchange); the cell under the finger stays hidden while dragging, and the first channel is
 * fixed.
 */
public class GridExchangeAdapter extends OtherChannelAdapter {
    private final List<ChannelItem> channels;
    private boolean showDropItem = true;
    private int holdPosition = -1;

    public GridExchangeAdapter(Context context, List<ChannelItem> channels) {
        super(context, channels);
        this.channels = channels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (position == 0) {
            view.findViewById(R.id.text_item).setEnabled(false);
        }
        if (!showDropItem && position == holdPosition) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Moves the channel at dragPosition to dropPosition; the cells between shift by one.
     */
    public void exchange(int dragPosition, int dropPosition) {
        holdPosition = dropPosition;
        ChannelItem dragItem = channels.get(dragPosition);
        channels.remove(dragPosition);
        channels.add(dropPosition, dragItem);
        notifyDataSetChanged();
    }

    public void setShowDropItem(boolean showDropItem) {
        this.showDropItem = showDropItem;
    }
}
