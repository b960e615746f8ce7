// 苍穹平台 IBillWebApiPlugin 的替身
package kd.bos.bill;

import kd.bos.entity.api.ApiResult;
import kd.bos.entity.api.WebApiContext;

public interface IBillWebApiPlugin {
    ApiResult doCustomService(WebApiContext ctx);

    String getVersion();
}
