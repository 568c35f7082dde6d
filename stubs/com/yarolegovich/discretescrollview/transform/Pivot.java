// Stand-in for the unserved DiscreteScrollView 1.4.x: the point an item scales around.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    public enum X {
        CENTER;

        void apply(View view) {
            view.setPivotX(view.getWidth() / 2f);
        }
    }

    public enum Y {
        BOTTOM;

        void apply(View view) {
            view.setPivotY(view.getHeight());
        }
    }
}
