/*
 * Sends messages to Android's Log at a chosen level and turns throwables into stack-trace text. It
 * can also append timestamped comma-separated rows to a file through FileUtils, pretty-print JSON
 * with tabs, and split long messages into chunks. The level-based overloads all go through
 * log(tag, msg, type), which is gated by isDeBug and dispatches to the short wrappers.
 */
package com.torsato.zhaopin.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志工具类
 */
public class LogUtils {
    /**
     * When false, log(tag, msg, type) returns at once; direct calls to v, d, i, w and e ignore
     * this flag.
     */
    private static final boolean isDeBug = true;//是否需要打印日志
    private static final boolean isWrite = false;//是否需要写入到文件
    private static final String DIRPATH = "/TDK/";
    private static final String LOGNAME = "ibeacon.csv";
    private static final String INFORMAT = "yyyy-MM-dd HH:mm:ss:SSS";

    //以下是Log 日志类型级别
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int INFO = 3;
    public static final int DEBUG = 4;
    public static final int VERBOSE = 5;

    /**
     * Delegates to the string overload, so the same gate and level dispatch apply to the stack
     * trace.
     */
    public static void log(String tag, Throwable ex, int type) {
        //系统异常输出到日志中
        String errMsg = exToString(ex);  //将异常信息转换为字符串
        log(tag, errMsg, type);
    }


    /**
     * 日志输出
     *
     * @param tag 当前类名 或者TAG
     * @param msg 打印的消息
     * @param type log类型，-1代表不输出
     * @return void
     */
    public static void log(String tag, String msg, int type) {
        if (!isDeBug) return;
        // A type outside 1 to 5 matches no case and prints nothing, which is how -1 suppresses
        // output.
        switch (type) {
            case ERROR:
                e(tag, msg);
                break;
            case WARN:
                w(tag, msg);
                break;
            case INFO:
                i(tag, msg);
                break;
            case DEBUG:
                d(tag, msg);
                break;
            case VERBOSE:
                v(tag, msg);
                break;
        }
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void write(String tag, String msg) {
        // Gets the file under DIRPATH; an empty path means creation failed, so nothing is written.
        String path = FileUtils.createMkdirsAndFiles(DIRPATH, LOGNAME);
        if (TextUtils.isEmpty(path)) return;//创建文件失败
        //写入操作
        long currTime = System.currentTimeMillis();
        CharSequence formatTime = DateFormat.format(INFORMAT, currTime);
        String content = formatTime + "," + tag + "," + msg;
        FileUtils.write2File(path, content, true);
    }


    public static void write(Throwable ex) {
        //系统异常输出到日志中
        String errMsg = exToString(ex);  //将异常信息转换为字符串
        // With an empty tag, the row reads time, then two commas, then the stack trace.
        write("", errMsg);
    }

    /**
     * 获得异常信息
     *
     * @param e 异常
     * @return java.lang.String
     */
    private static String exToString(Throwable e) {
        // 1.获取一个输出流
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // 2.将异常信息输出到流中
        e.printStackTrace(pw);
        // Closing flushes the PrintWriter into the StringWriter before its text is read.
        pw.close();
        //3. 获取输出流中的异常信息
        return sw.toString();
    }


    /**
     * 将json格式字符串转换成容易阅读的格式
     */
    public static String stringToJSON(String strJson) {
        // Tracks the nesting level. After '{', '[' or ',' it starts a new line indented by level
        // tabs, and before '}' or ']' it drops a level and breaks. For example, {"a":[1,2]}
        // becomes {, tab "a": [, two tabs 1, two tabs 2, tab ], } on separate lines.
        StringBuffer json = new StringBuffer();
        int i = 0;
        int level = 0;
        char ch;
        char lastChar = '\0';
        final int len = strJson.length();
        for (; i < len; i++) {
            ch = strJson.charAt(i);
            switch (ch) {
                case '{':
                    level++;
                    json.append(ch + "\n");
                    json.append(getSpaceOrTab(level));
                    break;
                case '[':
                    level++;
                    // For "[]", the '[' gets no newline, and the ']' sees lastChar '[' and is
                    // appended directly.
                    if (strJson.charAt(i + 1) == ']') {
                        json.append(ch); // 检查[]的情况
                    } else {
                        json.append(ch + "\n");
                        json.append(getSpaceOrTab(level));
                    }
                    break;
                case ',':
                    json.append(ch + "\n");
                    json.append(getSpaceOrTab(level));
                    break;
                case ':':
                    json.append(ch + " ");
                    break;
                case '}':
                    level--;
                    json.append("\n");
                    json.append(getSpaceOrTab(level));
                    json.append(ch);
                    break;
                case ']':
                    level--;
                    if (lastChar == '[') {
                        json.append(ch);
                    } else {
                        json.append("\n" + getSpaceOrTab(level) + ch);
                    }
                    break;
                default:
                    json.append(ch);
            }
            lastChar = ch;
        }
        return json.toString();
    }

    /**
     * Returns mLevel tabs; zero or less yields an empty string.
     */
    private static String getSpaceOrTab(int mLevel) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < mLevel; levelI++) {
            levelStr.append('\t');
        }
        return levelStr.toString();
    }

    //打印长文件
    public static void printLongLog(String TAG, String msg) {

        // Chunks are 2001 minus the tag length. With a 5-character tag, a 5000-character message
        // logs as 1996, 1996, then 1008 characters.
        int maxLogLength = 2001;
        maxLogLength -= TAG.length();
        //超出单条长度时分段打印
        while (msg.length() > maxLogLength) {
            Log.i(TAG, msg.substring(0, maxLogLength));
            msg = msg.substring(maxLogLength);
        }
        //剩余部分
        Log.i(TAG, msg);
    }
}
