/*
 * Callbacks through which the presenter hands parsed community and pickup-point lists to the
 * screen.
 */
package com.service.cmsh.moudles.user.shop.fahuo;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.user.shop.fahuo.bean.UserAddressXiaoqu;
import com.service.cmsh.moudles.user.shop.fahuo.bean.UserAddressXiaoquList;

import java.util.List;

public interface IFahuoView extends IBaseView {
	void getXiaoqusSucess(List<UserAddressXiaoquList> list);
	/**
	 * Also called with an empty list, which tells the screen to clear its pickup points.
	 */
	void getXiaoquZitiListSucess(List<UserAddressXiaoqu> list);
}
