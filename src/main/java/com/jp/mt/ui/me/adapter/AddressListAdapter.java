/*
 * Binds a list of UserAddress entries into address_item rows and sends each row's taps back to the
 * AddressListActivity that owns the list. The type-support object given to the superclass assigns
 * every row one view type and one layout. The superclass calls convert for each bound row, and
 * convert hands off to setItemValues. The adapter keeps the activity itself rather than a plain
 * Context, so edit, delete, set-default and select are handled there. canSelect is fixed at
 * construction and decides whether rows show their select control.
 */
package com.jp.mt.ui.me.adapter;

import android.view.View;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.R;

import java.util.List;

public class AddressListAdapter extends MultiItemRecycleViewAdapter<UserAddress> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    /**
     * Typed as the activity so the click handlers can call its edit, del, setDefault and
     * selectAddress methods; it also supplies the resources for the label colors.
     */
    private AddressListActivity context;
    /**
     * A value of 1 shows the select control in every row; any other value hides it.
     */
    private int canSelect=0;
    private String imgUrlRoot;

    public AddressListAdapter(AddressListActivity context, List<UserAddress> datas,int canSelect) {
        super(context, datas, new MultiItemTypeSupport<UserAddress>() {
            @Override
            public int getItemViewType(int position, UserAddress dataPost) {
                // Every row gets this single type, so getLayoutId only ever sees this value and
                // always inflates address_item.
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.address_item;
            }
        });
        this.context=context;
        this.canSelect=canSelect;
    }

    /**
     * Fills one row and reattaches all listeners on every bind, so a recycled view always acts on
     * the address it currently shows.
     */
    private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final UserAddress data, int position) {
        holder.setText(R.id.title,data.getStore_name());
        holder.setText(R.id.mobile,data.getMobile());
        holder.setText(R.id.address,data.getProvince()+data.getCity()+data.getCounty()+data.getAddress());
        // Only the exact string True marks the default address; any other text, including a
        // different letter case, takes the non-default branch with its own label, unchecked radio
        // and blue color.
        if(data.getIsdefault().equals("True")){
            holder.setVisible(R.id.default_check,true);
            holder.setText(R.id.default_check,"已设为默认");
            holder.setChecked(R.id.radio,true);
            holder.setTextColor(R.id.default_check,context.getResources().getColor(R.color.red));
        }else{
            holder.setVisible(R.id.default_check,true);
            holder.setText(R.id.default_check,"设为默认");
            holder.setChecked(R.id.radio,false);
            holder.setTextColor(R.id.default_check,context.getResources().getColor(R.color.blue));
        }
        // Visibility is set in both branches because a recycled row may carry the state left by
        // its previous bind.
        if(canSelect==1){
            holder.setVisible(R.id.select,true);
        }
        else{
            holder.setVisible(R.id.select,false);
        }

        holder.setOnClickListener(R.id.edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.edit(data);
            }
        });

        holder.setOnClickListener(R.id.del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.del(data);
            }
        });

        holder.setOnClickListener(R.id.default_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.setDefault(data);
            }
        });

        // Tapping the row body and tapping the select control both call selectAddress, so a tap on
        // the row still selects the address when canSelect hides the select control.
        holder.setOnClickListener(R.id.item_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.selectAddress(data);
            }
        });

        holder.setOnClickListener(R.id.select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.selectAddress(data);
            }
        });
    }

    @Override
    public void convert(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final UserAddress data) {
        setItemValues(holder, data, getPosition(holder));
    }
}
