/*
 * Rounds a BigDecimal, numeric string or Double half up to the given number of decimals and
 * returns a Double.
 */
package com.service.cmsh.moudles.user.shop.util;

import java.math.BigDecimal;

public class DoubleUtilShop {
    /*
     * 功能描述：将数值按指定精度四舍五入，并转换为Double
     *
     * @param: value
     *          需要转换的数据
     * @param: scale
     *          保留的小数位数
     * @return 已经转换好的Double
     */
    public static Double parseDouble(BigDecimal value,int scale) {
        BigDecimal b = value.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();
    }

    public static Double parseDouble(String val,int scale) {
        // The string must be a valid decimal; "2.345" at scale 2 gives 2.35.
        BigDecimal b =new BigDecimal(val).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();
    }

    public static Double parseDouble(Double val,int scale){
        // valueOf starts from the Double's shortest decimal text, so 2.345 rounds to 2.35.
        BigDecimal b =BigDecimal.valueOf(val).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();
    }
}
