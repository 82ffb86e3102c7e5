/*
 * Holds the temporary upload credentials under data. No code field is mapped, so a failed reply
 * shows up only as null data or null fields.
 */
package com.privezo.nms.entity.resbean;

/**
 * OSS 上传凭证 (GET /new-qms/common/getSTSCredentials): {code, msg, data:{accessKeyId,
 * accessKeySecret, securityToken}}.
 */
public class GetUploadInfoRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessKeyId;
        /**
         * Used together with accessKeyId and securityToken; the three are meant to be used as one
         * set.
         */
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
