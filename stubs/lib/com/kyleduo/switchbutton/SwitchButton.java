// Stand-in for SwitchButton (com.kyleduo): a two-state switch on the platform's Switch; a click toggles it.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {

    private long animationDuration;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Time in ms of the thumb's slide; the platform switch keeps its own, so it is only kept here. */
    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }
}
