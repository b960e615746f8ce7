/*
 * Builds a contract download link from the mscon.esign.url system property and the kdappId and
 * billNo entries of the map, and returns it as the message of an operation result.
 */
package kd.mpscmm.mscon.business.esign.service.impl;

import java.util.Map;

import kd.bos.entity.operate.result.OperationResult;

public class ElectronicSignServiceImpl {
    // 下载地址放在 message 中
    public OperationResult getFileUrl(Map<String, Object> paramMap) {
        OperationResult result = new OperationResult();
        String url = System.getProperty("mscon.esign.url");
        // When the property is unset, nothing is set on the result, so its message stays null.
        if (url != null) {
            result.setSuccess(true);
            result.setMessage(url + "/contract/download?kdAppId=" + paramMap.get("kdappId") + "&contractNo=" + paramMap.get("billNo"));
        }
        return result;
    }
}
