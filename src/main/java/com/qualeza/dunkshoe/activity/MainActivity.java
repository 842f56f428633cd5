package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.fragment.HomeFragment;
import com.qualeza.dunkshoe.fragment.MallFragment;
import com.qualeza.dunkshoe.fragment.NewsFragment;
import com.qualeza.dunkshoe.fragment.PersonalFragment;
import com.qualeza.dunkshoe.home.ShoppingMallFragment;
import com.qualeza.dunkshoe.tools.UpdateManager;

/**
 * The launcher: a bottom menu of five tabs (home, news, mall, trade, personal), each a fragment
 * that is added once and then shown or hidden.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    static final int TAB_HOME = 0;

    /**
     * One fragment a tab, in menu order.
     */
    final Fragment[] tabs = new Fragment[]{new HomeFragment(), new NewsFragment(), new ShoppingMallFragment(),
            new MallFragment(), new PersonalFragment()};
    TextView[] tabViews;
    LinearLayout bottomMenu;
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomMenu = findViewById(R.id.bottom_menu);
        tabViews = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_news),
                findViewById(R.id.tab_mall), findViewById(R.id.tab_trade), findViewById(R.id.tab_personal)};
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        selectTab(tabFromIntent(getIntent()));
        new UpdateManager(this).checkAppUpdate(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(tabFromIntent(intent));
    }

    /**
     * The tab that the "selectItem" extra names, as a string or a number; home when absent.
     */
    private int tabFromIntent(Intent intent) {
        Object selectItem = intent.getExtras() == null ? null : intent.getExtras().get("selectItem");
        try {
            int tab = selectItem == null ? TAB_HOME : Integer.parseInt(selectItem.toString());
            return tab >= 0 && tab < tabs.length ? tab : TAB_HOME;
        } catch (NumberFormatException e) {
            return TAB_HOME;
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == view) {
                selectTab(i);
            }
        }
    }

    /**
     * Highlights the tab and shows its fragment, hiding the one shown before.
     */
    public void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(Color.parseColor(i == position ? "#00AAEA" : "#222222"));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && currentTab != position) {
            transaction.hide(tabs[currentTab]);
        }
        Fragment fragment = tabs[position];
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = position;
        showBottomMenu();
    }

    /** Back on the launcher asks before the app closes. */
    @Override
    public void onBackPressed() {
        new ExitDialogHolder(this).show();
    }

    public void hideBottomMenu() {
        bottomMenu.setVisibility(View.GONE);
    }

    public void showBottomMenu() {
        bottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the home tab on its appraise page, at the given appraise tab.
     */
    public void redirectToAppraise(int position) {
        selectTab(TAB_HOME);
        ((HomeFragment) tabs[TAB_HOME]).redirectToAppraise(position);
    }
}
