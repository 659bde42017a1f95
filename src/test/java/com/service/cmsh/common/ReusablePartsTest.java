/*
 * Checks shared widgets and data rows as they are used in practice, hosted in a freshly built
 * LoginActivity. Each test builds a part, drives it through clicks, setters or a synchronous data
 * source, and then lets the main looper run briefly. It then asserts on views, recorded listener
 * calls or derived values. The list-picker tests share the static selection in SlectedataConstant,
 * which one test writes through a click and the other sets directly. The last two tests check the
 * deduction row's JSON-derived fields and Java serialization of nested rows.
 */
package com.service.cmsh.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.custview.cityList.ListSingle;
import com.service.cmsh.common.custview.cityList.SlectedataConstant;
import com.service.cmsh.common.custview.cityList.bean.RvRet;
import com.service.cmsh.common.custview.commondialog.ColorConfirmDialog;
import com.service.cmsh.common.custview.dialogFragmentQuick.editdialog.EditDialog;
import com.service.cmsh.common.list.BaseAdapter;
import com.service.cmsh.moudles.device.clear.bean.ClearHotV4DTO;
import com.service.cmsh.moudles.device.clear.bean.ClearWatchDynamicItem;
import com.service.cmsh.moudles.fee.koufeihistrory.bean.KoufeiHistroryDTO;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.user.article.bean.WaterAndLifeDTO;
import com.service.cmsh.moudles.user.article.item.NewsItem;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parts the README shows, used as it shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReusablePartsTest {

    /**
     * A new host is built before every test, so dialogs attach to its fragment manager and
     * replaced content views do not leak into the next test.
     */
    private LoginActivity host;

    @Before
    public void showHost() {
        host = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * A hundred milliseconds of looper time lets fragment transactions commit and RecyclerView
     * layouts run. Without it, getView() or findViewHolderForAdapterPosition can still return
     * null.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void colorConfirmDialogAppliesItsColoursAndHidesCancel() {
        List<String> clicks = new ArrayList<>();
        ColorConfirmDialog dialog = ColorConfirmDialog.newInstance(true);
        // Both setColorMsg and setMsg are called, yet the message view shows the coloured text, so
        // that text wins regardless of call order.
        dialog.setTitle("退款").setTitleColor(Color.RED).setColorMsg(new SpannableString("退款后不可撤回"))
                .setMsg("普通").setCanceButtonVisible(false).setOkButtonLisenner(v -> clicks.add("ok"))
                .show(host.getSupportFragmentManager());
        settle();
        View view = dialog.getView();
        assertEquals(Color.RED, ((TextView) view.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals("退款后不可撤回", ((TextView) view.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.divider).getVisibility());
        // -1, the default, keeps the layout's own colour.
        assertEquals(host.getColor(R.color.colorPrimary), ((TextView) view.findViewById(R.id.confirm)).getCurrentTextColor());
        // The confirm tap both runs the listener and dismisses the dialog, as the next two
        // assertions show.
        view.findViewById(R.id.confirm).performClick();
        assertEquals(Arrays.asList("ok"), clicks);
        assertFalse(dialog.getDialog().isShowing());

        // A second dialog with only a cancel listener checks the defaults: cancel is visible, and
        // its tap also records the click and dismisses.
        ColorConfirmDialog second = ColorConfirmDialog.newInstance(false);
        second.setCancelButtonLisenner(v -> clicks.add("cancel")).show(host.getSupportFragmentManager());
        settle();
        assertEquals(View.VISIBLE, second.getView().findViewById(R.id.cancel).getVisibility());
        second.getView().findViewById(R.id.cancel).performClick();
        assertEquals(Arrays.asList("ok", "cancel"), clicks);
        assertFalse(second.getDialog().isShowing());
    }

    @Test
    public void editDialogHandsOnItsSwitchAndItsText() {
        List<Object> seen = new ArrayList<>();
        // The switch listener receives the new checked state, which seen::add records. The submit
        // listener records the edit text's content, so seen ends up holding both in the order they
        // fired.
        EditDialog dialog = EditDialog.newInstance().setTitle("计费").setJifeiSwitchCheckedLisnner(seen::add);
        dialog.setSubmitButtonLisenner(v -> seen.add(dialog.getEditTextContnet()));
        dialog.show(host.getSupportFragmentManager(), "edit");
        settle();
        View view = dialog.getView();
        assertEquals("计费", ((TextView) view.findViewById(R.id.title)).getText().toString());
        ((SwitchButton) view.findViewById(R.id.switch_button)).toggle();
        settle();
        ((EditText) view.findViewById(R.id.edt_1)).setText(" 0.5 ");
        view.findViewById(R.id.btn_submit).performClick();
        assertEquals(Arrays.asList(true, "0.5"), seen);
    }

    /**
     * Builds a row with only the unit fields set; every other field keeps its builder default.
     */
    private static RvRet unit(int unit, int tag, String desc) {
        return RvRet.builder().unit(unit).unitBlockTag(tag).unitDesc(desc).build();
    }

    @Test
    public void listSingleChecksOneRowAndRecordsItsLevel() {
        // The set-up order matters: setIndex picks the level before initItemAdapter builds the
        // adapter, and the listener and data source must be in place before getData fetches.
        ListSingle units = new ListSingle(host, null);
        host.setContentView(units);
        List<Integer> picked = new ArrayList<>();
        units.setIndex(2);
        units.initItemAdapter();
        units.setRvItemClickListener(picked::add);
        // The data source answers synchronously with two rows. At this level tag 1 gets the "单元"
        // suffix and tag 2 gets "栋", giving "1单元" and "A栋".
        units.setiGetDataMethod(callBack -> callBack.onSuccess(Arrays.asList(unit(1, 1, "1"), unit(2, 2, "A"))));
        units.getData();
        settle();
        RecyclerView list = units.findViewById(R.id.list_recycler);
        TextView second = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1单元", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("A栋", second.getText().toString());
        // Clicking the second row passes its adapter position, 1, to the listener and stores that
        // row's unit 2 and tag 2 in the static SlectedataConstant fields.
        second.performClick();
        settle();
        assertEquals(Arrays.asList(1), picked);
        assertEquals(Integer.valueOf(2), SlectedataConstant.unit);
        assertEquals(Integer.valueOf(2), SlectedataConstant.unitBlockTag);
        // The holder is looked up again because the click rebinds the rows; the checked row turns
        // blue and the other stays grey.
        second = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(Color.parseColor("#3399FF"), second.getCurrentTextColor());
        assertEquals(Color.parseColor("#6C6C6D"), ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getCurrentTextColor());
    }

    @Test
    public void blocksTakeTheirSuffixFromTheTagPickedAtLevel2() {
        // At level 3 the row's suffix comes from SlectedataConstant.unitBlockTag, the static a
        // level-2 pick sets. Changing it and rebinding switches "3单元" (tag 3) to "3栋" (tag 4).
        ListSingle blocks = new ListSingle(host);
        host.setContentView(blocks);
        blocks.setIndex(3);
        blocks.initItemAdapter();
        blocks.setiGetDataMethod(callBack -> callBack.onSuccess(Arrays.asList(RvRet.builder().blockDesc("3").build())));
        blocks.getData();
        RecyclerView list = blocks.findViewById(R.id.list_recycler);
        // Setting the static after getData works only because notifyDataSetChanged makes the
        // adapter bind the rows again.
        SlectedataConstant.unitBlockTag = 3;
        list.getAdapter().notifyDataSetChanged();
        settle();
        assertEquals("3单元", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        SlectedataConstant.unitBlockTag = 4;
        list.getAdapter().notifyDataSetChanged();
        settle();
        assertEquals("3栋", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void newsItemHandsATapToItsEventAndCanHideTheLastDivider() {
        WaterAndLifeDTO article = new WaterAndLifeDTO();
        article.setTitle("节约用水");
        List<Object> events = new ArrayList<>();
        // A RecyclerView lays out no children without a layout manager, so one is set before the
        // adapter.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        BaseAdapter adapter = new BaseAdapter();
        // The first item's listener records the event type, the data and the position. The second
        // item is built with the flag that hides its bottom divider.
        adapter.addItem(new NewsItem(article, (type, data, view, position) -> events.addAll(Arrays.asList(type, data, position))), true);
        adapter.addItem(new NewsItem(article, null, true, 2), true);
        list.setAdapter(adapter);
        // Making the list the content view gives it a full-screen size, so both rows are laid out
        // and findable.
        host.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("节约用水", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
        // A tap on the row container fires EVENT_TYPE1 with the article and adapter position 0.
        first.findViewById(R.id.rl_waterpuriferreportitem).performClick();
        assertEquals(Arrays.asList(NewsItem.EVENT_TYPE1, article, 0), events);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_waterpuriferreportitem1).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_waterpuriferreportitem1).getVisibility());
    }

    @Test
    public void deductionRowDerivesPriceAndVolumeFromItsPayoffData() {
        KoufeiHistroryDTO row = new KoufeiHistroryDTO();
        // With no payoff data, the price comes back empty instead of failing.
        assertEquals("", row.getDanjia());
        // The JSON's danjia gets the "元/L" suffix and its useValue gets "L", so "0.5" shows as
        // "0.5元/L" and "12" as "12L".
        row.setPayoffData("{\"danjia\":\"0.5\",\"useValue\":\"12\"}");
        assertEquals("0.5元/L", row.getDanjia());
        assertEquals("12L", row.getTotalUseVlaue());
        KoufeiHistroryDTO broken = new KoufeiHistroryDTO();
        // A null danjia still yields the bare suffix "元/L", while a missing useValue yields "".
        broken.setPayoffData("{\"danjia\":null}");
        assertEquals("元/L", broken.getDanjia());
        assertEquals("", broken.getTotalUseVlaue());
        // Unparsable text gives an empty price and a null parsed object, so a failed parse
        // replaces the earlier parse instead of keeping it.
        broken.setPayoffData("not json");
        assertEquals("", broken.getDanjia());
        assertNull(broken.getPayoffDataJsobj());
    }

    @Test
    public void rowsSerializeWithTheirParsedAndNestedParts() throws Exception {
        KoufeiHistroryDTO row = new KoufeiHistroryDTO();
        row.setPayoffData("{\"danjia\":\"0.5\",\"useValue\":\"12\"}");
        // getDanjia is called first so that the row holds its parsed payoff when it is written.
        row.getDanjia();
        ClearHotV4DTO hot = ClearHotV4DTO.builder().clearWatchDynamicItem(Arrays.asList(new ClearWatchDynamicItem("滤芯", "90%", "#00AA00"))).build();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Both rows go in one list, so writeObject also serializes the nested
        // ClearWatchDynamicItem list. Any non-serializable part would throw
        // NotSerializableException here.
        new ObjectOutputStream(bytes).writeObject(Arrays.asList(row, hot));
        List<?> read = (List<?>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("12L", ((KoufeiHistroryDTO) read.get(0)).getTotalUseVlaue());
        assertEquals("90%", ((ClearHotV4DTO) read.get(1)).getClearWatchDynamicItem().get(0).getRightText());
    }
}
