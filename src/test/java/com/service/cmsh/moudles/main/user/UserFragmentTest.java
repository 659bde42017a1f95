/*
 * Drives the user grid in a logged-in MainActivity by posting a sticky UpdateViewEvent that
 * carries a role and a comma-separated list of permission flags. Badge counts come from a
 * ServiceNumDTO that each test swaps into the application and fills itself. The tests read back
 * tile labels, badges, grid height and click listeners. They also read the sticky
 * UpdateShowBottomNumEvent whose total the grid posts after drawing.
 */
package com.service.cmsh.moudles.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.service.cmsh.MyApplication;
import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.common.eventbus.UpdateShowBottomNumEvent;
import com.service.cmsh.common.eventbus.UpdateViewEvent;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.MainActivity;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;
import com.service.cmsh.moudles.main.bean.TwoPermison;
import com.service.cmsh.open.net.ICallBack;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

import java.util.Map;

/**
 * The grid drawn from a permission list and the counts in the application.
 */
public class UserFragmentTest extends StubTest {

    private MainActivity main;
    private ServiceNumDTO counts;

    @Before
    public void showMain() {
        main = startMain("13800000002");
        // The new counts replace the ones loaded at login, so every count is zero unless the test
        // sets it.
        counts = new ServiceNumDTO();
        ((MyApplication) main.getApplication()).setServiceNumDTO(counts);
    }

    private void draw(String role, String flags) {
        TwoPermison two = new TwoPermison();
        two.setPage(TwoPermison.PAGE_USER);
        two.setUser(flags);
        // The event is posted sticky, so the grid receives it and redraws before the post returns,
        // letting assertions follow without waiting.
        EventBus.getDefault().postSticky(new UpdateViewEvent(role, two));
    }

    private static int postedTotal() {
        return EventBus.getDefault().getStickyEvent(UpdateShowBottomNumEvent.class).getHuiyuanTotalNum();
    }

    @Test
    public void listOrderIsSlotOrderAndUnknownFlagsTakeNoSlot() {
        // Slots fill in list order and unknown or empty flags are skipped: "x" and "" take no
        // slot, while 3, 9 and 1 fill slots 1 to 3, so slot 4 stays hidden.
        draw("operator", "x,3,,9,1");
        assertEquals("维修工单", text(main, R.id.text_Grid1));
        assertEquals("商城运营", text(main, R.id.text_Grid2));
        assertEquals("售后问题", text(main, R.id.text_Grid3));
        assertFalse(shown(main, R.id.text_Grid4));
    }

    @Test
    public void roleChoosesTheInstallAndRepairCounts() {
        counts.setInstallSubmitNum(5);
        counts.setInstallSendedNum(7);
        counts.setRepairSubmitNum(2);
        counts.setRepairSendedNum(4);
        // An operator sees the submitted counts and an engineer the sent ones. The posted total is
        // install plus repair: 5 + 2 = 7 for the operator, then 7 + 4 = 11 for the engineer.
        draw("operator", "2,3");
        assertEquals("5", text(main, R.id.text_arlramNum1));
        assertEquals("2", text(main, R.id.text_arlramNum2));
        assertEquals(7, postedTotal());
        draw("engineer", "2,3");
        assertEquals("7", text(main, R.id.text_arlramNum1));
        assertEquals("4", text(main, R.id.text_arlramNum2));
        assertEquals(11, postedTotal());
        assertEquals("11", text(main, R.id.txt_bottom_user_num));
    }

    @Test
    public void countsFrom99ShowAs99PlusAndZeroHidesTheBadge() {
        counts.setUserAfterServiceUnprocessedNum(150);
        counts.setFeedbackUnprocessedNum(99);
        // Counts of 99 and above show "99+", and a zero count hides the badge. The posted total is
        // the raw sum, 150 + 99 = 249, not capped.
        draw("operator", "1,4,5");
        assertEquals("99+", text(main, R.id.text_arlramNum1));
        assertEquals("99+", text(main, R.id.text_arlramNum2));
        assertFalse(shown(main, R.id.text_arlramNum3));
        assertEquals(249, postedTotal());
    }

    @Test
    public void aShorterListClearsTheSlotsAndTheThirdRowItNoLongerUses() {
        // Nine flags fill all three rows; the grid's height is recorded for comparison.
        draw("operator", "1,2,3,4,5,6,7,8,9");
        int threeRows = main.findViewById(R.id.ll_service_grid_all).getLayoutParams().height;
        // Redrawing with two flags must clear the old labels and click listeners of the unused
        // slots, hide the third row and shrink the grid.
        draw("operator", "1,2");
        assertFalse(shown(main, R.id.text_Grid6));
        assertFalse(shown(main, R.id.text_Grid9));
        assertFalse(main.findViewById(R.id.ll_service_grid9).hasOnClickListeners());
        assertFalse(shown(main, R.id.ll_service_grid_line3));
        assertTrue(main.findViewById(R.id.ll_service_grid_all).getLayoutParams().height < threeRows);
    }

    @Test
    public void aShopGrayReplyWithoutAnAddressKeepsTheFixedShopAddress() {
        // The model replies with an empty server address, so the presenter must keep the fixed
        // shop address already in Constants.
        UserPresent present = new UserPresent(main) {
            @Override
            protected UserModel getModel() {
                return new UserModel() {
                    @Override
                    public void httpPostCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack) {
                        callBack.onSuccess("{\"code\":1,\"data\":{\"serverAddress\":\"\"}}");
                    }
                };
            }
        };
        // The presenter is attached to the UserFragment hosted in main_container before the
        // request is made.
        present.attach((UserFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        present.getShopGray();
        assertEquals("https://www.shop.example", Constants.SERVER_URL_SHOP);
    }

    @Test
    public void minusOneShowsNoTilesAndPostsZero() {
        counts.setUserAfterServiceUnprocessedNum(3);
        // "-1" shows no tiles and posts a total of 0, even though an after-service count is set.
        draw("operator", "-1");
        assertFalse(shown(main, R.id.text_Grid1));
        assertEquals(0, postedTotal());
    }
}
