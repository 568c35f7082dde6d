// Stand-in for the unserved cesgroup NumPickerView (app-modified copy): a "- number +" quantity box bounded by a minimum and the stock.
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPickerView extends LinearLayout {

    /** Told of every change of the number text that did not come from setCurrentNum. */
    public interface OnTextChangeListener extends TextWatcher {
    }

    private final EditText etNum;
    private int minDefaultNum;
    private int currentInventory = Integer.MAX_VALUE;
    private boolean settingNum;
    private int changeStart, changeBefore, changeCount;
    private OnTextChangeListener onTextChangeListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        TextView minus = button("-", pad);
        etNum = new EditText(context);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setGravity(Gravity.CENTER);
        etNum.setMinEms(2);
        etNum.setText(String.valueOf(minDefaultNum));
        TextView plus = button("+", pad);
        addView(minus);
        addView(etNum);
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum();
                if (num > minDefaultNum) {
                    etNum.setText(String.valueOf(num - 1));
                }
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum();
                if (num < currentInventory) {
                    etNum.setText(String.valueOf(num + 1));
                }
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!settingNum && onTextChangeListener != null && isNumber(s)) {
                    onTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
                changeBefore = before;
                changeCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isNumber(s) && Long.parseLong(s.toString()) > currentInventory) {
                    s.replace(0, s.length(), String.valueOf(currentInventory));
                    return;
                }
                if (!settingNum && onTextChangeListener != null && isNumber(s)) {
                    onTextChangeListener.onTextChanged(s, changeStart, changeBefore, changeCount);
                    onTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    private TextView button(String text, int pad) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        return button;
    }

    private static boolean isNumber(CharSequence s) {
        return s.length() > 0 && s.length() < 10 && s.toString().matches("\\d+");
    }

    private int getNum() {
        CharSequence s = etNum.getText();
        return isNumber(s) ? Integer.parseInt(s.toString()) : minDefaultNum;
    }

    public void setCurrentNum(int currentNum) {
        settingNum = true;
        etNum.setText(String.valueOf(currentNum));
        settingNum = false;
    }

    /** The stock: the largest number the box accepts. */
    public void setCurrentInventory(int currentInventory) {
        this.currentInventory = currentInventory;
    }

    /** The smallest number "-" goes down to. */
    public void setMinDefaultNum(int minDefaultNum) {
        this.minDefaultNum = minDefaultNum;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }
}
