// Stand-in for the unserved AddressPickerLib: pick province, city and district from assets/address.json ({"86":{code:name}, code:{childCode:name}, ...}); a region with fewer levels repeats its last name, so its callers always get three parts.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    private static final String ROOT_CODE = "86";
    private JSONObject data;
    private final TextView[] tabs = new TextView[3];
    private final String[] codes = new String[3];
    private final String[] names = new String[3];
    private final List<String> levelCodes = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private int level;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLevel == 0 || codes[tabLevel - 1] != null) {
                        showLevel(tabLevel);
                    }
                }
            });
            bar.addView(tabs[i]);
        }
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(0xffff5000);
        sure.setGravity(Gravity.END);
        sure.setPadding(pad, pad, pad, pad);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int last = codes[2] != null ? 2 : codes[1] != null ? 1 : codes[0] != null ? 0 : -1;
                if (listener != null && last >= 0 && (last == 2 || children(codes[last]).isEmpty())) {
                    StringBuilder address = new StringBuilder(names[0]);
                    for (int i = 1; i < 3; i++) {
                        address.append(' ').append(names[i] != null ? names[i] : names[last]);
                    }
                    listener.onSureClick(address.toString(), codes[0], codes[1], codes[2]);
                }
            }
        });
        bar.addView(sure, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(bar);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                codes[level] = levelCodes.get(position);
                names[level] = adapter.getItem(position);
                for (int i = level + 1; i < 3; i++) {
                    codes[i] = null;
                    names[i] = null;
                }
                if (level < 2 && !children(codes[level]).isEmpty()) {
                    showLevel(level + 1);
                } else {
                    showLevel(level);
                }
            }
        });
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private JSONObject data() {
        if (data == null) {
            try (InputStream in = getContext().getAssets().open("address.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                data = new JSONObject(out.toString("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                data = new JSONObject();
            }
        }
        return data;
    }

    /** Child codes of parentCode, each followed by its name. */
    private List<String> children(String parentCode) {
        List<String> result = new ArrayList<>();
        JSONObject map = parentCode == null ? null : data().optJSONObject(parentCode);
        if (map != null) {
            for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                String code = keys.next();
                result.add(code);
                result.add(map.optString(code));
            }
        }
        return result;
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        List<String> entries = children(level == 0 ? ROOT_CODE : codes[level - 1]);
        levelCodes.clear();
        adapter.clear();
        for (int i = 0; i < entries.size(); i += 2) {
            levelCodes.add(entries.get(i));
            adapter.add(entries.get(i + 1));
        }
        String[] hints = {"省份", "城市", "区县"};
        for (int i = 0; i < 3; i++) {
            tabs[i].setText(names[i] != null ? names[i] : hints[i]);
            tabs[i].setTextColor(i == level ? 0xffff5000 : Color.DKGRAY);
        }
    }
}
