package app.download.versionupdate;

public interface DownloadCallback {
    /**
     * 准备下载
     */
    void onStart();

    /**
     * 进度
     *
     * @param curPos 当前进度
     * @param size   总长
     */
    void onProgress(long curPos, long size);

    /**
     * 下载成功
     *
     * @param path 下载完成后本地存储路径
     */
    void onSuccess(String path);

    /**
     * 下载失败
     */
    void onFailure();

    /**
     * 下载取消(非WIFI网络禁止自动下载)
     */
    void onCancel();
}
