/*
 * Adds a start-edge navigation drawer with a menu list to the user-data activity base. initView
 * prepares the list and then calls the subclass setupMenu.
 */
package org.syrevio.view.activity;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import org.syrevio.R;

public abstract class BaseDrawerActivity extends BaseUserDataActivity {
    private final String Tag = BaseDrawerActivity.class.getSimpleName();
    @BindView(R.id.drawer_layout)
    DrawerLayout dl_layout;
    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;

    @Override
    protected void initView() {
        // super.initView runs first so back navigation is wired; the views are already bound by
        // this point.
        super.initView();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager is set before setupMenu, so an adapter attached there can lay out its
        // rows.
        rv_menu.setLayoutManager(mLayoutManager);

        setupMenu();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void setupMenu();

    public void closeDrawer() {
        dl_layout.closeDrawer(GravityCompat.START);
    }

    public void toggleDrawerLayout() {
        if (dl_layout.isDrawerOpen(GravityCompat.START)) {
            dl_layout.closeDrawer(GravityCompat.START);
        } else {
            dl_layout.openDrawer(GravityCompat.START);
        }
    }

    public boolean isDrawerOpen() {
        return dl_layout.isDrawerOpen(GravityCompat.START);
    }
}
