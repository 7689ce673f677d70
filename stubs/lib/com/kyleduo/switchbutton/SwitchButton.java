// Stand-in for SwitchButton (com.kyleduo): a two-state switch; a click toggles it (CompoundButton).
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {

    private long animationDuration;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Time in ms of the thumb's slide; the switch draws no thumb here, so it changes nothing. */
    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }
}
