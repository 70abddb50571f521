/*
 * EditText that sets its typeface from the fontName attribute of the CustomTextView styleable,
 * loaded through TypefaceProvider. When that attribute is absent, Roboto-Regular is used instead.
 * A view built in code without attributes keeps its default typeface, because initView receives
 * null and does nothing.
 */
package org.syrevio.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import org.syrevio.R;
import org.syrevio.app.utils.TypefaceProvider;

public class CustomEditTextView extends AppCompatEditText {

    public CustomEditTextView(Context context) {
        super(context);
        initView(null);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Returns true in every context, not only in a layout preview.
     */
    @Override
    public boolean isInEditMode() {
        return true;
    }

    protected void initView(AttributeSet attrs){
        if (attrs != null){
            // Only fontName is read from the attributes; recycle() releases the TypedArray once
            // the typeface is set.
            TypedArray a=getContext().obtainStyledAttributes(attrs,R.styleable.CustomTextView);

            String fontName=a.getString(R.styleable.CustomTextView_fontName);

            if(fontName != null){
                Typeface myTypeface = TypefaceProvider.getTypeFace(getContext(), fontName);
                setTypeface(myTypeface);
            }else{
                Typeface myTypeface = TypefaceProvider.getTypeFace(getContext(), "Roboto-Regular");
                setTypeface(myTypeface);
            }
            a.recycle();
        }
    }

}
