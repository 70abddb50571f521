/*
 * Second guide page, served at pager position 1. It inflates how_to_use_intro2_fragment and loads
 * R.drawable.intro1 into the bound imageView after the activity is created. A HowToUsePresenter is
 * created on attach and gets the lifecycle calls that BaseFragment forwards.
 */
package org.syrevio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import org.syrevio.R;
import org.syrevio.presenter.HowToUsePresenter;
import org.syrevio.use_case.ImageUseCase;

public class HowToUseStep2Fragment extends BaseFragment<HowToUsePresenter> {
    @BindView(R.id.imageView)
    ImageView imageView;

    public static HowToUseStep2Fragment getInstance() {

        return new HowToUseStep2Fragment();
    }

    @Override
    protected HowToUsePresenter setupPresenter(Context context) {
        HowToUsePresenter presenter = new HowToUsePresenter(context);
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.how_to_use_intro2_fragment;
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the drawable named intro1 with the intro2 layout. Binding has finished by now,
        // since onCreateView comes first.
        ImageUseCase.loadImage(getContext(), R.drawable.intro1, imageView);
    }
}
