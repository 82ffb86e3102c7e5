package com.privezo.nms.entity.resbean;

/**
 * 版本信息 (GET /new-qms/common/getUpgradeByType?sysType=Android): {code, msg, data:{upgradeVersion
 * ("1.2.0"), upgradeUrl (apk), upgradeDesc, status (1 = download with progress dialog, otherwise
 * in the notification)}}.
 */
public class GetVersionRespBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String upgradeVersion;
        private String upgradeUrl;
        private int status;

        public String getUpgradeVersion() {
            return upgradeVersion;
        }

        public String getUpgradeUrl() {
            return upgradeUrl;
        }

        public int getStatus() {
            return status;
        }
    }
}
