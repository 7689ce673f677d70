/*
 * Draws a list of strings as a vertical wheel and turns vertical drags into changes of the
 * selected index. setData supplies the list and the starting index. onTouchEvent moves offset and,
 * each time it passes half an item height, shifts selected by one and takes an item height off
 * offset. onDraw lays the items out around the centre line using selected and offset. getSelected
 * reads the current index.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the selected item sits in the middle, its neighbours above and below, smaller
 * and paler. Dragging up or down moves the selection one item per item height, and the items stop
 * on the nearest one when the finger lifts.
 */
public class PickerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float itemHeight;
    private List<String> data = new ArrayList<>();
    private int selected;
    private float lastY;
    /** How far the items are drawn off their rest position, in px (positive: moved down). */
    private float offset;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size is 18sp in pixels. Example: with a scale of 2, textSize is 36px, itemHeight is
        // 72px, and a wrap_content height is 5 × 72 = 360px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = textSize * 2;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data, int selected) {
        this.data = data;
        // The caller's list is kept as given. The index is clamped into range; an empty list gives
        // min(selected, -1) then max(0, -1) = 0, and getSelected returns null for it.
        this.selected = Math.max(0, Math.min(selected, data.size() - 1));
        offset = 0;
        invalidate();
    }

    /** The item in the middle, null when there are none. */
    public String getSelected() {
        return data.isEmpty() ? null : data.get(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height is not fixed, asks for five items' worth, two shown on each side of the
        // selection.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * 5), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag as its own scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Moving the items down by an item height brings the previous one to the middle.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                // Moving up works the same way toward the next item. At either end of the list the
                // loops stop, so offset keeps growing and the items follow the finger until it
                // lifts.
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting offset snaps the current selection back to the centre line.
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + offset;
        // Number of items on each side that can reach the view. Example: 360 / 72 / 2 = 2.5, so 3
        // rows are drawn each way.
        int visible = (int) (getHeight() / itemHeight / 2) + 1;
        for (int i = -visible; i <= visible; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight;
            // Scale falls linearly with the distance from the centre, and never goes below 0.4.
            // Example: one item away at rest, 1 - 72 / 181 ≈ 0.60, so the text is 0.84 of full
            // size and its alpha is about 92.
            float scale = Math.max(0.4f, 1f - Math.abs(y - getHeight() / 2f) / (getHeight() / 2f + 1));
            paint.setTextSize(textSize * (0.6f + 0.4f * scale));
            paint.setColor(i == 0 ? 0xff333333 : Color.argb((int) (255 * scale * 0.6f), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical middle on y instead
            // of its baseline.
            canvas.drawText(data.get(index), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
