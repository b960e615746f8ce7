/*
 * Handles an e-signature callback posted to a web API. It finds the contract subject registered
 * under the posted app id, decrypts the signed payload using that subject's uuid as the key,
 * parses the sign result and works out who signed. When the signing succeeded, it fetches the
 * signed file's download address. It then forwards a parameter map to a business microservice
 * named in the query string, provided that cloud.app.service.method appears in a comma-separated
 * system property. Each failure path returns the same failure result.
 */
package kd.mpscmm.mscon.mservice.esign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.IBillWebApiPlugin;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.api.WebApiContext;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.util.StringUtils;
import kd.mpscmm.mscon.business.esign.common.pojo.dto.HandSignResult;
import kd.mpscmm.mscon.business.esign.service.impl.ElectronicSignServiceImpl;
import kd.mpscmm.mscon.common.utils.AESUtil;

public class SignNotifyWebApiPlugin implements IBillWebApiPlugin {
    private static Log logger = LogFactory.getLog(SignNotifyWebApiPlugin.class);
    @Override
    public ApiResult doCustomService(WebApiContext ctx) {
        Map<String, Object> params = ctx.getData();
        logger.info("电子签章：body:" + JSON.toJSONString(params));
        // An empty or null body skips all processing and falls through to the failure result at
        // the end of the method.
        if (!CollectionUtils.isEmpty(params)) {
            String kdappId = (String) params.get("kdAppId");

            // Only subjects whose resultcode is "1" match, so a subject that exists with any other
            // resultcode is handled the same as an unknown app id.
            QFilter kdappidFilter = new QFilter("kdappid","=",kdappId).and(new QFilter("resultcode","=","1"));
            DynamicObject contractsubject = BusinessDataServiceHelper.loadSingle("contractsubject", "id,fiorg,uuid,companyid,resultcode,resultdesc", new QFilter[]{kdappidFilter});

            if(contractsubject == null){
                logger.error("电子签章：获取kdappid失败：kdappid="+kdappId);
                return getErrorApiResult();
            }

            String uuid = contractsubject.getString("uuid");

            String sign = params.get("sign").toString();
            // The subject's uuid is the AES key, and an empty decryption result is rejected before
            // any JSON parsing happens.
            String signStr = AESUtil.decryptAES(uuid, sign);

            if(StringUtils.isEmpty(signStr)){
                logger.error("解密失败："+JSON.toJSONString(signStr));
                return getErrorApiResult();
            }
            // The decrypted text is a JSON object whose "data" field holds the sign result as a
            // nested JSON string, and that string is parsed again below into HandSignResult.
            JSONObject jsonObject = (JSONObject)JSON.parse(signStr);
            String data = jsonObject.getString("data");
            // 解析签署后信息
            HandSignResult handSignResult =  JSONObject.parseObject(data,HandSignResult.class);
            String userId = handSignResult.getUserId();
            DynamicObject signer = null;
            String companyid = contractsubject.getString("companyid");
            // If the signing user id equals the subject's own companyid, the signer is the
            // subject's fiorg. Otherwise the user id is looked up as a companyid in companyauth
            // with resultcode "1", and the signer is that record's bizpartner. For example, userId
            // "A" with companyid "A" picks fiorg, while companyid "B" goes to the lookup.
            if(StringUtils.isNotEmpty(userId) && StringUtils.isNotEmpty(companyid) && userId.equals(companyid)){
                signer = contractsubject.getDynamicObject("fiorg");
            }else {
                QFilter qFilter = new QFilter("companyid","=",userId).and(new QFilter("resultcode","=","1"));
                DynamicObject companyauth = BusinessDataServiceHelper.loadSingleFromCache("companyauth", "id,bizpartner.name,resultcode,resultdesc", new QFilter[]{qFilter});
                if(companyauth != null){
                    signer = companyauth.getDynamicObject("bizpartner");
                }
            }
            if (signer == null) {
                logger.error("未找到相关的签章用户");
                return getErrorApiResult();
            }

            Map<String, Object> queryMap = ctx.getQueryString();
            logger.info("电子签章：query-String:" + JSON.toJSONString(queryMap) + ",编号：" + handSignResult.getContractNo() +"结果：" + handSignResult.getResultCode());

            // Without query parameters nothing is dispatched, yet the callback still reports
            // success.
            if(!CollectionUtils.isEmpty(queryMap)){
                Map param = new HashMap();

                param.put("signer",signer);
                // Only a result code of "1", compared case-insensitively, counts as success. Any
                // other code still dispatches the map, but with isSuccess false and no fileUrl.
                boolean success = "1".equalsIgnoreCase(handSignResult.getResultCode());
                param.put("isSuccess",success);
                param.put("contractNo",handSignResult.getContractNo());
                param.put("createTime",handSignResult.getCreateTime());
                param.put("formId",queryMap.get("sign_entity"));
                if(success){
                    // The file URL comes back in the OperationResult message. A failed result or
                    // an empty message aborts the callback before any microservice call.
                    OperationResult operationResult = getFileUrl(kdappId, handSignResult.getContractNo(), (String) queryMap.get("sign_entity"), contractsubject.getDynamicObject("fiorg"),signer);
                    if(operationResult != null && operationResult.isSuccess() && StringUtils.isNotEmpty(operationResult.getMessage())){
                        param.put("fileUrl",operationResult.getMessage());
                    }else {
                        logger.error("获取文件下载地址失败");
                        return getErrorApiResult();
                    }

                }
                String cloud = (String)queryMap.get("sign_cloud");
                String app = (String)queryMap.get("sign_app");
                String service = (String)queryMap.get("sign_service");
                String method = (String)queryMap.get("sign_method");
                logger.info("获取文件下载地址成功，开始调用微服务，云："+cloud+",应用："+app+",服务名称："+service+",方法："+method);
                // If any of the four routing parameters is empty, the dispatch step is skipped and
                // success is still returned.
                if(StringUtils.isNotEmpty(cloud) && StringUtils.isNotEmpty(app) && StringUtils.isNotEmpty(service) && StringUtils.isNotEmpty(method)){
                    // Entries must match exactly, with only the cloud lowercased. For example,
                    // cloud "SCM", app "mscon", service "S" and method "m" must be listed as
                    // "scm.mscon.S.m".
                    if(!Arrays.asList(System.getProperty("mscon.esign.services","").split(",")).contains(cloud.toLowerCase()+"."+app+"."+service+"."+method)){
                        logger.error("微服务未被允许");
                        return getErrorApiResult();
                    }
                    try {
                        // The map is passed as the single argument of the invoked method, and any
                        // exception it throws is turned into the failure result.
                        DispatchServiceHelper.invokeBizService(cloud.toLowerCase(),app,service,method,new Object[]{param});
                    }catch (Exception e){
                        logger.error("调用业务微服务失败："+e.getMessage());
                        return getErrorApiResult();
                    }
                }

            }
            return ApiResult.success(ResManager.loadKDString("电子签章回调成功","SignNotifyWebApiPlugin_2","mpscmm-mscon-webapi",new Object[0]));
        }
        logger.error("参数为空");
        return getErrorApiResult();
    }

    /**
     * Failure results carry HTTP status 500 and a localized message, so the caller sees the
     * callback as failed rather than only reading the body.
     */
    private ApiResult getErrorApiResult(){
        ApiResult apiResult = ApiResult.fail(ResManager.loadKDString("电子签章回调失败","SignNotifyWebApiPlugin_1","mpscmm-mscon-webapi",new Object[0]));
        apiResult.setHttpStatus(500);
        return apiResult;
    }

    /**
     * 获取文件下载地址
     */
    private OperationResult getFileUrl(String kdappId,String contractNo,String formId,DynamicObject fiorg ,DynamicObject signer){
        ElectronicSignServiceImpl electronicSignService = new ElectronicSignServiceImpl();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("kdappId",kdappId);
        paramMap.put("subject",fiorg);
        paramMap.put("signer",signer);
        paramMap.put("billNo",contractNo);
        paramMap.put("formId",formId);
        return electronicSignService.getFileUrl(paramMap);
    }

    @Override
    public String getVersion() {
        return "1.1";
    }
}
