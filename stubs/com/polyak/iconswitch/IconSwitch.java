/*
 * Stand-in for the IconSwitch library view, which no package registry serves: a two-state switch
 * whose white thumb sits left (off) or right (on) on the background its owner colours. A tap
 * flips it and tells the listener; setChecked does not.
 */
package com.polyak.iconswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IconSwitch extends View {
    public enum Checked {
        LEFT, RIGHT
    }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Checked checked = Checked.LEFT;
    private CheckedChangeListener listener;

    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        setOnClickListener(v -> {
            setChecked(checked == Checked.LEFT ? Checked.RIGHT : Checked.LEFT);
            if (listener != null) {
                listener.onCheckChanged(checked);
            }
        });
    }

    public void setChecked(Checked checked) {
        this.checked = checked;
        invalidate();
    }

    public Checked getChecked() {
        return checked;
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() * 0.4f;
        float x = checked == Checked.LEFT ? getHeight() / 2f : getWidth() - getHeight() / 2f;
        canvas.drawCircle(x, getHeight() / 2f, radius, thumbPaint);
    }
}
