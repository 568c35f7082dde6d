// Stand-in for the unserved Carson_Ho SearchLayout (app-modified copy): back button, search box and a search history kept per search type.
package scut.carson_ho.searchview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a back arrow, a single-line search box and a vertical history list in code, and keeps the
 * history in SharedPreferences under one key per search type, so calling setSearchType reloads the
 * list for that type. A search-key press saves non-blank text first, moving a repeat to the top
 * and keeping the ten newest, then passes the raw text to the search callback even when it is
 * blank. Tapping a history entry hands its text to the tag callback.
 */
public class SearchView extends LinearLayout {
    public static final int TYPE_ORDER = 1;

    private static final int MAX_HISTORY = 10;
    private final EditText etSearch;
    private final LinearLayout historyList;
    private int searchType;
    private ICallBack searchCallBack;
    private bCallBack backCallBack;
    private TagCallBack tagCallBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backCallBack != null) {
                    backCallBack.BackAciton();
                }
            }
        });
        bar.addView(back);
        etSearch = new EditText(context);
        etSearch.setSingleLine(true);
        etSearch.setHint("搜索");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = etSearch.getText().toString();
                saveHistory(text);
                if (searchCallBack != null) {
                    searchCallBack.SearchAciton(text);
                }
                return true;
            }
        });
        bar.addView(etSearch, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        historyList = new LinearLayout(context);
        historyList.setOrientation(VERTICAL);
        historyList.setPadding(pad, 0, pad, 0);
        addView(historyList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showHistory();
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
        showHistory();
    }

    public void setOnClickSearch(ICallBack callBack) {
        searchCallBack = callBack;
    }

    public void setOnClickBack(bCallBack callBack) {
        backCallBack = callBack;
    }

    public void setOnTagClick(TagCallBack callBack) {
        tagCallBack = callBack;
    }

    /** Clears the search history of the current search type. */
    public void deleteData() {
        prefs().edit().remove(key()).apply();
        showHistory();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("carson_ho_search_history", Context.MODE_PRIVATE);
    }

    private String key() {
        return "type_" + searchType;
    }

    private List<String> loadHistory() {
        String saved = prefs().getString(key(), "");
        List<String> list = new ArrayList<>();
        if (!saved.isEmpty()) {
            list.addAll(Arrays.asList(saved.split("\n")));
        }
        return list;
    }

    private void saveHistory(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        List<String> list = loadHistory();
        list.remove(text);
        list.add(0, text.replace('\n', ' '));
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        prefs().edit().putString(key(), TextUtils.join("\n", list)).apply();
        showHistory();
    }

    private void showHistory() {
        historyList.removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (final String text : loadHistory()) {
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setTextColor(Color.DKGRAY);
            tag.setPadding(0, pad, 0, pad);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagCallBack != null) {
                        tagCallBack.tagClick(text);
                    }
                }
            });
            historyList.addView(tag);
        }
    }
}
