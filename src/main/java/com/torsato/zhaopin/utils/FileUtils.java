package com.torsato.zhaopin.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 在外部存储下创建目录和文件
     * @return 文件路径，失败返回 null
     */
    public static String createMkdirsAndFiles(String dir, String name) {
        File dirFile = new File(Environment.getExternalStorageDirectory(), dir);
        if (!dirFile.exists() && !dirFile.mkdirs()) return null;
        File file = new File(dirFile, name);
        try {
            if (!file.exists() && !file.createNewFile()) return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 写入一行
     */
    public static void write2File(String path, String content, boolean append) {
        try (FileWriter writer = new FileWriter(path, append)) {
            writer.write(content);
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
