/*
 * Static logging entry points at error, info and debug level, each with an optional tag; their
 * bodies are empty, so calls return without output. The private constructor keeps the class from
 * being instantiated.
 */
package cn.com.mirorix.yiyuan.utils;

/**
 * 控制台打印工具类
 */
public class Logger {

    private Logger() {
    }

    /**
     * Walks the current stack and formats the first frame that is not native, not Thread and not
     * Logger as (File:line), falling back to Logger.
     */
    private static String getLocation() {
        final String className = Logger.class.getName();
        final StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        for (StackTraceElement trace : traces) {
            if (trace.isNativeMethod()) continue;
            if (trace.getClassName().equals(Thread.class.getName())) continue;
            if (trace.getClassName().equals(className)) continue;
            return "(" + trace.getFileName() + ":" + trace.getLineNumber() + ")";
        }
        return "Logger";
    }

    public static void loge(String text) {
    }

    public static void loge(String tag, String text) {
    }

    public static void logi(String text) {
    }

    public static void logi(String tag, String text) {
    }

    public static void logd(String text) {
    }

    public static void logd(String tag, String text) {
    }

}
