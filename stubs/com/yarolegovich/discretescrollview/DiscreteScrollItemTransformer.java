// Stand-in for the unserved DiscreteScrollView 1.4.x: changes an item's look by its distance from the centre (0 = centred, ±1 = one item away).
package com.yarolegovich.discretescrollview;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
