/*
 * Binds one recipient row of a multi-recipient order and reports every user action to an
 * OnItemClickListener, along with the row's position. The constructor wires each click and text
 * listener once for the life of the holder. setData then swaps in a new row by updating the shared
 * position field. While setData fills the edit fields, the binding flag is raised so the Watcher
 * subclasses stay silent, and only edits the user types reach the listener. A full refresh also
 * clears the paste box and builds a fresh detail adapter for the row's SKU lines. A partial
 * refresh stops before that, so the inner list keeps its state.
 */
package com.jp.mt.ui.goods.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.goods.adapter.OrderMutliDetailAdapter;
import com.jp.mt.ui.goods.bean.MutliOrderInfo;
import com.jp.mt.util.PriceFormatter;

/**
 * One recipient of a multi-recipient order. In "paste" mode the user pastes an address text to be
 * recognised; otherwise the recipient fields are edited in place. Every edit goes to the
 * listener with the row position.
 */
public class OrderMutliListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Every callback takes the outer row position, so one listener can serve all rows.
     */
    public interface OnItemClickListener {
        void onUnCheckAddress(int position);

        void onCheckAddress(int position, String content);

        void onAreaSelect(int position);

        void onDeleteItem(int position);

        void onAddNewAddress(int position);

        void onSenderChanged(int position, String content);

        void onNameChanged(int position, String content);

        void onMobileChanged(int position, String content);

        void onAddressChanged(int position, String content);

        /**
         * type 0 is the sender, 1 the recipient.
         */
        void onSelectAddress(int position, int type);

        void onMessageChanged(int position, String content);

        void onSelectGuige(int position);

        /**
         * Passed up from the inner detail adapter: innerPosition is the SKU line within the row
         * and quantity is its new count.
         */
        void onTextChanged(int position, int innerPosition, int quantity);
    }

    private Context mContext;
    private OnItemClickListener listener;
    /**
     * Read by the click and text handlers at the moment they fire, so a recycled holder reports
     * the row it shows now, not the one it was built for.
     */
    private int position;
    /**
     * True only between the two assignments in setData. The Watcher subclasses check it to ignore
     * the setText calls made there.
     */
    private boolean binding;

    private TextView tv_index;
    private View ll_paste;
    private View ll_check;
    private EditText et_paste;
    private EditText et_name;
    private EditText et_mobile;
    private TextView tv_area;
    private EditText et_address;
    private EditText et_sender;
    private EditText et_message;
    private TextView tv_quantity;
    private TextView tv_amount;
    private RecyclerView recyclerView;

    /**
     * Listeners are attached here and not in setData, so rebinding never stacks a second watcher
     * on a field.
     */
    public OrderMutliListViewHolder(View itemView, Context context, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.mContext = context;
        this.listener = onItemClickListener;
        tv_index = (TextView) itemView.findViewById(R.id.tv_index);
        ll_paste = itemView.findViewById(R.id.ll_paste);
        ll_check = itemView.findViewById(R.id.ll_check);
        et_paste = (EditText) itemView.findViewById(R.id.et_paste);
        et_name = (EditText) itemView.findViewById(R.id.et_name);
        et_mobile = (EditText) itemView.findViewById(R.id.et_mobile);
        tv_area = (TextView) itemView.findViewById(R.id.tv_area);
        et_address = (EditText) itemView.findViewById(R.id.et_address);
        et_sender = (EditText) itemView.findViewById(R.id.et_sender);
        et_message = (EditText) itemView.findViewById(R.id.et_message);
        tv_quantity = (TextView) itemView.findViewById(R.id.tv_quantity);
        tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Sends the pasted text as it stands when tapped, so the listener can turn it into
        // recipient fields.
        itemView.findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCheckAddress(position, et_paste.getText().toString());
            }
        });
        itemView.findViewById(R.id.tv_uncheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUnCheckAddress(position);
            }
        });
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAreaSelect(position);
            }
        });
        itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteItem(position);
            }
        });
        itemView.findViewById(R.id.tv_add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddNewAddress(position);
            }
        });
        // Type 0 asks for the sender, as in the onSelectAddress contract.
        itemView.findViewById(R.id.tv_select_sender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectAddress(position, 0);
            }
        });
        // Type 1 asks for the recipient.
        itemView.findViewById(R.id.tv_select_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectAddress(position, 1);
            }
        });
        itemView.findViewById(R.id.tv_guige).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectGuige(position);
            }
        });
        // Each watcher forwards the whole new text, not just the changed part.
        et_name.addTextChangedListener(new Watcher() {
            @Override
            void changed(String text) {
                listener.onNameChanged(position, text);
            }
        });
        et_mobile.addTextChangedListener(new Watcher() {
            @Override
            void changed(String text) {
                listener.onMobileChanged(position, text);
            }
        });
        et_address.addTextChangedListener(new Watcher() {
            @Override
            void changed(String text) {
                listener.onAddressChanged(position, text);
            }
        });
        et_sender.addTextChangedListener(new Watcher() {
            @Override
            void changed(String text) {
                listener.onSenderChanged(position, text);
            }
        });
        et_message.addTextChangedListener(new Watcher() {
            @Override
            void changed(String text) {
                listener.onMessageChanged(position, text);
            }
        });
    }

    /**
     * The layout is inflated with no parent, so the RecyclerView layout params must be set by
     * hand; without them the row would not get full width and wrapped height.
     */
    public static OrderMutliListViewHolder create(Context context, int viewType, OnItemClickListener onItemClickListener) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_order_mutli, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OrderMutliListViewHolder(root, context, onItemClickListener);
    }

    /**
     * With partialRefresh the fields are redrawn but the SKU list is kept as it is.
     */
    public void setData(MutliOrderInfo item, int position, int itemCount, boolean partialRefresh) {
        // Set before anything else so that any handler firing later sees the new row.
        this.position = position;
        // Quantity is shown as "共N件", so 3 items reads "共3件".
        tv_quantity.setText("共" + item.getQuantity() + "件");
        tv_amount.setText(PriceFormatter.format(item.getAmount()));
        // Raised before any setText on a watched EditText; otherwise each setText would report the
        // stored value back to the listener as if the user had typed it.
        binding = true;
        // Shown one-based, so position 0 of 3 rows reads "1/3".
        tv_index.setText((position + 1) + "/" + itemCount);
        // Only the exact value "paste" shows the paste box. Null or any other value shows the
        // editable recipient form instead.
        boolean paste = "paste".equals(item.getAddress_status());
        ll_paste.setVisibility(paste ? View.VISIBLE : View.GONE);
        ll_check.setVisibility(paste ? View.GONE : View.VISIBLE);
        et_name.setText(item.getUser_name());
        et_mobile.setText(item.getMobile());
        // The three region parts are joined with single spaces, for example Guangdong, Shenzhen
        // and Nanshan become "Guangdong Shenzhen Nanshan".
        tv_area.setText(item.getProvince() + " " + item.getCity() + " " + item.getCounty());
        et_address.setText(item.getAddress());
        et_sender.setText(item.getSender());
        et_message.setText(item.getMessage());
        // Lowered before the early return, so watchers work again after a partial refresh too.
        binding = false;
        // A partial refresh keeps the paste text and the existing inner adapter, so in-progress
        // SKU edits are not rebuilt.
        if (partialRefresh) {
            return;
        }
        // The paste box has no watcher, so clearing it after binding is lowered reports nothing.
        et_paste.setText("");
        // The row position goes into the inner adapter, so its callbacks can name the parent row.
        OrderMutliDetailAdapter adapter = new OrderMutliDetailAdapter(mContext, item.getDetail(), position);
        adapter.setOnItemClickListener(new OrderMutliDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int parentPosition) {
                // A click on an inner line is passed on as a delete of the whole outer row.
                listener.onDeleteItem(parentPosition);
            }

            @Override
            public void onTextChanged(int parentPosition, int innerPosition, int quantity) {
                listener.onTextChanged(parentPosition, innerPosition, quantity);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reports a text change made by the user, not the ones setData makes.
     */
    private abstract class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips the changes setData makes; only changes made while binding is false reach
            // changed.
            if (!binding) {
                changed(s.toString());
            }
        }

        abstract void changed(String text);
    }
}
