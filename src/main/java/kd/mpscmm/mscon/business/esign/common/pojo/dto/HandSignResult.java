/*
 * Holds a signer id, contract number, result code and creation time as public strings with
 * matching getters; nothing here parses, sets or checks them.
 */
package kd.mpscmm.mscon.business.esign.common.pojo.dto;

public class HandSignResult {
    public String userId;
    public String contractNo;
    public String resultCode;
    public String createTime;

    public String getUserId() {
        return userId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getCreateTime() {
        return createTime;
    }
}
