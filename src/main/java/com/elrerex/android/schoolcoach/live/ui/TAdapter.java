/*
 * Adapts a chat room message list to a ListView with two row types: 0 for text and 1 for
 * everything else. When no recycled view exists, getView builds the matching holder, inflates its
 * layout, calls inflate() once and tags the view with the holder. On reuse it takes the holder
 * back from the tag. Both paths then call refresh with the current message.
 */
package com.elrerex.android.schoolcoach.live.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrerex.android.schoolcoach.live.im.session.viewholder.MsgViewHolderChat;
import com.elrerex.android.schoolcoach.live.im.session.viewholder.MsgViewHolderUnknown;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;

// A chat room's messages: text rows by MsgViewHolderChat, any other kind by MsgViewHolderUnknown.
public class TAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, not copied. Changes to it appear after the adapter
     * is told the data changed.
     */
    private final List<ChatRoomMessage> items;

    public TAdapter(Context context, List<ChatRoomMessage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChatRoomMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here 0 and 1. ListView
        // only recycles views within the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getMsgType() == MsgTypeEnum.text ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TViewHolder holder;
        if (convertView == null) {
            // Type 0 gets MsgViewHolderChat and type 1 gets MsgViewHolderUnknown. Because
            // recycling keeps to one type, a recycled view's tag always holds the matching holder
            // class.
            holder = getItemViewType(position) == 0 ? new MsgViewHolderChat() : new MsgViewHolderUnknown();
            holder.context = context;
            // Passing parent with false takes the layout params from the list without attaching
            // the view. The adapter returns the view instead.
            holder.view = LayoutInflater.from(context).inflate(holder.getResId(), parent, false);
            holder.inflate();
            holder.view.setTag(holder);
        } else {
            holder = (TViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, so every bind shows the message at this position.
        holder.refresh(getItem(position));
        return holder.view;
    }
}
