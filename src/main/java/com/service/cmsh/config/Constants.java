package com.service.cmsh.config;

import com.baoyz.widget.PullRefreshLayout;
import com.service.cmsh.moudles.main.bean.OnePermison;
import com.service.cmsh.moudles.main.bean.TwoPermison;

import java.util.List;

public class Constants {

    /**
     * The main server's address, from the server_address setting; it stands in for URLEnum's.
     */
    public static String SERVER_URL;

    /**
     * The shop server's address, handed out by the main server (UserPresent.getShopGray).
     */
    public static String SERVER_URL_SHOP = "";

    /**
     * The session token login returned.
     */
    public static String tokenTemp = "";

    public static List<OnePermison> onePermisonList;

    public static List<TwoPermison> twoPermisonList;

    public static int pullrefreshViewType = PullRefreshLayout.STYLE_MATERIAL;
}
