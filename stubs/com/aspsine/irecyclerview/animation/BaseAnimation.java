// Stand-in for the unserved AndroidFire irecyclerview adapters: the animators played on a row when it first appears.
package com.aspsine.irecyclerview.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
