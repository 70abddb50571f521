package org.syrevio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.syrevio.data.db.SharedPreferencesUtils;

/**
 * Reads the stored user off the main thread, then shows its id. Single.fromCallable rejects a null
 * result, so with no readable stored user the error callback runs and the screen stays as it is.
 */
public class MainActivity extends AppCompatActivity {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        addDis(SharedPreferencesUtils.getPrimaryUser(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDataEntity -> {
                    // Views may only be touched on the main thread, which observeOn above
                    // guarantees here.
                    TextView textView = findViewById(R.id.textView);
                    textView.setText(userDataEntity.getId());
                }, throwable -> {
                }));
    }

    private void addDis(Disposable disposable){
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }
}
