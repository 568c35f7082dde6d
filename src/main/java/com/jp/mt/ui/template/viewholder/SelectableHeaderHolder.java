package com.jp.mt.ui.template.viewholder;

import android.content.Context;

/**
 * The category tree row (icon, label, selection box, and an expand arrow on nodes with
 * children) under the name FilterFragment uses.
 */
public class SelectableHeaderHolder extends ArrowExpandSelectableHeaderHolder {

    public SelectableHeaderHolder(Context context) {
        super(context);
    }
}
