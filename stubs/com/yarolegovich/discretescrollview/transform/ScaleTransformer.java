// Stand-in for the unserved DiscreteScrollView 1.4.x: scales items down from 1 at the centre to minScale one item away.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import com.yarolegovich.discretescrollview.DiscreteScrollItemTransformer;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private Pivot.X pivotX;
    private Pivot.Y pivotY;
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        // Leaves the view's own pivot when none is set, whereas the library's ScaleTransformer
        // uses the centre on both axes by default.
        if (pivotX != null) {
            pivotX.apply(item);
        }
        if (pivotY != null) {
            pivotY.apply(item);
        }
        float scale = 1 - (1 - minScale) * Math.min(Math.abs(position), 1);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivotX) {
            transformer.pivotX = pivotX;
            return this;
        }

        public Builder setPivotY(Pivot.Y pivotY) {
            transformer.pivotY = pivotY;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
