/*
 * Builds a confirm dialog on top of BaseDialog. newInstance records in a static flag which of two
 * layouts to use, and setUpLayoutId picks the layout from that flag. convertView then fills the
 * title, message and two buttons from fields inherited from BaseDialog.
 */
package com.service.cmsh.common.custview.commondialog;

import android.os.Bundle;
import android.view.View;

import com.service.cmsh.R;
import com.service.cmsh.common.custview.commondialog.widget.BaseDialog;
import com.service.cmsh.common.custview.commondialog.widget.ViewHolder;
import com.service.cmsh.common.utils.StringUtil;

public class ColorConfirmDialog extends BaseDialog {

	/**
	 * Static, so every instance shares it: the most recent newInstance call decides the layout for
	 * any dialog built after it.
	 */
	static boolean isFixedHign = false;

	public static ColorConfirmDialog newInstance(boolean isFixedHign) {
		ColorConfirmDialog.isFixedHign = isFixedHign;
		return new ColorConfirmDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public void convertView(ViewHolder holder, final BaseDialog dialog) {
		holder.setText(R.id.title, title);
		holder.setTextBold(R.id.title, titlebold);
		holder.setText(R.id.message, msg);
		// Dismisses before forwarding the click, so the listener runs once the dialog is closing;
		// with a null listener the button only closes the dialog.
		holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelListener != null) {
					cancelListener.onClick(v);
				}
			}
		});
		holder.setOnClickListener(R.id.confirm, new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (okListener != null) {
					okListener.onClick(v);
				}
			}
		});
		if (canceButtonVisible == false) {
			holder.setVisible(R.id.cancel,false);
			holder.setVisible(R.id.divider,false);
		}
		if (!StringUtil.isEmpty(okButtonName)) {
			holder.setText(R.id.confirm, okButtonName);
		}
		if (!StringUtil.isEmpty(canceButtonName)) {
			holder.setText(R.id.cancel, canceButtonName);
		}
		// -1 means no color was set, so the layout's own color stays in place.
		if (titleColor != -1) {
			holder.setTextColor(R.id.title, titleColor);
		}
		if (okButtonColor != -1) {
			holder.setTextColor(R.id.confirm, okButtonColor);
		}
		if (cancelButtonColor != -1) {
			holder.setTextColor(R.id.cancel, cancelButtonColor);
		}
		// Runs after msg was applied, so when a styled message is set it replaces the plain text.
		if (colorMsgSp != null)
			holder.setSpannableString(R.id.message, colorMsgSp);
	}

	@Override
	public int setUpLayoutId() {
		if (isFixedHign) {
			return R.layout.common_dialog_confirm_fixed;
		}
		return R.layout.common_dialog_confirm;
	}
}
