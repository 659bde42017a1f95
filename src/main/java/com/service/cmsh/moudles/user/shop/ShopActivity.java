/*
 * Shop operations screen in which a sliding tab bar drives a ViewPager over three order-list
 * fragments. A search box above them sends the cleaned search text to the first fragment. Choosing
 * a tab asks its fragment to refresh, while any edit to the search text switches back to the first
 * tab. The title bar's right button opens FahuoActivity, and the presenter adds no shop logic of
 * its own.
 */
package com.service.cmsh.moudles.user.shop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.shop.fahuo.FahuoActivity;
import com.service.cmsh.moudles.user.shop.fragments.ShopOrderFragment;

import java.util.ArrayList;

/**
 * 商城运营
 */
public class ShopActivity extends BaseActivity<ShopPresent> implements IShopView {

    private static final String TAG = ShopActivity.class.getSimpleName();

    private SlidingTabLayout mTab;
    private ViewPager mVp;
    /**
     * Filled in initView in the order sf1, sf2, sf3; setViewPager pairs these pages with
     * mTitlesArrays by position, so both must keep the same length and order.
     */
    private ArrayList<Fragment> mFragments;
    //数据
    private String[] mTitlesArrays = {"全部", "待发货", "退款售后"};

    // 3个Fragment
    ShopOrderFragment sf1 = new ShopOrderFragment(-1);
    ShopOrderFragment sf2 = new ShopOrderFragment(2);
    ShopOrderFragment sf3 = new ShopOrderFragment(0);


    /**
     * Last search text after parseStr; the delete button resets it to empty.
     */
    private String phone;

    private EditText etInput;
    private ImageView ivDelete;

    @Override
    protected ShopPresent getPresenter() {
        return new ShopPresent(this);
    }


    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "商城运营", true, "批量发货", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(FahuoActivity.class);
            }
        }, false, null);
    }

    private void log(String s) {
        Log.d(TAG, s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_shop_operate_activity;
    }

    @Override
    protected void initView() {
        mTab = findViewById(R.id.tab);
        mVp = findViewById(R.id.vp);
        mFragments = new ArrayList<>();
        mFragments.add(sf1);
        mFragments.add(sf2);
        mFragments.add(sf3);

        MyPageAdaper adaper = new MyPageAdaper(getSupportFragmentManager(), mFragments);
        mVp.setAdapter(adaper);
        mTab.setViewPager(mVp, mTitlesArrays);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each position maps to the fragment at the same index, so selecting a tab reloads
                // that list; reselecting the current tab does nothing.
                if (position == 0) {
                    sf1.refreshView();
                } else if (position == 1) {
                    sf2.refreshView();
                } else if (position == 2) {
                    sf3.refreshView();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        initSearchView();
    }


    /**
     * 搜索头部
     */
    private void initSearchView() {

        etInput = findViewById(R.id.search_et_input);

        ivDelete = findViewById(R.id.search_iv_delete);

        etInput.addTextChangedListener(new EditChangedListener());

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, but returning true consumes
                // every editor action, so other IME actions have no default effect.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//键盘搜索响应
                    notifyStartSearching();
                }
                return true;
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only resets the field and the text and does not rerun a search; the
                // setText call also fires the text watcher, which jumps to the first tab and hides
                // the icon.
                phone = "";
                etInput.setText("");
                ivDelete.setVisibility(View.GONE);
            }
        });

    }

    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before every text change, including programmatic clears, so editing the search
            // box always moves the pager to the first tab, where results appear.
            mTab.setCurrentTab(0);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The delete icon is shown only while the box holds text.
            if (!"".equals(s.toString())) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void notifyStartSearching() {
        phone = etInput.getText().toString();
        phone = StringUtil.parseStr(phone);
        // Only sf1 receives the query, matching the tab forced by the text watcher; the other tabs
        // keep their own lists.
        sf1.getDataNetLick(phone);
        //隐藏小键盘
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput with HIDE_NOT_ALWAYS closes the keyboard that was opened for typing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Nothing is fetched here; loading is left to the fragments through refreshView and
     * getDataNetLick.
     */
    @Override
    protected void getData() {

    }

    @Override
    public void showLoading(String msg) {
        if (msg == null) {
            showLoadingView(msg);
        } else {
            showLoadingView(msg);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showToast(String msg) {
        showToastView(msg);
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }

}
