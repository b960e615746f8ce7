// 苍穹平台 Log 的替身：日志写到标准错误
package kd.bos.logging;

public class Log {
    public void info(String message) {
        System.err.println("INFO " + message);
    }

    public void error(String message) {
        System.err.println("ERROR " + message);
    }
}
