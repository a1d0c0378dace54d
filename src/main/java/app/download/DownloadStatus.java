/*
 * Reports the state of one DownloadManager entry as text. readStatus queries downloadManager for
 * the row whose id is downloadId and maps its status column through showStatus. Both public fields
 * must be set before readStatus is called.
 */
package app.download;

import android.app.DownloadManager;
import android.database.Cursor;

public class DownloadStatus {

    public DownloadManager downloadManager;
    public long downloadId;

    public  String readStatus(){
        String downloadStatus = "";
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        // When no row matches downloadId, the result is "FAIL".
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // The cursor is closed here before mapping, so the close further down runs only on the
            // no-row path.
            c.close();
            return showStatus(status, downloadStatus);
        } else {
            downloadStatus = "FAIL";
        }
        c.close();
        return downloadStatus;
    }

    /**
     * A status outside the five cases returns downloadStatus unchanged, which readStatus passes in
     * as an empty string.
     */
    private String showStatus(int status, String downloadStatus){
        switch (status) {
            case DownloadManager.STATUS_FAILED:
                downloadStatus = "STATUS_FAILED";
                break;
            case DownloadManager.STATUS_PAUSED:
                downloadStatus = "STATUS_PAUSED";
                break;
            case DownloadManager.STATUS_PENDING:
                downloadStatus = "STATUS_PENDING";
                break;
            case DownloadManager.STATUS_RUNNING:
                downloadStatus = "STATUS_RUNNING";
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                downloadStatus = "STATUS_SUCCESSFUL";
                break;
        }

        return downloadStatus;
    }
}
