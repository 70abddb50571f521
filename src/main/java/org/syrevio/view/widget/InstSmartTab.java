/*
 * SmartTabLayout subclass whose three constructors pass straight to the library. initView reads
 * the fontName attribute of the CustomTextView styleable and looks up that typeface, or
 * Roboto-Regular when it is absent, through TypefaceProvider, then recycles the TypedArray. When
 * the attributes are null it does nothing.
 */
package org.syrevio.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.syrevio.R;
import org.syrevio.app.utils.TypefaceProvider;

public class InstSmartTab extends SmartTabLayout {
    public InstSmartTab(Context context) {
        super(context);
    }

    public InstSmartTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstSmartTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initView(AttributeSet attrs){
        if (attrs != null){
            TypedArray a=getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String fontName=a.getString(R.styleable.CustomTextView_fontName);
            if(fontName != null){
                TypefaceProvider.getTypeFace(getContext(), fontName);
            }else{
                TypefaceProvider.getTypeFace(getContext(), "Roboto-Regular");
            }
            a.recycle();
        }
    }
}
