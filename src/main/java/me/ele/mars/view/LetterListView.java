/*
 * Labels are built once in the constructor and drawn in equal-height cells from top to bottom. A
 * touch's y position picks a cell, and the listener is told only when that cell changes during one
 * gesture; chosen holds the current cell between events and is reset when the gesture ends.
 */
package me.ele.mars.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import me.ele.mars.R;
import me.ele.mars.util.ResourceUtils;

/**
 * Vertical index bar: the hot-city label and A to Z. Touching or dragging over it reports the
 * label under the finger.
 */
public class LetterListView extends View {
    private final String[] letters;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the last reported label; -1 means none, so the first touch of a gesture always
     * reports.
     */
    private int chosen = -1;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 27 entries: index 0 is the hot-city string, and indexes 1 to 26 are A to Z.
        letters = new String[27];
        letters[0] = ResourceUtils.getString(R.string.city_hot);
        for (int i = 0; i < 26; i++) {
            letters[i + 1] = String.valueOf((char) ('A' + i));
        }
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cells split the height evenly: a 540-pixel view gives 20-pixel cells, text size 12, and
        // baselines 5 pixels above each cell's bottom.
        float cellHeight = (float) getHeight() / letters.length;
        paint.setTextSize(cellHeight * 0.6f);
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, cellHeight * (i + 1) - cellHeight * 0.25f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y 105 in a 540-pixel view gives 105 / 540 * 27 = 5.25, cut to 5, which is "E". A finger
        // dragged above or below the view can give an index out of range, and the check below
        // drops it.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only on a change of cell, so dragging inside one cell sends a single
                // callback.
                if (index != chosen && index >= 0 && index < letters.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index], event);
                    }
                }
                // Returning true on DOWN keeps the MOVE events of this gesture coming to this
                // view.
                return true;
            default:
                // UP and CANCEL clear the choice, so touching the same label again reports it
                // again.
                chosen = -1;
                return true;
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(String s, MotionEvent event);
    }
}
