// Stand-in for DivKit's SwitchView (not served); its click lambda body a, reached from VisibilityToggleClickListener, has no evident behaviour here: a no-op.
package com.yandex.div.internal.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SwitchView extends FrameLayout {
    public SwitchView(Context context) {
        super(context);
    }

    public static void a(SwitchView view, View clicked) {
    }
}
