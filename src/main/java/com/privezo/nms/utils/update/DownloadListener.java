/*
 * Callback contract for a download: fractional progress with total size, failure, or the finished
 * file.
 */
package com.privezo.nms.utils.update;

import java.io.File;

public interface DownloadListener {


    //进度放回,progress: 0-1
    void progress(float progress, long total);

    //下载错误
    void onError(Exception e);

    //下载完成，返回文件
    void onFinish(File outFile);
}
