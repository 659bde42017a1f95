/*
 * Maps each backend endpoint the app calls to a fixed pair: a human-readable label and the address
 * to request. Each constant passes both values to the constructor, and callers read them back
 * through getName and getUrl, so an endpoint is chosen by picking a constant rather than writing a
 * string. Most entries are absolute http URLs on the same host and port, grouped by feature in the
 * banner comments. The shop entries at the end hold only a path, so they cannot be requested
 * without a base address.
 */
package com.service.cmsh.common.enums;

//项目中所有请求地址配置枚举
public enum URLEnum {


    //APP升级
    getNewestVersion("获取新版本","http://203.0.113.10:8500/api/v1/usercenter/android-version/getNewestVersion"),


    /**===============================>  1、登录 <=================================*/
    getUserInfo("用户信息查询","http://203.0.113.10:8500/api/v1/user/info"),
    userQuestionAndReply("用户信息查询","http://203.0.113.10:8500/api/v1/app/user-service/userQuestionAndReply"),
    login("用户登录","http://203.0.113.10:8500/api/v1/user/login"),
    updateImg("用户上传头像","http://203.0.113.10:8500/api/v1/sys/user/updateImg"),
    updateNickName("用户修改昵称","http://203.0.113.10:8500/api/v1/sys/user/updateNickName"),
    updatePassword("用户修改密码","http://203.0.113.10:8500/api/v1/sys/user/updatePassword"),
    cancelAccount("用户注销","http://203.0.113.10:8500/api/v1/user/delete"),


    /**===============================>  2、报修/维修/投诉/咨询 <=================================*/
    getAfterService("售后服务查询","http://203.0.113.10:8500/api/v1/app/user-after-service/findPage"),
    /**
     * Shares the user-after-service path prefix with getAfterService above: that entry pages
     * through records, and this one posts a handled record back.
     */
    submitAfterServiceHandle("售后服务处理","http://203.0.113.10:8500/api/v1/app/user-after-service/Save"),
    getInstallRecords("报装维修分页查询V1","http://203.0.113.10:8500/api/v1/app/user-service/installRepairFindPageV1"),
    installRepairSave("更新报装维修","http://203.0.113.10:8500/api/v1/app/user-service/installRepairSave"),
    getAdvises("会员反馈/投诉消息查询","http://203.0.113.10:8500/api/v1/app/user-service/feedbackFindPageV1"),
    getUserQuestions("会员客服问题咨询消息查询","http://203.0.113.10:8500/api/v1/app/user-service/userQuestionFindPage"),
    submitAdviseHandle("会员反馈/投诉处理","http://203.0.113.10:8500/api/v1/app/user-service/feedbackSave"),


    /**
     * These four entries sit after the section 2 group but before any new banner, so they belong
     * to no numbered heading even though their paths span num and user-service.
     */
    getServiceUnprocessedNum("各工单未处理数量","http://203.0.113.10:8500/api/v1/num/serviceUnprocessedNum"),
    getUserAfterServiceControllerByPhone("根据手机号查询用户设备详情","http://203.0.113.10:8500/api/v1/app/user-after-service/getUserAfterServiceControllerByPhone"),
    userQuestionReplySave("客服回复","http://203.0.113.10:8500/api/v1/app/user-service/userQuestionReplySave"),
    withdrawMessage("撤回消息","http://203.0.113.10:8500/api/v1/app/user-service/withdrawMessage"),


    /**===============================>  3、文章管理 <=================================*/
    getArticleListPage("获取文章列表(分页)","http://203.0.113.10:8500/api/v1/app-article/getArticlePageV1"),
    editArticle("编辑文章发布","http://203.0.113.10:8500/api/v1/app-article/editArticle"),
    createArticle("发布文章","http://203.0.113.10:8500/api/v1/app-article/publishArticle"),
    deleteArticle("撤回文章","http://203.0.113.10:8500/api/v1/app-article/deleteArticle"),


    /**===============================>  4、物联网回路 <=================================*/
    //水表操作
    findPageDeviceWatermeter("查询水表分页数据","http://203.0.113.10:8500/api/v1/dev/watermeter/findPageDeviceWatermeter"),
    updateDeviceWatermeter("修改水表","http://203.0.113.10:8500/api/v1/dev/watermeter/update"),
    getOneDeviceWatermeterHot("获取一台水表的热数据","http://203.0.113.10:8500/api/v1/dev/watermeter/getOneDeviceWatermeterHot"),
    /**
     * The water meter uses one open endpoint, labelled as a switch, while the purifier below has
     * separate power-on and power-off entries.
     */
    farOpenWatermeter("远程开关","http://203.0.113.10:8500/api/v1/dev/watermeter/open"),
    farReadWatermeter("远程读数","http://203.0.113.10:8500/api/v1/dev/watermeter/read"),
    replaceWatermeter("换表（针对小区已初始化录入完整的表）","http://203.0.113.10:8500/api/v1/dev/watermeter/replaceWatermeter"),
    //净水器
    findPageDeviceClear("查询净水器分页数据","http://203.0.113.10:8500/api/v1/dev/cleaner/findPageDeviceWaterPurifier"),
    updateDeviceClear("修改净水器","http://203.0.113.10:8500/api/v1/dev/cleaner/update"),
    getOneDeviceClearHot("获取一台净水器的热数据","http://203.0.113.10:8500/api/v1/dev/cleaner/getOneDeviceWaterpurifierHot"),
    /**
     * Both purifier read entries use the dev/cleaner prefix; this V2 one fetches the latest
     * uploaded record rather than the hot data above.
     */
    getOneDeviceClearHotV2("获取最新一条的净水器上报数据","http://203.0.113.10:8500/api/v1/dev/cleaner/getOneDeviceWaterpurifierUploadData"),
    /**
     * The purifier's remote on, off and read go through the mqtt-middleware farcontroll paths, not
     * the dev/cleaner prefix used by the purifier queries.
     */
    farOpenClear("远程开机","http://203.0.113.10:8500/api/v1/mqtt-middleware/farcontroll/farOpen"),
    farCloseClear("远程关机","http://203.0.113.10:8500/api/v1/mqtt-middleware/farcontroll/farClose"),
    farReadClear("远程读数","http://203.0.113.10:8500/api/v1/mqtt-middleware/farcontroll/farRead"),
    //净水器告警
    findPageDeviceWaterPurifierWarnData("查询净水器分页告警数据","http://203.0.113.10:8500/api/v1/dev/warn/union/findPageDeviceWaterPurifierWarnData"),
    findPageDeviceWaterPurifierWarnDataHistory("查询净水器分页告警记录数据","http://203.0.113.10:8500/api/v1/dev/warn/union/findPageDeviceWaterPurifierWarnDataHistory"),



    /**===============================>  5、缴费 <=================================*/
    feePayHistory("充值记录分页查询","http://203.0.113.10:8500/api/v1/money/record/findPage"),
    /**
     * Payment records come from three prefixes: money/record for top-ups, fee/jiesuan for
     * settlements and money/yue for balances.
     */
    feeKoufeiHistory("结算记录分页查询","http://203.0.113.10:8500/api/v1/fee/jiesuan/findPage"),
    feeDeviceAccout("余额查询","http://203.0.113.10:8500/api/v1/money/yue/findPage"),
    payCash("管理台、售后APP给水表现金充值","http://203.0.113.10:8500/api/v1/money/charge/payCash"),
    payCashgetOrdersPage("用户获取水费充值订单分页信息列表","http://203.0.113.10:8500/api/v1/money/charge/payCash/getOrdersPage"),



    /**===============================>  6、人员/权限 <=================================*/
    getOnePermission("查询一级页面权限","http://203.0.113.10:8500/api/v1/managercenter/user-permission/getOnePermission"),
    getTwoPermission("查询二级页面权限","http://203.0.113.10:8500/api/v1/managercenter/user-permission/getTwoPermission"),
    getYunweiDistricts("获取运维区域","http://203.0.113.10:8500/api/v1/managercenter/regions/getall"),
    getEngineers("获取运维区域下工程师","http://203.0.113.10:8500/api/v1/managercenter/engineer/get"),


    /**===============================>  7、小区操作 <=================================*/
    getYunweiXiaoqu("获取运维小区","http://203.0.113.10:8500/api/v1/dev/watermeter/getYunweiXiaoqu"),
    getUnitOrBlockOne("获取单元或栋信息(一级)","http://203.0.113.10:8500/api/v1/dev/watermeter/getUnitOrBlockOne"),
    getUnitOrBlockTwo("获取单元或栋信息(二级)","http://203.0.113.10:8500/api/v1/dev/watermeter/getUnitOrBlockTwo"),
    getStorey("获取楼层信息","http://203.0.113.10:8500/api/v1/dev/watermeter/getStorey"),
    getRoom("获取房间信息","http://203.0.113.10:8500/api/v1/dev/watermeter/getRoom"),
    getDeviceWatermeterTiaojian("根据条件查询水表","http://203.0.113.10:8500/api/v1/dev/watermeter/getDeviceWatermeter"),


    /**===============================>  8、商城 <=================================*/
    getShopGray("获取商城恢复发布信息","http://203.0.113.10:8500/api/v1/managercenter/shop-gray/get"),


    /**
     * From here on the url holds a path with no scheme or host, so getUrl returns only this path
     * and a base address is needed to form a full request.
     */
    getShopOrdersList("获取用户商城订单列表","/shop/order/query/getOrdersList"),
    getShopOrdersListLike("获取用户商城订单列表(订单号)","/shop/order/query/getOrdersListLike"),
    fahuo("订单发货","/shop/order-operation/fahuo"),
    getShopOrderDetal("获取用户商城订单详情","/shop/order/query/getOrderDetal"),
    refundCheck("退款审核","/shop/order-operation/refundCheck"),
    wxOrderRefund("微信支付退款","/shop/order/refund/pay/wxOrderRefund"),
    alipayOrderRefund("支付宝退款","/shop/order/refund/pay/alipayOrderRefund"),
    listXiaoqu("获取所有小区列表","/shop/user-address/xiaoqu/listXiaoqu"),
    listZiti("用户获取小区自提点列表","/shop/user-address/xiaoqu/list"),
    /**
     * The last constant has no trailing comma; the semicolon below ends the constant list, which
     * Java requires before the fields and constructor can follow.
     */
    zitiUpdateStatus("自提点批量发货","/shop/order/zitiUpdateStatus")

    ;



    /**
     * Holds the label given as the first constructor argument; in the shown code it is assigned
     * only in the constructor, so it stays fixed for each constant.
     */
    private String name;
    /**
     * Holds the second constructor argument as given, either a full URL or a bare shop path.
     */
    private String url;

    /**
     * Enum constructors are implicitly private and run once per constant when the enum class is
     * initialized, in declaration order.
     */
    URLEnum(String name, String url) {
        this.name = name;
        this.url = url;
    }


    public String getName() {
        return name;
    }

    /**
     * Returns the stored string unchanged, so any base address for the shop paths has to be added
     * outside this enum.
     */
    public String getUrl() {
        return url;
    }



}
