/*
 * Renders a grid of up to nine service shortcuts from a sticky UpdateViewEvent. Its
 * comma-separated code list picks, in order, which shortcut fills slots 1 to 9. Each shortcut gets
 * an icon, a label, a click target and an optional count badge read from the application's
 * ServiceNumDTO. initView binds every slot view once and sets isNotFirst; after that, refreshView,
 * a new UpdateViewEvent or an UpdateAlarmNumsEvent each re-run updateShowView. That method wipes
 * the grid with clearView, refills it, grows it to three rows through refreshuView when slot 7 or
 * later is used, and posts a sticky UpdateShowBottomNumEvent with the summed badge counts.
 */
package com.service.cmsh.moudles.main.user;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseFragment;
import com.service.cmsh.common.eventbus.UpdateAlarmNumsEvent;
import com.service.cmsh.common.eventbus.UpdateShowBottomNumEvent;
import com.service.cmsh.common.eventbus.UpdateViewEvent;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;
import com.service.cmsh.moudles.user.advise.AdviseActivity;
import com.service.cmsh.moudles.user.afterservice.AfterServiceActivity;
import com.service.cmsh.moudles.user.article.ArticleListActivity;
import com.service.cmsh.moudles.user.chat.ChatListActivity;
import com.service.cmsh.moudles.user.complain.ComplainActivity;
import com.service.cmsh.moudles.user.install.InstallActivity;
import com.service.cmsh.moudles.user.repair.RepairActivity;
import com.service.cmsh.moudles.user.shop.ShopActivity;
import com.service.cmsh.moudles.user.userinfo.UserInfo2Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds one view reference per slot part, the last UpdateViewEvent received and the isNotFirst
 * flag. Every render reads the event from the field rather than from a parameter, so refreshView
 * and the alarm-count subscriber can redraw without being handed anything. The presenter is used
 * in this class only for the getShopGray call at the end of initView. The IUserView loading and
 * toast callbacks are forwarded to the base class helpers.
 */
public class UserFragment extends BaseFragment<UserPresent> implements IUserView, View.OnClickListener {
    /**
     * Tag passed to Log.d by log(), so the refreshView messages can be filtered in logcat under
     * this class's name.
     */
    private static final String TAG = "UserFragment";

    /**
     * Clickable containers of slots 1 to 9. updateShowView puts a fresh anonymous click listener
     * on a container each time it fills that slot. clearView sets all nine back to null before
     * every refill, so a slot left empty by the current code list does not react to taps.
     */
    LinearLayout ll_service_grid1;
    LinearLayout ll_service_grid2;
    LinearLayout ll_service_grid3;
    LinearLayout ll_service_grid4;
    LinearLayout ll_service_grid5;
    LinearLayout ll_service_grid6;
    LinearLayout ll_service_grid7;
    LinearLayout ll_service_grid8;
    LinearLayout ll_service_grid9;
    /**
     * Outer grid container. Its layout height is the only size this class changes: clearView sets
     * it to 250 dp and refreshuView sets it to 380 dp, both converted to pixels with dip2px.
     */
    LinearLayout ll_service_grid_all;

    /**
     * Slot icons. clearView makes each one INVISIBLE, and updateShowView shows it again with the
     * mipmap icon chosen by the code placed in that slot.
     */
    ImageView img_Grid1;
    ImageView img_Grid2;
    ImageView img_Grid3;
    ImageView img_Grid4;
    ImageView img_Grid5;
    ImageView img_Grid6;
    ImageView img_Grid7;
    ImageView img_Grid8;
    ImageView img_Grid9;

    /**
     * Slot labels. updateShowView writes the label text for the code placed in the slot; clearView
     * only hides them, so the old text stays until the slot is filled again.
     */
    TextView text_Grid1;
    TextView text_Grid2;
    TextView text_Grid3;
    TextView text_Grid4;
    TextView text_Grid5;
    TextView text_Grid6;
    TextView text_Grid7;
    TextView text_Grid8;
    TextView text_Grid9;

    /**
     * Count badges for slots 1 to 9. showNum decides their visibility and text: a count of zero or
     * less hides the badge, and the shown value is capped at 99+.
     */
    TextView text_arlramNum1;
    TextView text_arlramNum2;
    TextView text_arlramNum3;
    TextView text_arlramNum4;
    TextView text_arlramNum5;
    TextView text_arlramNum6;
    TextView text_arlramNum7;
    TextView text_arlramNum8;
    TextView text_arlramNum9;

    /**
     * Third grid row. clearView sets it GONE, and any branch that fills slot 7, 8 or 9 makes it
     * VISIBLE, so it appears only when the code list yields at least seven recognised shortcuts.
     */
    LinearLayout ll_service_grid_line3;
    /**
     * Set to true inside initView. refreshView checks it so that updateShowView, which
     * dereferences every view field, does not run before those fields are assigned.
     */
    boolean isNotFirst = false;

    /**
     * Builds a UserPresent around the host activity returned by getActivity; the BaseFragment type
     * parameter ties this factory to that presenter type.
     */
    @Override
    protected UserPresent getPresenter() {
        return new UserPresent(getActivity());
    }

    /**
     * Debug logging helper that writes msg under TAG at debug level.
     */
    private void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Layout inflated for this fragment. Every id looked up in initView and refreshuView must
     * exist in main_user_fragment; otherwise the lookups return null and the later setVisibility
     * or setOnClickListener calls throw a NullPointerException.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.main_user_fragment;
    }


    /**
     * Binds every slot view from mRootView once. updateShowView, clearView and refreshuView all
     * rely on these fields being non-null, so any new slot view must also be looked up here.
     */
    @Override
    protected void initView() {
        // The nine slot containers come first; they receive the per-code click listeners in
        // updateShowView.
        ll_service_grid1=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid1);
        ll_service_grid2=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid2);
        ll_service_grid3=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid3);
        ll_service_grid4=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid4);
        ll_service_grid5=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid5);
        ll_service_grid6=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid6);
        // The third-row container is looked up here and again in refreshuView. Both lookups use
        // the same id on the same root view, so the field refers to the same row either way.
        ll_service_grid_line3=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid_line3);
        ll_service_grid7=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid7);
        ll_service_grid8=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid8);
        ll_service_grid9=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid9);
        // The outer container is needed for the height changes in clearView and refreshuView.
        ll_service_grid_all=(LinearLayout) mRootView. findViewById(R.id.ll_service_grid_all);
        // Setting this flag lets refreshView start rendering. It is set within the same call that
        // binds the remaining views, so by the time initView returns, every field updateShowView
        // touches has been assigned.
        isNotFirst = true;
        // Badge views. showNum returns early for a null badge, but the direct setVisibility calls
        // in updateShowView and clearView have no null check, so these lookups must succeed.
        text_arlramNum1 = (TextView) mRootView. findViewById(R.id.text_arlramNum1);
        text_arlramNum2 = (TextView) mRootView. findViewById(R.id.text_arlramNum2);
        text_arlramNum3 = (TextView) mRootView. findViewById(R.id.text_arlramNum3);
        text_arlramNum4 = (TextView) mRootView. findViewById(R.id.text_arlramNum4);
        text_arlramNum5 = (TextView) mRootView. findViewById(R.id.text_arlramNum5);
        text_arlramNum6 = (TextView) mRootView. findViewById(R.id.text_arlramNum6);
        text_arlramNum7 = (TextView) mRootView. findViewById(R.id.text_arlramNum7);
        text_arlramNum8 = (TextView) mRootView. findViewById(R.id.text_arlramNum8);
        text_arlramNum9 = (TextView) mRootView. findViewById(R.id.text_arlramNum9);

        // Icon views; updateShowView replaces their image resource on every render according to
        // the slot's code.
        img_Grid1=(ImageView) mRootView. findViewById(R.id.img_Grid1);
        img_Grid2=(ImageView) mRootView. findViewById(R.id.img_Grid2);
        img_Grid3=(ImageView) mRootView. findViewById(R.id.img_Grid3);
        img_Grid4=(ImageView) mRootView. findViewById(R.id.img_Grid4);
        img_Grid5=(ImageView) mRootView. findViewById(R.id.img_Grid5);
        img_Grid6=(ImageView) mRootView. findViewById(R.id.img_Grid6);
        img_Grid7=(ImageView) mRootView. findViewById(R.id.img_Grid7);
        img_Grid8=(ImageView) mRootView. findViewById(R.id.img_Grid8);
        img_Grid9=(ImageView) mRootView. findViewById(R.id.img_Grid9);
        // Label views; their text is rewritten whenever a code is placed in the slot.
        text_Grid1=(TextView) mRootView. findViewById(R.id.text_Grid1);
        text_Grid2=(TextView) mRootView. findViewById(R.id.text_Grid2);
        text_Grid3=(TextView) mRootView. findViewById(R.id.text_Grid3);
        text_Grid4=(TextView) mRootView. findViewById(R.id.text_Grid4);
        text_Grid5=(TextView) mRootView. findViewById(R.id.text_Grid5);
        text_Grid6=(TextView) mRootView. findViewById(R.id.text_Grid6);
        text_Grid7=(TextView) mRootView. findViewById(R.id.text_Grid7);
        text_Grid8=(TextView) mRootView. findViewById(R.id.text_Grid8);
        text_Grid9=(TextView) mRootView. findViewById(R.id.text_Grid9);
        // Placed after every lookup, so the presenter is first used only once all view fields of
        // this fragment are assigned.
        mPresenter.getShopGray();
    }

    /**
     * IUserView refresh hook. It redraws from the stored UpdateViewEvent and the current
     * ServiceNumDTO rather than fetching anything itself.
     */
    @Override
    public void refreshView() {
        // Logged on every call, including calls ignored because initView has not run yet.
        log("refreshView==============================");
        // Before initView has run, isNotFirst is false and the call does nothing. The grid is
        // drawn later, when a sticky UpdateViewEvent arrives or refreshView is called again.
        if (isNotFirst == true) {
            updateShowView();
        }
    }

    // Shows the third grid row and enlarges the grid container to fit it
    private void refreshuView() {
        // Re-reads the third-row view from mRootView before showing it. With the id unchanged,
        // this yields the same row that clearView hides.
        ll_service_grid_line3 = mRootView.findViewById(R.id.ll_service_grid_line3);
        ll_service_grid_line3.setVisibility(View.VISIBLE);
        // Grows the outer container to 380 dp. At a density of 2.0, dip2px gives 760 px, against
        // 500 px for the two-row height that clearView sets.
        ViewGroup.LayoutParams params =  ll_service_grid_all .getLayoutParams();
        params.height = dip2px(mContext, 380.0f);
        ll_service_grid_all.setLayoutParams(params);
        // Gives slots 4 and 6 the ripple square background whenever a third row is shown.
        // clearView changes only visibility, listeners and height, so these backgrounds stay on
        // later two-row renders.
        ll_service_grid4.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_layout__colorwhite_square));
        ll_service_grid6.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_layout__colorwhite_square));
    }
    /**
     * Converts density-independent pixels to whole pixels using the screen density of context. For
     * example, 380 dp at density 2.75 is 1045.0; adding 0.5 gives 1045.5, which the cast truncates
     * to 1045.
     */
    public  int dip2px( Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel instead of
        // truncating. For example, 250 dp at density 1.5 is 375.0, giving 375.5 and then 375; 250
        // dp at 2.75 is 687.5, giving 688.0 and then 688.
        return (int) (dpValue * scale + 0.5f);
    }

    private  void getData()
    {

    }

    private  void getWaterUseAndBalance()
    {

    }


    /**
     * Shows or hides one badge from a count. Zero or less hides it and anything positive shows it.
     * The text is written in both cases, so a hidden badge still carries its last value. Values of
     * 99 and above show as 99+: 5 gives 5, 99 gives 99+ and 150 gives 99+.
     */
    private void showNum(TextView text_arlram, int num)
    {
        // Returns quietly for a null badge instead of throwing.
        if (text_arlram == null) return;
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so hiding it does not
        // shift the icon or label of the slot.
        if (num <= 0) {
            text_arlram.setVisibility(View.INVISIBLE);
        }
        else  {
            text_arlram.setVisibility(View.VISIBLE);
        }
        // The test is >= 99, so a count of exactly 99 already shows as 99+.
        if (num >= 99) {
            text_arlram.setText("99+");
        }
        else {
            // Plain decimal text. A negative count such as -3 is written as -3 but stays hidden
            // because of the check above.
            text_arlram.setText(num+"");
        }
    }


    /**
     * Fragment-level callback from View.OnClickListener. The grid's taps are handled by the
     * per-slot anonymous listeners set in updateShowView, which clearView removes before each
     * refill.
     */
    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Last UpdateViewEvent delivered. It is null until the first one arrives, and updateShowView
     * returns at once while it is null.
     */
    UpdateViewEvent event;
    /**
     * Sticky subscription on the main thread. Registering in onStart delivers the most recent
     * UpdateViewEvent, even one posted before this fragment registered, and the main-thread mode
     * lets the handler touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateShowView(UpdateViewEvent event)
    {
        // Stored first because updateShowView reads this.event, and later redraws from refreshView
        // or from an UpdateAlarmNumsEvent reuse the same event.
        this.event = event;
        updateShowView();
    }

    // Fills the grid slots in order from the user's comma-separated permission list and posts the total badge count
    public void updateShowView()
    {
        // With no event stored yet, there is no code list to draw from, so the grid is left as it
        // is and no total is posted.
        if (this.event == null) return;
        // Role from the current event. The exact value engineer switches the install and repair
        // badges and totals to the sent counts; any other value uses the submit counts.
        String role = StringUtil.parseStr(this.event.getRole());

        // The code list comes from the user part of the event's getTwoPermisson() object. That
        // object is dereferenced without a check, so it must be present on every UpdateViewEvent
        // that reaches this fragment.
        String showFlag  = StringUtil.parseStr(event.getTwoPermisson().getUser());
        // An empty list returns before clearView. The previous grid stays on screen, and no
        // UpdateShowBottomNumEvent is posted for this pass.
        if (StringUtil.isEmpty(showFlag)) return;
        // Each pass past the checks above starts from a blank grid: all slots hidden, listeners
        // removed, third row gone and height back to 250 dp. Codes that have disappeared from the
        // list therefore leave no old slot behind.
        clearView();
        // Running total of the badge counts of the shortcuts placed. It is boxed as Integer and
        // unboxed on each +=, and it stays 0 when the list is -1 or aNumDTO is null.
        Integer allNum = 0;
        // A list of exactly -1 skips the loop and leaves the cleared grid empty. The total of 0 is
        // still posted below.
        if (!showFlag.equals("-1")) {
            // Counts are read once per pass from the application's ServiceNumDTO. When it is null,
            // slots are still filled and made visible, but no badge text is written and nothing is
            // added to allNum. Because clearView changes only visibility, a badge made visible
            // then keeps whatever text it held from an earlier render.
            ServiceNumDTO aNumDTO = application.getServiceNumDTO();
            // Splits the list on commas. Java's split drops trailing empty strings, so 2,6, gives
            // two tokens, while an inner empty piece, as in 2,,6, stays as a token that matches no
            // code.
            String[] tempStr = showFlag.split(",");
            // Next free slot, 1-based. It advances only when a token matches a code from 1 to 9,
            // so unknown tokens leave no gap: for 2,x,3 the install shortcut goes to slot 1 and
            // the repair shortcut to slot 2.
            int index = 1;
            // Tokens are handled in list order, so the order of codes in the list is the order of
            // slots on screen. Example: 2,6,3 with role engineer, an install sent count of 4 and a
            // repair sent count of 120. Slot 1 gets install with badge 4, slot 2 gets user query
            // with no badge, slot 3 gets repair with badge 99+, and the posted total is 124.
            for (int i = 0 ; i < tempStr.length; i++) {
                // Each token is compared with equals after StringUtil.parseStr, so only an exact
                // match of 1 to 9 in its result places a shortcut.
                String flag = StringUtil.parseStr(tempStr[i]);
                // Code 1 is the after-service shortcut. Its badge uses
                // getUserAfterServiceUnprocessedNum for every role, and a tap passes
                // AfterServiceActivity.class to readyGo.
                if (flag.equals("1")) {
                    // The chain below repeats the same steps for slots 1 to 9. The branches differ
                    // only in which slot's views they use and, for slots 7 to 9, in showing the
                    // third row first. A tenth recognised code matches none of these branches.
                    if (index == 1) {
                        // Icon, label and badge are made visible explicitly, since clearView left
                        // them INVISIBLE earlier in this pass. showNum may hide the badge again
                        // right after if the count is zero or less.
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        text_arlramNum1.setVisibility(View.VISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.vip_icon1);
                        // Label for the after-service shortcut; the same text is written whichever
                        // slot the code lands in.
                        text_Grid1.setText("售后问题");
                        // Without a ServiceNumDTO, no count is written, but the badge keeps the
                        // VISIBLE state set just above.
                        if (aNumDTO != null) {
                            showNum(text_arlramNum1, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }
                        // A new anonymous listener is created on every render and replaces the
                        // null that clearView set. When the slot is tapped, it passes
                        // AfterServiceActivity.class to readyGo.
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        // Slot 2 is filled only when one recognised code came before this one. For
                        // example, the list 4,1 puts feedback in slot 1 and after-service here.
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.VISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.vip_icon1);
                        text_Grid2.setText("售后问题");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum2, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });
                    }
                    else if (index == 3) {
                        // Slot 3 closes the first row; the height stays at the two-row 250 dp that
                        // clearView restored.
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.VISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.vip_icon1);
                        text_Grid3.setText("售后问题");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum3, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }

                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        // Slots 4 to 6 need no row change; they are drawn inside the two-row
                        // height.
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.VISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.vip_icon1);
                        text_Grid4.setText("售后问题");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum4, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });
                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.VISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.vip_icon1);
                        text_Grid5.setText("售后问题");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum5, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }

                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });
                    }
                    else if (index == 6) {
                        // Slot 6 is the last slot that fits the two-row grid, so a list with
                        // exactly six recognised codes never calls refreshuView.
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.VISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.vip_icon1);
                        text_Grid6.setText("售后问题");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum6, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }
                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // Slot 7 is the first slot beyond the two default rows. The third row is
                        // shown, and refreshuView grows the grid to 380 dp before the slot's views
                        // are filled. Slots 8 and 9 repeat the same calls, which leave the same
                        // end state.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.VISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.vip_icon1);
                        text_Grid7.setText("售后问题");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum7, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }
                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.VISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.vip_icon1);
                        text_Grid8.setText("售后问题");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum8, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });
                    }

                    else if (index == 9) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.VISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.vip_icon1);
                        text_Grid9.setText("售后问题");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum9, aNumDTO.getUserAfterServiceUnprocessedNum());
                        }
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AfterServiceActivity.class);
                            }
                        });
                    }
                    // Advanced after the branch, whichever slot was filled, so the next recognised
                    // code goes to the following slot. Past slot 9 it keeps counting, but no
                    // branch uses it.
                    index++;
                    // The after-service count goes into the total once per occurrence of code 1 in
                    // the list. A list of 1,1 fills two slots and adds the count twice.
                    if (aNumDTO != null) {
                        allNum += aNumDTO.getUserAfterServiceUnprocessedNum();
                    }

                }

                else  if (flag.equals("2")) {
                    // Code 2 is the install order shortcut, opened through InstallActivity. Its
                    // badge depends on role: getInstallSendedNum for engineer and
                    // getInstallSubmitNum for anyone else.
                    if (index == 1) {
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        text_arlramNum1.setVisibility(View.VISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.vip_icon2);
                        text_Grid1.setText("报装工单");
                        if (aNumDTO != null) {
                            // Exact, case-sensitive comparison: only the role string engineer
                            // picks the sent count, so Engineer or an empty role falls through to
                            // the submit count.
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum1, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum1, aNumDTO.getInstallSubmitNum());
                            }

                        }

                        // Tapping slot 1 now passes InstallActivity.class to readyGo.
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        // Same install setup as slot 1, written to the slot 2 views.
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.VISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.vip_icon2);
                        text_Grid2.setText("报装工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum2, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum2, aNumDTO.getInstallSubmitNum());
                            }
                        }
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });
                    }
                    else if (index == 3) {
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.VISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.vip_icon2);
                        text_Grid3.setText("报装工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum3, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum3, aNumDTO.getInstallSubmitNum());
                            }
                        }

                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.VISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.vip_icon2);
                        text_Grid4.setText("报装工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum4, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum4, aNumDTO.getInstallSubmitNum());
                            }
                        }
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });
                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.VISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.vip_icon2);
                        text_Grid5.setText("报装工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum5, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum5, aNumDTO.getInstallSubmitNum());
                            }
                        }

                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });
                    }
                    else if (index == 6) {
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.VISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.vip_icon2);
                        text_Grid6.setText("报装工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum6, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum6, aNumDTO.getInstallSubmitNum());
                            }
                        }

                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // Same third-row expansion as for the other codes; it runs only when
                        // install is the seventh recognised shortcut.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.VISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.vip_icon2);
                        text_Grid7.setText("报装工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum7, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum7, aNumDTO.getInstallSubmitNum());
                            }
                        }

                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        // Reaching slot 8 means slot 7 was already filled in this pass, so the row
                        // is already visible. The call repeats that and sets the same 380 dp
                        // height again.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.VISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.vip_icon2);
                        text_Grid8.setText("报装工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum8, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum8, aNumDTO.getInstallSubmitNum());
                            }
                        }
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });
                    }

                    else if (index == 9) {
                        // Slot 9 is the last slot; the tenth and later recognised codes only
                        // advance index.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.VISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.vip_icon2);
                        text_Grid9.setText("报装工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum9, aNumDTO.getInstallSendedNum());
                            }
                            else {
                                showNum(text_arlramNum9, aNumDTO.getInstallSubmitNum());
                            }
                        }
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(InstallActivity.class);
                            }
                        });
                    }
                    // Moves on to the next slot after placing the install shortcut.
                    index++;
                    // The same role test as the badge picks which install count goes into the
                    // total, so the total matches the badges shown. For example, role engineer
                    // with 3 sent and 10 submitted adds 3.
                    if (aNumDTO != null) {
                        if (role.equals("engineer") == true) {
                            allNum += aNumDTO.getInstallSendedNum();
                        }
                        else {
                            allNum += aNumDTO.getInstallSubmitNum();
                        }
                    }
                }
                else if (flag.equals("3")) {
                    // Code 3 is the repair order shortcut, opened through RepairActivity. Its
                    // badge uses getRepairSendedNum for role engineer and getRepairSubmitNum
                    // otherwise.
                    if (index == 1) {
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        text_arlramNum1.setVisibility(View.VISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.vip_icon3);
                        text_Grid1.setText("维修工单");
                        if (aNumDTO != null) {
                            // Role engineer shows the repair sent count; the same test decides
                            // what goes into the total further down.
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum1, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum1, aNumDTO.getRepairSubmitNum());
                            }
                        }

                        // Tapping the slot passes RepairActivity.class to readyGo.
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.VISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.vip_icon3);
                        text_Grid2.setText("维修工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum2, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum2, aNumDTO.getRepairSubmitNum());
                            }
                        }
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });
                    }
                    else if (index == 3) {
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.VISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.vip_icon3);
                        text_Grid3.setText("维修工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum3, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum3, aNumDTO.getRepairSubmitNum());
                            }
                        }
                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.VISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.vip_icon3);
                        text_Grid4.setText("维修工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum4, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum4, aNumDTO.getRepairSubmitNum());
                            }
                        }
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });
                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.VISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.vip_icon3);
                        text_Grid5.setText("维修工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum5, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum5, aNumDTO.getRepairSubmitNum());
                            }
                        }
                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });
                    }
                    else if (index == 6) {
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.VISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.vip_icon3);
                        text_Grid6.setText("维修工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum6, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum6, aNumDTO.getRepairSubmitNum());
                            }
                        }
                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // Repair as the seventh recognised shortcut opens the third row and
                        // enlarges the grid.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.VISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.vip_icon3);
                        text_Grid7.setText("维修工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum7, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum7, aNumDTO.getRepairSubmitNum());
                            }
                        }
                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.VISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.vip_icon3);
                        text_Grid8.setText("维修工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum8, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum8, aNumDTO.getRepairSubmitNum());
                            }
                        }
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });
                    }

                    else if (index == 9) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.VISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.vip_icon3);
                        text_Grid9.setText("维修工单");
                        if (aNumDTO != null) {
                            if (role.equals("engineer") == true) {
                                showNum(text_arlramNum9, aNumDTO.getRepairSendedNum());
                            }
                            else {
                                showNum(text_arlramNum9, aNumDTO.getRepairSubmitNum());
                            }
                        }
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(RepairActivity.class);
                            }
                        });
                    }
                    // Moves on to the next slot after placing the repair shortcut.
                    index++;
                    // Adds the role-matched repair count. For a non-engineer with 7 submitted
                    // repairs, the total grows by 7.
                    if (aNumDTO != null) {
                        if (role.equals("engineer") == true) {
                            allNum += aNumDTO.getRepairSendedNum();
                        }
                        else {
                            allNum += aNumDTO.getRepairSubmitNum();
                        }

                    }

                }
                else if (flag.equals("4")) {
                    // Code 4 is the feedback shortcut, opened through AdviseActivity. Its badge
                    // uses getFeedbackUnprocessedNum for every role.
                    if (index == 1) {
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        text_arlramNum1.setVisibility(View.VISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.vip_icon4);
                        text_Grid1.setText("意见反馈");
                        if (aNumDTO != null)
                        {
                            showNum(text_arlramNum1, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.VISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.vip_icon4);
                        text_Grid2.setText("意见反馈");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum2, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });
                    }
                    else if (index == 3) {
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.VISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.vip_icon4);
                        text_Grid3.setText("意见反馈");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum3, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.VISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.vip_icon4);
                        text_Grid4.setText("意见反馈");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum4, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });
                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.VISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.vip_icon4);
                        text_Grid5.setText("意见反馈");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum5, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });
                    }
                    else if (index == 6) {
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.VISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.vip_icon4);
                        text_Grid6.setText("意见反馈");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum6, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // Feedback as the seventh recognised shortcut opens the third row and
                        // enlarges the grid.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.VISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.vip_icon4);
                        text_Grid7.setText("意见反馈");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum7, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.VISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.vip_icon4);
                        text_Grid8.setText("意见反馈");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum8, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });
                    }

                    else if (index == 9) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.VISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.vip_icon4);
                        text_Grid9.setText("意见反馈");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum9, aNumDTO.getFeedbackUnprocessedNum());
                        }
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(AdviseActivity.class);
                            }
                        });
                    }
                    // Moves on to the next slot after placing the feedback shortcut.
                    index++;
                    // Adds the unprocessed feedback count to the total, once per occurrence of
                    // code 4.
                    if (aNumDTO != null) {
                        allNum += aNumDTO.getFeedbackUnprocessedNum();
                    }
                }
                else if (flag.equals("5")) {
                    // Code 5 is the complaint shortcut, opened through ComplainActivity. Its badge
                    // uses getComplaintUnprocessedNum for every role.
                    if (index == 1) {
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        text_arlramNum1.setVisibility(View.VISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.vip_icon5);
                        text_Grid1.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum1, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.VISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.vip_icon5);
                        text_Grid2.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum2, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });
                    }
                    else if (index == 3) {
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.VISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.vip_icon5);
                        text_Grid3.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum3, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.VISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.vip_icon5);
                        text_Grid4.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum4, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });
                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.VISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.vip_icon5);
                        text_Grid5.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum5, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });
                    }
                    else if (index == 6) {
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.VISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.vip_icon5);
                        text_Grid6.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum6, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // Complaint as the seventh recognised shortcut opens the third row and
                        // enlarges the grid.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.VISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.vip_icon5);
                        text_Grid7.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum7, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.VISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.vip_icon5);
                        text_Grid8.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum8, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });
                    }

                    else if (index == 9) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.VISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.vip_icon5);
                        text_Grid9.setText("投诉举报");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum9, aNumDTO.getComplaintUnprocessedNum());
                        }
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ComplainActivity.class);
                            }
                        });
                    }
                    // Moves on to the next slot after placing the complaint shortcut.
                    index++;
                    // Adds the unprocessed complaint count to the total, once per occurrence of
                    // code 5.
                    if (aNumDTO != null) {
                        allNum += aNumDTO.getComplaintUnprocessedNum();
                    }

                }
                else if (flag.equals("6")) {
                    // Code 6 is the user query shortcut, opened through UserInfo2Activity. It has
                    // no count: its badge is set INVISIBLE directly, showNum is not called, and it
                    // adds nothing to the total.
                    if (index == 1) {
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        // INVISIBLE here, rather than the VISIBLE used by counted codes, so no
                        // badge text from an earlier render shows on this slot.
                        text_arlramNum1.setVisibility(View.INVISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid1.setText("用户查询");
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        // Same badgeless setup as slot 1, written to the slot 2 views.
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.INVISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid2.setText("用户查询");
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });
                    }
                    else if (index == 3) {
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.INVISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid3.setText("用户查询");
                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.INVISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid4.setText("用户查询");
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });

                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.INVISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid5.setText("用户查询");
                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });

                    }
                    else if (index == 6) {
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.INVISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid6.setText("用户查询");
                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // User query as the seventh recognised shortcut still opens the third row,
                        // even though it carries no badge.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.INVISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid7.setText("用户查询");
                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.INVISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid8.setText("用户查询");
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });
                    }
                    else if (index == 9) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.INVISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.chaxun_icon6);
                        text_Grid9.setText("用户查询");
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(UserInfo2Activity.class);
                            }
                        });
                    }
                    // Only the slot advances; no count is added to allNum for this code.
                    index++;

                }
                else if (flag.equals("7")) {
                    // Code 7 is the chat list shortcut, opened through ChatListActivity. Its badge
                    // uses getUserQuestionNum for every role.
                    if (index == 1) {
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        text_arlramNum1.setVisibility(View.VISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.vip_icon7);
                        text_Grid1.setText("会员咨询");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum1, aNumDTO.getUserQuestionNum());
                        }
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.VISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.vip_icon7);
                        text_Grid2.setText("会员咨询");
                        // In this slot the listener is set before the badge. The order does not
                        // change the result, as neither step reads the other's output.
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });
                        if (aNumDTO != null) {
                            showNum(text_arlramNum2, aNumDTO.getUserQuestionNum());
                        }
                    }
                    else if (index == 3) {
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.VISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.vip_icon7);
                        text_Grid3.setText("会员咨询");

                        if (aNumDTO != null) {
                            showNum(text_arlramNum3, aNumDTO.getUserQuestionNum());
                        }
                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.VISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.vip_icon7);
                        text_Grid4.setText("会员咨询");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum4, aNumDTO.getUserQuestionNum());
                        }
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });
                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.VISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.vip_icon7);
                        text_Grid5.setText("会员咨询");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum5, aNumDTO.getUserQuestionNum());
                        }
                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });
                    }
                    else if (index == 6) {
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.VISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.vip_icon7);
                        text_Grid6.setText("会员咨询");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum6, aNumDTO.getUserQuestionNum());
                        }
                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // The chat list shortcut as the seventh recognised shortcut opens the
                        // third row and enlarges the grid.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.VISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.vip_icon7);
                        text_Grid7.setText("会员咨询");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum7, aNumDTO.getUserQuestionNum());
                        }
                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.VISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.vip_icon7);
                        text_Grid8.setText("会员咨询");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum8, aNumDTO.getUserQuestionNum());
                        }
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });
                    }

                    else if (index == 9) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.VISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.vip_icon7);
                        text_Grid9.setText("会员咨询");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum9, aNumDTO.getUserQuestionNum());
                        }
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ChatListActivity.class);
                            }
                        });
                    }
                    // Moves on to the next slot after placing the chat list shortcut.
                    index++;
                    // Adds the user question count to the total, once per occurrence of code 7.
                    if (aNumDTO != null) {
                        allNum += aNumDTO.getUserQuestionNum();
                    }
                }
                else if (flag.equals("8")) {
                    // Code 8 is the article shortcut, opened through ArticleListActivity. Its
                    // badge is driven with a fixed count of 0, and it adds nothing to the total.
                    if (index == 1) {
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        text_arlramNum1.setVisibility(View.VISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.vip_icon8);
                        text_Grid1.setText("文章发布");
                        if (aNumDTO != null) {
                            // Passing 0 makes showNum hide the badge and set its text to 0. This
                            // happens only when aNumDTO is non-null; otherwise the badge stays in
                            // the VISIBLE state set just above.
                            showNum(text_arlramNum1, 0);
                        }
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.VISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.vip_icon8);
                        text_Grid2.setText("文章发布");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum2, 0);
                        }
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });
                    }
                    else if (index == 3) {
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.VISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.vip_icon8);
                        text_Grid3.setText("文章发布");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum3, 0);
                        }
                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.VISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.vip_icon8);
                        text_Grid4.setText("文章发布");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum4, 0);
                        }
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });
                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.VISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.vip_icon8);
                        text_Grid5.setText("文章发布");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum5, 0);
                        }
                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });
                    }
                    else if (index == 6) {
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.VISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.vip_icon8);
                        text_Grid6.setText("文章发布");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum6, 0);
                        }
                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // The article shortcut as the seventh recognised shortcut opens the third
                        // row and enlarges the grid.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.VISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.vip_icon8);
                        text_Grid7.setText("文章发布");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum7, 0);
                        }
                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.VISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.vip_icon8);
                        text_Grid8.setText("文章发布");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum8, 0);
                        }
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });
                    }

                    else if (index == 9) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.VISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.vip_icon8);
                        text_Grid9.setText("文章发布");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum9, 0);
                        }
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ArticleListActivity.class);
                            }
                        });
                    }
                    // Only the slot advances; code 8 contributes nothing to allNum.
                    index++;
                }
                else if (flag.equals("9")) {
                    // Code 9 is the shop shortcut, opened through ShopActivity and drawn with
                    // service_icon7. Like code 8, it uses a fixed badge count of 0 and adds
                    // nothing to the total.
                    if (index == 1) {
                        img_Grid1 .setVisibility(View.VISIBLE) ;
                        text_Grid1  .setVisibility(View.VISIBLE) ;
                        text_arlramNum1.setVisibility(View.VISIBLE) ;
                        img_Grid1.setImageResource(R.mipmap.service_icon7);
                        text_Grid1.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum1, 0);
                        }
                        ll_service_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });
                    }
                    else if (index == 2) {
                        img_Grid2 .setVisibility(View.VISIBLE) ;
                        text_Grid2  .setVisibility(View.VISIBLE) ;
                        text_arlramNum2.setVisibility(View.VISIBLE) ;
                        img_Grid2.setImageResource(R.mipmap.service_icon7);
                        text_Grid2.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum2, 0);
                        }
                        ll_service_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });
                    }
                    else if (index == 3) {
                        img_Grid3 .setVisibility(View.VISIBLE) ;
                        text_Grid3  .setVisibility(View.VISIBLE) ;
                        text_arlramNum3.setVisibility(View.VISIBLE) ;
                        img_Grid3.setImageResource(R.mipmap.service_icon7);
                        text_Grid3.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum3, 0);
                        }
                        ll_service_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });
                    }
                    else if (index == 4) {
                        img_Grid4 .setVisibility(View.VISIBLE) ;
                        text_Grid4  .setVisibility(View.VISIBLE) ;
                        text_arlramNum4.setVisibility(View.VISIBLE) ;
                        img_Grid4.setImageResource(R.mipmap.service_icon7);
                        text_Grid4.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum4, 0);
                        }
                        ll_service_grid4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });
                    }
                    else if (index == 5) {
                        img_Grid5 .setVisibility(View.VISIBLE) ;
                        text_Grid5  .setVisibility(View.VISIBLE) ;
                        text_arlramNum5.setVisibility(View.VISIBLE) ;
                        img_Grid5.setImageResource(R.mipmap.service_icon7);
                        text_Grid5.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum5, 0);
                        }
                        ll_service_grid5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });
                    }
                    else if (index == 6) {
                        img_Grid6 .setVisibility(View.VISIBLE) ;
                        text_Grid6  .setVisibility(View.VISIBLE) ;
                        text_arlramNum6.setVisibility(View.VISIBLE) ;
                        img_Grid6.setImageResource(R.mipmap.service_icon7);
                        text_Grid6.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum6, 0);
                        }
                        ll_service_grid6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });

                    }
                    else if (index == 7) {
                        // The shop shortcut as the seventh recognised shortcut opens the third row
                        // and enlarges the grid.
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid7 .setVisibility(View.VISIBLE) ;
                        text_Grid7  .setVisibility(View.VISIBLE) ;
                        text_arlramNum7.setVisibility(View.VISIBLE) ;
                        img_Grid7.setImageResource(R.mipmap.service_icon7);
                        text_Grid7.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum7, 0);
                        }
                        ll_service_grid7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });
                    }
                    else if (index == 8) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid8 .setVisibility(View.VISIBLE) ;
                        text_Grid8  .setVisibility(View.VISIBLE) ;
                        text_arlramNum8.setVisibility(View.VISIBLE) ;
                        img_Grid8.setImageResource(R.mipmap.service_icon7);
                        text_Grid8.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum8, 0);
                        }
                        ll_service_grid8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });
                    }

                    else if (index == 9) {
                        ll_service_grid_line3.setVisibility(View.VISIBLE);
                        refreshuView();
                        img_Grid9 .setVisibility(View.VISIBLE) ;
                        text_Grid9  .setVisibility(View.VISIBLE) ;
                        text_arlramNum9.setVisibility(View.VISIBLE) ;
                        img_Grid9.setImageResource(R.mipmap.service_icon7);
                        text_Grid9.setText("商城运营");
                        if (aNumDTO != null) {
                            showNum(text_arlramNum9, 0);
                        }
                        ll_service_grid9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(ShopActivity.class);
                            }
                        });
                    }
                    // Only the slot advances. Tokens other than 1 to 9 reach none of these
                    // branches and leave index unchanged.
                    index++;
                }
            }
        }

        // Posted after every pass that gets past the empty-list check, including the -1 case, so
        // subscribers see the total from the latest render, which is 0 when no counted shortcut
        // was placed.
        UpdateShowBottomNumEvent  updateShowBottomNumEvent = new UpdateShowBottomNumEvent();
        // Member total taken from allNum, for example 124 for the 2,6,3 example above.
        updateShowBottomNumEvent.setHuiyuanTotalNum(allNum);
        // The device total is set to null in this event; this fragment supplies only the member
        // total.
        updateShowBottomNumEvent.setDeviceTotalNum(null);
        // postSticky keeps this event as the latest of its type, so a subscriber that registers
        // later still receives the current total.
        EventBus.getDefault().postSticky(updateShowBottomNumEvent);
    }

    /**
     * Hides the icons, labels and badges of slots 1 to 9, removes their click listeners, hides the
     * third row and gives the grid back its two-row height.
     */
    private void clearView()
    {
        // Slot parts are set INVISIBLE, so emptied slots keep their size and the remaining slots
        // do not shift. Only the third row below is taken out of the layout, with GONE.
        img_Grid1 .setVisibility(View.INVISIBLE) ;
        img_Grid2 .setVisibility(View.INVISIBLE) ;
        img_Grid3 .setVisibility(View.INVISIBLE) ;
        img_Grid4 .setVisibility(View.INVISIBLE) ;
        img_Grid5 .setVisibility(View.INVISIBLE) ;
        img_Grid6 .setVisibility(View.INVISIBLE) ;
        img_Grid7 .setVisibility(View.INVISIBLE) ;
        img_Grid8 .setVisibility(View.INVISIBLE) ;
        img_Grid9 .setVisibility(View.INVISIBLE) ;
        text_Grid1  .setVisibility(View.INVISIBLE) ;
        text_Grid2  .setVisibility(View.INVISIBLE) ;
        text_Grid3  .setVisibility(View.INVISIBLE) ;
        text_Grid4  .setVisibility(View.INVISIBLE) ;
        text_Grid5  .setVisibility(View.INVISIBLE) ;
        text_Grid6  .setVisibility(View.INVISIBLE) ;
        text_Grid7  .setVisibility(View.INVISIBLE) ;
        text_Grid8  .setVisibility(View.INVISIBLE) ;
        text_Grid9  .setVisibility(View.INVISIBLE) ;
        // Badges are hidden, but their text is left as it was. The next render either rewrites it
        // through showNum or leaves it unchanged.
        text_arlramNum1.setVisibility(View.INVISIBLE) ;
        text_arlramNum2.setVisibility(View.INVISIBLE) ;
        text_arlramNum3.setVisibility(View.INVISIBLE) ;
        text_arlramNum4.setVisibility(View.INVISIBLE) ;
        text_arlramNum5.setVisibility(View.INVISIBLE) ;
        text_arlramNum6.setVisibility(View.INVISIBLE) ;
        text_arlramNum7.setVisibility(View.INVISIBLE) ;
        text_arlramNum8.setVisibility(View.INVISIBLE) ;
        text_arlramNum9.setVisibility(View.INVISIBLE) ;
        // Removing the listeners makes slots left empty by the next render ignore taps; filled
        // slots get a new listener in updateShowView.
        ll_service_grid1.setOnClickListener(null);
        ll_service_grid2.setOnClickListener(null);
        ll_service_grid3.setOnClickListener(null);
        ll_service_grid4.setOnClickListener(null);
        ll_service_grid5.setOnClickListener(null);
        ll_service_grid6.setOnClickListener(null);
        ll_service_grid7.setOnClickListener(null);
        ll_service_grid8.setOnClickListener(null);
        ll_service_grid9.setOnClickListener(null);
        // GONE takes the third row out of the layout so the grid can shrink to two rows.
        // refreshuView shows it again when slot 7 or later is filled.
        ll_service_grid_line3.setVisibility(View.GONE);
        // 250 dp is the two-row height; at density 3.0, dip2px gives 750.5 truncated to 750 px.
        ViewGroup.LayoutParams params = ll_service_grid_all.getLayoutParams();
        params.height = dip2px(mContext, 250.0f);
        ll_service_grid_all.setLayoutParams(params);

    }
    /**
     * The IUserView callbacks below only forward to the base class's loading and toast helpers.
     */
    @Override
    public void showLoading(String msg) {
        showLoadingView(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showToast(String msg) {
        showToastView(msg);
    }

    /**
     * Registers with EventBus when the fragment starts. The isRegistered check prevents a second
     * registration when onStart runs again after onStop, because unregistering happens only in
     * onDestroy, and EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before the base class's onDestroy, so no UpdateViewEvent or UpdateAlarmNumsEvent
     * is delivered to this fragment after this point.
     */
    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Not sticky, so only alarm-count updates posted while this fragment is registered trigger it.
     * The event's contents are not read; the redraw uses the stored UpdateViewEvent and whatever
     * ServiceNumDTO the application holds at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShowAlarmNumEvent(UpdateAlarmNumsEvent e) {
        // updateShowView returns early if no UpdateViewEvent has arrived yet, so an alarm update
        // before the first permission event changes nothing.
        updateShowView();
    }


}
