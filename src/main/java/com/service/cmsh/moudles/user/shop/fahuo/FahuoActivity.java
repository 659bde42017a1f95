/*
 * Screen that picks a community, then one of its pickup points, then an order-creation date, and
 * submits the pickup point id and the date to the presenter. Loading runs as a chain: getData asks
 * for communities, and their arrival fills the first spinner and requests pickup points for the
 * first community. The pickup-point callback fills the second spinner and sets zitiId to the first
 * entry. Both spinners turn a selected position into an index into xiaoquList or zitiList, so each
 * list must stay in the same order as the names shown.
 */
package com.service.cmsh.moudles.user.shop.fahuo;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.utils.DateUtil;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.shop.fahuo.bean.UserAddressXiaoqu;
import com.service.cmsh.moudles.user.shop.fahuo.bean.UserAddressXiaoquList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class FahuoActivity extends BaseActivity<FahuoPresent> implements IFahuoView {

	private static final String TAG = FahuoActivity.class.getSimpleName();

	/**
	 * Its item positions match xiaoquList indexes, because initNSXiaoqu builds its names from that
	 * list in order.
	 */
	NiceSpinner ns_xiaoqu;
	NiceSpinner ns_ziti;

	TextView txt_date;

	Button btn_submit;
	
	/**
	 * Holds the date that is both shown in txt_date and submitted. The picker handler parses it
	 * back with the pattern yyyy-MM-dd each time it opens.
	 */
	private String orderCreatedDate;

	List<UserAddressXiaoquList> xiaoquList = new LinkedList<>();
	List<UserAddressXiaoqu> zitiList = new LinkedList<>();
	/**
	 * Empty until a non-empty pickup list arrives. It is set again on every pickup selection and
	 * cleared when a community has no pickup points.
	 */
	private String zitiId;

	@Override
	protected int getLayoutId() {
		return R.layout.user_shop_fahuo_activity;
	}

	@Override
	protected FahuoPresent getPresenter() {
		return new FahuoPresent(this);
	}

	@Override
	protected void setTitleBar() {
		setMyTitleBar3("blue", true, "", null, "批量发货", false, "", null, false, null);
	}

	@Override
	protected String getStatusBarClolor() {
		return "blue";
	}

	private void log(String msg) {
		Log.d(TAG, msg);
	}

	@Override
	protected void initView() {

		ns_xiaoqu =  findViewById(R.id.ns_xiaoqu);
		ns_ziti =  findViewById(R.id.ns_ziti);

		txt_date =  findViewById(R.id.txt_date);
		btn_submit =  findViewById(R.id.btn_submit);
		
		// Uses the current date as the default, so the user can submit without opening the picker.
		String dateStr = DateUtil.getNowDateString4();
		orderCreatedDate = dateStr;
		txt_date.setText(dateStr);
		txt_date.setBackgroundResource(R.drawable.nicespiner_textview_round_border);

		addListener();

	}

	private void addListener() {
		// 选时间
		txt_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFastClick()) {
					showToast("操作太频繁啦~");
					return;
				}

				// Starts at the current time. If orderCreatedDate does not parse, the exception is
				// only printed and the picker opens on today.
				Calendar selectedDate = Calendar.getInstance();
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				try {
					selectedDate.setTime(simpleDateFormat.parse(orderCreatedDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				TimePickerBuilder tpb = new TimePickerBuilder(FahuoActivity.this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {// 选中事件回调
						// The chosen date, formatted by DateUtil.getTime, replaces
						// orderCreatedDate, so the next time the picker opens it parses this
						// value.
						String timeStr = DateUtil.getTime(date);
						log("onTimeSelect==" + timeStr);
						orderCreatedDate = timeStr;
						txt_date.setText(orderCreatedDate);
					}
				});

				TimePickerView tpv = tpb.setType(new boolean[] { true, true, true, false, false, false })// 分别对应年月日时分秒，只显示年月日
						.setLabel("年", "月", "日", "", "", "")
						.isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
						.setDividerColor(Color.parseColor("#FFCDCDCD"))// 设置分割线的颜色
						.setTextColorCenter(Color.BLACK)// 设置选中项的颜色
						.setTextColorOut(Color.parseColor("#FF8E8E93"))// 设置没有被选中项的颜色

						.setDate(selectedDate)// 设置当前选中的日期
						.build();
				tpv.show();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// zitiId is set only after a non-empty pickup list arrives, so submit is blocked
				// until then, and again after an empty one.
				if(StringUtil.isEmpty(zitiId)) {
					showToast("请选择小区自提点");
					return;
				}
				
				if(StringUtil.isEmpty(orderCreatedDate)) {
					showToast("请选择用户下单日期");
					return;
				}
				
				// Field checks end here. The presenter shows the loading view and posts both
				// values.
				mPresenter.fahuo(zitiId, orderCreatedDate);
				
			}
		});

	}

	@Override
	protected void getData() {
		// Starts the loading chain: communities first, and pickup points follow from their
		// callback.
		getXiaoqus();
	}

	private void getXiaoqus() {
		mPresenter.getXiaoqus();
	}
	
	private void getZitiList(String xiaoquId) {
		mPresenter.getZitiList(xiaoquId);
	}
	
	@Override
	public void getXiaoqusSucess(final List<UserAddressXiaoquList> listX) {
		// Assigned before posting the runnable, so initNSXiaoqu reads the new list when it runs on
		// the UI thread.
		this.xiaoquList = listX;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initNSXiaoqu();
			}
		});
	}
	
	@Override
	public void getXiaoquZitiListSucess(final List<UserAddressXiaoqu> listX) {
		
		// An empty result clears the previous pickup points and zitiId, so submit asks for one.
		if(ListUtil.isEmpty(listX)) {
			this.zitiId = "";
			this.zitiList = new LinkedList<>();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					initNSZiti();
				}
			});
			return;
		}
		
		this.zitiList = listX;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initNSZiti();
			}
		});
		
		// Preselects the first pickup point, the same entry the spinner gets at index 0. A later
		// selection replaces it.
		this.zitiId = String.valueOf(listX.get(0).getId());
		
	}

	@SuppressWarnings("unchecked")
	private void initNSXiaoqu() {
		
		// With no communities, the spinner is left untouched and no pickup points are requested.
		if(ListUtil.isEmpty(xiaoquList)) {
			return;
		}
		
		List<String> dataset = new LinkedList<>();
		for (int i = 0; i < xiaoquList.size(); i++) {
			dataset.add(xiaoquList.get(i).getXiaoquName());
		}
		ns_xiaoqu.attachDataSource(dataset);
		
		ns_xiaoqu.setBackgroundResource(R.drawable.nicespiner_textview_round_border);
		ns_xiaoqu.setTextColor(Color.BLACK);
		ns_xiaoqu.setTextSize(13);
		ns_xiaoqu.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
			@Override
			public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
				// The position indexes the list the dataset was built from. For example, picking
				// the third name calls getZitiList with xiaoquList.get(2)'s id.
				UserAddressXiaoquList x = xiaoquList.get(position);
				String xiaoquId = StringUtil.parseStr(x.getXiaoquId());
				getZitiList(xiaoquId);
				
			}
		});
		
		// Requests pickup points for index 0 at once, without waiting for a selection event.
		String xiaoquId = StringUtil.parseStr(xiaoquList.get(0).getXiaoquId());
		getZitiList(xiaoquId);
		
	}
	
	@SuppressWarnings("unchecked")
	private void initNSZiti() {
		
		// After an empty result zitiList is a new empty list, so the spinner gets an empty
		// dataset.
		List<String> dataset = new LinkedList<>();
		for (int i = 0; i < zitiList.size(); i++) {
			dataset.add(zitiList.get(i).getZitiName());
		}
		ns_ziti.attachDataSource(dataset);
		ns_ziti.setBackgroundResource(R.drawable.nicespiner_textview_round_border);
		ns_ziti.setTextColor(Color.BLACK);
		ns_ziti.setTextSize(13);
		
		ns_ziti.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
			@Override
			public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
				UserAddressXiaoqu ziti = zitiList.get(position);
				// Stores the id as text. String.valueOf turns a null id into "null", which is not
				// empty and so passes the submit check.
				zitiId = String.valueOf(ziti.getId());
			}
		});
		
	}

	@Override
	public void showLoading(String msg) {
		// Both branches pass msg on unchanged, so a null message reaches showLoadingView as null.
		if (msg == null)
			showLoadingView(msg);
		else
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

}
