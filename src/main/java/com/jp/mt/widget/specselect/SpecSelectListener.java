package com.jp.mt.widget.specselect;

/**
 * Told which value of which spec group the user picked.
 */
public interface SpecSelectListener {
    void onSelected(String type, String value, int position);
}
