/*
 * Shows messages as rows of adapter_message_list, with title, content and time text plus an unread
 * icon. getView binds each row from the message at its position and reuses the views cached in a
 * MessageViewHolder on recycled rows.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.MsgListMessage.Msg;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private Context context;
	private List<Msg> messages;

	public MessageListAdapter(Context context, List<Msg> messages) {
		super();
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it is not stable when messages are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_message_list,
					null);
			holder = new MessageViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.iv_unread_icon);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		holder.titleView.setText(messages.get(position).getTitle());
		holder.contentView.setText(messages.get(position).getContent());
		holder.timeView.setText(messages.get(position).getAddtime());
		// Only an isread of 1 hides the icon; any other value, such as 0, shows it. Both branches
		// set the visibility because a recycled row may still carry the previous message's state.
		if (messages.get(position).getIsread() == 1) {
			holder.unreadIcon.setVisibility(View.GONE);
		} else {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		}
		// Tagged on each pass so a newly inflated row keeps its holder for later reuse.
		convertView.setTag(holder);
		return convertView;
	}

}
