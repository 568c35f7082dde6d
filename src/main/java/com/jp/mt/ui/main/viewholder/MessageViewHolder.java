/*
 * Shows one MtMessage in the item_message row. create inflates the row and sizes it; setData then
 * fills the title, time and content views with the item's strings as they are.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.main.activity.MessageActivity;
import com.jp.mt.ui.main.bean.MtMessage;

/**
 * One message: title, time and text.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_content;

    public MessageViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
    }

    public static MessageViewHolder create(Context context, int viewType, MessageActivity activity) {
        // Inflating with a null parent drops the layout's root params, so full width and wrapped
        // height are set by hand on the next line.
        View root = LayoutInflater.from(context).inflate(R.layout.item_message, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageViewHolder(root);
    }

    public void setData(MtMessage item, int position, String imgUrlRoot) {
        tv_title.setText(item.getTitle());
        tv_time.setText(item.getAdd_time());
        tv_content.setText(item.getContent());
    }
}
