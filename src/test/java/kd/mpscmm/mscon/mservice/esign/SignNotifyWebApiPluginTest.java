/*
 * Runs SignNotifyWebApiPlugin against the stub platform. Each case seeds one contract subject row
 * and one partner authorization row, encrypts a notification with a given key, calls the plugin,
 * and compares a single string that joins the HTTP status with the parameters dispatched to
 * scmc.a.s.m. Success cases therefore pin both status 200 and the exact dispatched map, and
 * failure cases expect 500 with nothing dispatched.
 */
package kd.mpscmm.mscon.mservice.esign;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.api.WebApiContext;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import org.junit.Test;

public class SignNotifyWebApiPluginTest {
    /**
     * Seeded as the subject's uuid and used as the encryption key in the passing cases; its 16
     * ASCII characters make a 128-bit AES key.
     */
    private static final String UUID = "0123456789abcdef";

    private String call(String kdAppId, String key, String userId, String resultCode, String method) throws Exception {
        // TABLES and CALLS are static, so each call replaces both tables by key and clears earlier
        // calls, which keeps one case from leaking into the next.
        BusinessDataServiceHelper.TABLES.putAll(JSON.parseObject("{contractsubject:[{kdappid:'a1',resultcode:'1',uuid:'" + UUID
                + "',companyid:'C1',fiorg:{name:'F'}}],companyauth:[{companyid:'P1',resultcode:'1',bizpartner:{name:'B'}}]}",
                new TypeReference<Map<String, List<DynamicObject>>>() {
                }));
        DispatchServiceHelper.CALLS.clear();
        System.setProperty("mscon.esign.url", "http://localhost");
        // The URL feeds the expected fileUrl, and this service key is the one read back from CALLS
        // at the end.
        System.setProperty("mscon.esign.services", "scmc.a.s.m");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        // The data field is itself a JSON string holding userId, contract HT1 and resultCode; for
        // these ASCII keys, getBytes gives the same bytes as the UTF-8 that AESUtil uses.
        byte[] sign = cipher.doFinal(("{data:\"{userId:'" + userId + "',contractNo:'HT1',resultCode:'" + resultCode + "'}\"}").getBytes());
        WebApiContext ctx = new WebApiContext(JSON.parseObject("{kdAppId:'" + kdAppId + "',sign:'" + Base64.getEncoder().encodeToString(sign) + "'}"),
                JSON.parseObject("{sign_entity:'c',sign_cloud:'SCMC',sign_app:'a',sign_service:'s',sign_method:'" + method + "'}"));
        // CALLS.get is null when nothing was dispatched, which prints as null; sorted,
        // single-quoted keys keep the expected strings stable.
        return new SignNotifyWebApiPlugin().doCustomService(ctx).httpStatus + " " + JSON.toJSONString(DispatchServiceHelper.CALLS.get("scmc.a.s.m"), SerializerFeature.MapSortField, SerializerFeature.UseSingleQuotes);
    }

    @Test
    public void partnerSignedContractReachesServiceWithFileUrl() throws Exception {
        // P1 with code 1 matches the partner row, so the signer is the partner name B and a
        // download URL is attached.
        assertEquals("200 [{'contractNo':'HT1','fileUrl':'http://localhost/contract/download?kdAppId=a1&contractNo=HT1','formId':'c','isSuccess':true,'signer':{'name':'B'}}]",
                call("a1", UUID, "P1", "1", "m"));
    }

    @Test
    public void subjectRefusingReachesServiceAsFiorgWithoutFileUrl() throws Exception {
        // C1 with code 2 matches the subject's companyid, so the signer is the fiorg name F,
        // isSuccess is false and no fileUrl is sent.
        assertEquals("200 [{'contractNo':'HT1','formId':'c','isSuccess':false,'signer':{'name':'F'}}]", call("a1", UUID, "C1", "2", "m"));
    }

    @Test
    public void failuresAnswer500AndHandNothingOn() throws Exception {
        // Each call breaks one input in turn: an unknown kdAppId, a wrong key, an unknown userId,
        // and method n instead of m.
        assertEquals("500 null", call("x", UUID, "P1", "1", "m"));
        assertEquals("500 null", call("a1", "fedcba9876543210", "P1", "1", "m"));
        assertEquals("500 null", call("a1", UUID, "x", "1", "m"));
        assertEquals("500 null", call("a1", UUID, "P1", "1", "n"));
    }
}
