// Stand-in for the indicator seek bar widget, which the registry does not serve: the layout that
// holds a seek bar; a plain LinearLayout.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicatorStayLayout extends LinearLayout {
    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
