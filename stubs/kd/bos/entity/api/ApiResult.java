// 苍穹平台 ApiResult 的替身
package kd.bos.entity.api;

public class ApiResult {
    public boolean success;
    public String message;
    public Object data;
    public int httpStatus = 200;

    public static ApiResult success(Object data) {
        ApiResult result = new ApiResult();
        result.success = true;
        result.data = data;
        return result;
    }

    public static ApiResult fail(String message) {
        ApiResult result = new ApiResult();
        result.message = message;
        return result;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }
}
