package com.privezo.nms.utils;

import android.content.Context;

import com.privezo.nms.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's own file folder, SDPATH (e.g. the danmaku XML files MediaActivity writes). init()
 * sets it to "nms" under the app's external files dir, or under its internal files dir when there
 * is no external storage, and creates it.
 */
public class FileUtil {

    /** Absolute path of the app's file folder, ending with a separator; set by init(). */
    public static String SDPATH;

    private FileUtil() {
    }

    public static void init() {
        Context context = App.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "nms");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SDPATH = dir.getAbsolutePath() + File.separator;
    }

    /** Whether a file of that name exists in SDPATH. */
    public static boolean isFileExist(String fileName) {
        return new File(SDPATH, fileName).isFile();
    }

    /**
     * Creates (or truncates) the file {@code fileName} in folder {@code dir}, creating the folder
     * if needed, and returns a stream writing to it. The caller closes the stream.
     */
    public static FileOutputStream creatFile(String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        return new FileOutputStream(new File(folder, fileName));
    }
}
