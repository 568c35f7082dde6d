/*
 * Shows TeamMember records in team_member_list_item rows with nickname, join time, avatar, sales
 * count, share count and last share time. Each bound row goes from the superclass's convert to
 * setItemValues; no click handling is attached.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.me.bean.TeamMember;
import com.jp.mt.R;

import java.util.List;

public class TeamListAdapter extends MultiItemRecycleViewAdapter<TeamMember> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    private String imgUrlRoot;

    public TeamListAdapter(Context context, List<TeamMember> datas) {
        super(context, datas, new MultiItemTypeSupport<TeamMember>() {
            @Override
            public int getItemViewType(int position, TeamMember dataPost) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.team_member_list_item;
            }
        });
    }

    private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final TeamMember data, int position) {
        holder.setText(R.id.nick_name,data.getNick_name());
        // The member's join time is shown in the view whose id is share_time.
        holder.setText(R.id.share_time,data.getJoin_time());
        // The helper's setImageUrl loads the avatar from its URL into the headimgurl view.
        holder.setImageUrl(R.id.headimgurl,data.getAvatar());
        // Concatenating with an empty string turns each value into text before display; a null
        // value would appear as the word null.
        holder.setText(R.id.sales,data.getSales()+"");
        holder.setText(R.id.share_times,data.getShares()+"");
        holder.setText(R.id.last_contact_date,data.getLast_share_time()+"");
    }

    @Override
    public void convert(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final TeamMember data) {
        setItemValues(holder, data, getPosition(holder));
    }
}
