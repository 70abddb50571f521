/*
 * A presenter with no logic of its own; its View adds nothing to BasePresenter.View.
 */
package org.syrevio.presenter;

import android.content.Context;

public class HowToUsePresenter extends BasePresenter<HowToUsePresenter.View> {
    public HowToUsePresenter(Context context) {
        super(context);
    }

    public interface View extends BasePresenter.View{

    }
}
