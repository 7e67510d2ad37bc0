/*
 * Holds server endpoints and order constants. URL derives every business endpoint from API, whose
 * value is fixed when URL is first loaded. Its builder methods concatenate their arguments
 * straight into the path or query string, so callers must pass values that are already URL-safe.
 * OrderCons reuses URL.API for order image uploads.
 */
package com.torsato.zhaopin.comon;

/**
 * 常量：服务器接口地址和订单相关常量。
 */
public class Constant {

    /**
     * LOGIC reads the property itself instead of reusing HOST, so with no property set its default
     * carries port 8085 while HOST's has none.
     */
    public static class URL {
        /**
         * 服务器地址，所有接口都由它拼接。测试和启动时用系统属性 zhaopin.host 指向本机
         * (如 http://127.0.0.1:8080)，须在本类首次使用前设置；设置后版本服务也走同一地址。
         */
        public static final String HOST = System.getProperty("zhaopin.host", "http://203.0.113.10");
        /** 业务接口 */
        public static final String API = HOST + "/dp1907/api/";
        /** 版本检查和安装包下载 */
        public static final String LOGIC = System.getProperty("zhaopin.host", "http://203.0.113.10:8085") + "/logic/";

        public static final String ZHAOPIN_LOGIN_URL = API + "user/Login";
        public static final String ZHAOPIN_REGISTER_URL = API + "user/Register";
        public static final String RESET_ZHAOPIN_PWD_URL = API + "user/ResetPwd";
        //招聘信息
        public static final String GET_ZHAO_PIN_INFO = API + "recruit/GetRecruitList";
        public static final String SUB_ZHAO_PIN_INFO = API + "recruit/SubRecruit";
        //二手车信息
        public static final String GET_USED_CAR_INFO = API + "usedcar/GetList";
        public static final String SUB_USED_CAR_INFO = API + "usedcar/Sub";

        /**
         * Example: userId 42 gives API + recruit/GetMyRecruit?userId=42, and a null userId becomes
         * the text null.
         */
        public static String getMyWorkUrl(String userId) {
            return API + "recruit/GetMyRecruit?userId=" + userId;
        }

        /**
         * @param type 0 刷新，1 取消
         */
        public static String upOrCancelMyWorkUrl(String id, int type) {
            // Example: id 17 and type 1 give API + recruit/UpOrCancel?id=17&type=1; type is not
            // range-checked, so values other than 0 and 1 are sent unchanged.
            return API + "recruit/UpOrCancel?id=" + id + "&type=" + type;
        }

        public static String getMyUsedCarUrl(String userId) {
            return API + "usedcar/GetMy?userId=" + userId;
        }

        /**
         * @param type 0 刷新，1 取消
         */
        public static String upOrCancelMyUsedCarUrl(String id, int type) {
            // Same query layout as upOrCancelMyWorkUrl, on the usedcar path.
            return API + "usedcar/UpOrCancel?id=" + id + "&type=" + type;
        }

        public static String getUsedCarImgUrl(String usedCarId) {
            return API + "usedcar/UploadImg?id=" + usedCarId;
        }

        public static String getUsedUserInfoUrl(String userId) {
            return API + "user/GetUserInfo?userId=" + userId;
        }

        /**
         * 认证图片上传
         */
        public static String getImgUrl(int type, int isFront, String sjUserId) {
            // Parameters go out in the order type, isFront, userId; for example, 2, 0, 9 give
            // ...UploadAuthImg?type=2&isFront=0&userId=9.
            return API + "user/UploadAuthImg?type=" + type + "&isFront=" + isFront + "&userId=" + sjUserId;
        }

        public static String getCarImgUrl(String gid) {
            return API + "user/UploadCarImg?gid=" + gid;
        }

        public static String getDriverInfoUrl(String userId) {
            return API + "user/GetSjAuthInfo?userId=" + userId;
        }

        public static String delDriverInfoUrl(String userId) {
            return API + "user/DelSj?userId=" + userId;
        }
    }

    public static class OrderCons {
        /** 车型吨位：3T,5T,7T,8T,9T,10T,12T */
        public static final int[] CAR_TONNAGE_ARRAY = {3, 5, 7, 8, 9, 10, 12};

        /**
         * 执行订单图片上传
         * @param type 1 验货，2 过磅，3 流量单/六联单
         */
        public static String getImgUrl(int type, String orderNum) {
            // Reading URL.API here initializes URL if it has not been loaded yet, so zhaopin.host
            // must be set before this call as well.
            return URL.API + "order/UploadImg?type=" + type + "&orderNum=" + orderNum;
        }
    }
}
