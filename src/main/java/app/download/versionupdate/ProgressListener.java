/*
 * Receives each ProgressInfo snapshot that ProgressResponseBody reports while a body is read.
 */
package app.download.versionupdate;

public interface ProgressListener {
    void onProgressChanged(ProgressInfo progressInfo);
}
