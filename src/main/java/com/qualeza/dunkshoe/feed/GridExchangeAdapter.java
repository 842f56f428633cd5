package com.qualeza.dunkshoe.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.model.ChannelItem;

import java.util.List;

/**
 * The user's channels in the drag grid. Cells can swap places (exchange), one cell can be hidden
 * while it is dragged or while it flies out, and the last cell while a new one flies in.
 */
public class GridExchangeAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChannelItem> channels;
    // The cell under the finger stays hidden while dragging.
    private boolean showDropItem = true;
    private int holdPosition = -1;
    // False while an added channel flies in: its cell, the last one, stays hidden.
    private boolean isVisible = true;
    // The cell of a channel flying out, hidden until remove() drops it.
    private int removePosition = -1;

    public GridExchangeAdapter(Context context, List<ChannelItem> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fresh cell each time, so no cell keeps the offset of a finished shift animation.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
        TextView text = (TextView) view.findViewById(R.id.text_item);
        text.setText(channels.get(position).getName());
        // The first channel is fixed, shown as not movable.
        if (position == 0) {
            text.setEnabled(false);
        }
        if ((!showDropItem && position == holdPosition)
                || (!isVisible && position == channels.size() - 1)
                || position == removePosition) {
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

    public void addItem(ChannelItem channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    public void remove() {
        channels.remove(removePosition);
        removePosition = -1;
        notifyDataSetChanged();
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }
}
