/*
 * Shows a list of channels that is the same list object the caller passed in, so addItem and
 * remove change the caller's list too, and getChannels hands that list back. Each getView inflates
 * a fresh cell and hides it if it is the last cell while isVisible is false, or if it sits at
 * removePosition. Removal runs in two steps: setRemove blanks the cell, then remove deletes it and
 * clears the mark.
 */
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
 * The channels the user has not picked. The last cell stays hidden while a channel flies in, and
 * a channel flying out keeps an empty cell until remove().
 */
public class OtherChannelAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChannelItem> channels;
    private boolean isVisible = true;
    /**
     * -1 marks no cell; remove() uses this as the index to delete, so setRemove must come first.
     */
    private int removePosition = -1;

    public OtherChannelAdapter(Context context, List<ChannelItem> channels) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view reuse: a fresh cell each time means a cell hidden earlier never comes back
        // hidden.
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
        TextView text = (TextView) view.findViewById(R.id.text_item);
        text.setText(channels.get(position).getName());
        if ((!isVisible && position == channels.size() - 1) || position == removePosition) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void addItem(ChannelItem channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        // Does not refresh by itself; the change shows once getView runs again.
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
