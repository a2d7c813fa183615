/*
 * Binds each offline textbook row to the live state of its download and turns row taps into
 * download actions. bindView looks up the DownLoadMgr task keyed by the book's FILEID and picks
 * the progress widget's look and the size text from that task's status. onItemClick starts, stops
 * or resumes the same task and writes the new status into the row's downLoadStatus. Unless it
 * returned early for lack of network, it then saves the row through OfflineBookDBManager and calls
 * notifyDataSetChanged so bindView redraws it. Byte counts are shown through covertCurrentSize and
 * formatFileSize, which scale by steps of 1024 into b, Kb, Mb, Gb or Tb.
 */
package com.talletia.offlineWork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.ui.adapter.BaseListAdapter;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.db.dbManager.OfflineBookDBManager;
import com.talletia.offlineWork.download.DownLoadMgr;
import com.talletia.offlineWork.download.DownloadTask;
import com.talletia.offlineWork.view.BookDownLoadView;

import java.math.BigDecimal;
import java.util.List;

public class TextbookDownloadListAdapter extends BaseListAdapter<OffLineTextBookInfo> {
    /**
     * Suffixes appended by formatFileSize; bytes keep the double's decimal form, so 512 bytes
     * shows as "512.0b".
     */
    private static final String UNIT_B = "b";
    private static final String UNIT_KB = "Kb";
    private static final String UNIT_MB = "Mb";
    private static final String UNIT_GB = "Gb";
    private static final String UNIT_TB = "Tb";

    /**
     * Used for inflation, Glide loads, DownLoadMgr lookups and toasts.
     */
    private Context mContext;

    public TextbookDownloadListAdapter(Context context, List<OffLineTextBookInfo> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled view still carries the previous row's cover, text and progress state, so each
        // branch below has to set those widgets again.
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes in the item layout
            // are not applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.off_fragment_textbook_download_item, null);
        }
        ImageView iv_cover_pic = (ImageView) convertView.findViewById(R.id.iv_cover_pic);
        BookDownLoadView bookDownLoadView = (BookDownLoadView) convertView.findViewById(R.id.down_progress);
        TextView tv_textbook_name = (TextView) convertView.findViewById(R.id.tv_textbook_name);
        TextView tv_download_progress = (TextView) convertView.findViewById(R.id.tv_download_progress);

        try {
            OffLineTextBookInfo data = list.get(position);
            if (data != null) {
                tv_textbook_name.setText(data.getTEXT_NAME());
                if (!TextUtils.isEmpty(data.getCOVER_PIC())) {
                    // The cover URL is the image base URL from HomeWorkConfig with COVER_PIC
                    // appended, and the bundled cover shows while it loads.
                    Glide.with(this.mContext)
                            .load(HomeWorkConfig.getTextBookImgUrl() + data.getCOVER_PIC())
                            .placeholder(R.drawable.textbook_cover)
                            .into(iv_cover_pic);
                } else {
                    // Loading the bundled cover explicitly stops a recycled image view from
                    // keeping another book's cover.
                    Glide.with(this.mContext)
                            .load(R.drawable.textbook_cover)
                            .into(iv_cover_pic);
                }
                tv_textbook_name.setText(data.getTEXT_NAME());
                // A null result means the manager holds no task for this book, which is handled as
                // not downloaded.
                DownloadTask dt = DownLoadMgr.mgr(mContext)
                        .getTask(data.getFILEID());
                if (dt != null) {
                    int progress = 0;
                    try {
                        // Multiplying by 100L first keeps integer percent math in long, e.g. end
                        // 3,000,000 of length 12,000,000 gives 300,000,000 / 12,000,000 = 25. A
                        // zero length throws ArithmeticException, which is caught and leaves
                        // progress at 0.
                        progress = (int) (100L * dt.getDownLoadInfo().getEnd()
                                / dt.getDownLoadInfo().getLength());
                    } catch (Exception ex) {
                    }
                    // Shows received and total bytes, e.g. end 1,572,864 and length 6,291,456 give
                    // "1.50Mb/6.00Mb".
                    tv_download_progress.setText(
                            covertCurrentSize(dt.getDownLoadInfo().getEnd()) + "/"
                                    + covertCurrentSize(dt.getDownLoadInfo().getLength()));
                    if (dt.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_DOWNLOADING
                            || dt.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_START) {
                        // Progress is drawn only when the row's own downLoadStatus, set by
                        // onItemClick, also says started or downloading. Otherwise the widget
                        // keeps whatever state the reused view had, though the size text above was
                        // still set.
                        if (data.downLoadStatus == DownloadTask.DOWNLOAD_STATUS_START
                                || data.downLoadStatus == DownloadTask.DOWNLOAD_STATUS_DOWNLOADING) {
                            bookDownLoadView.setVisibility(View.VISIBLE);
                            bookDownLoadView.setDownLoading(progress);
                        }
                    } else {
                        // When the download is finished, the widget is hidden and the text
                        // switches from received/total to the full size from FILESIZE.
                        if (dt.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_SUCCESS) {
                            bookDownLoadView.setVisibility(View.INVISIBLE);

                            long total = 0;
                            try {//避免长度越界或转换类型发生的异常
                                // FILESIZE is a string, and a null or unparsable value leaves
                                // total at 0, which is shown as "0.0b".
                                total = Long.parseLong(data.getFILESIZE());
                            } catch (Exception ex) {

                            }
                            tv_download_progress.setText(covertCurrentSize(total));
                        } else if (dt.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_PAUSE) {
                            bookDownLoadView.setVisibility(View.VISIBLE);
                            // A paused task keeps the widget visible with its progress frozen at
                            // the computed percent.
                            bookDownLoadView.setDownloadStop(progress);
                        } else if (dt.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_IMPORT) {

                            long total = 0;
                            try {//避免长度越界或转换类型发生的异常
                                total = Long.parseLong(data.getFILESIZE());
                            } catch (Exception ex) {

                            }
                            tv_download_progress.setText(
                                    covertCurrentSize(total)
                            );

                            bookDownLoadView.setVisibility(View.VISIBLE);
                            // The import state shows the full size with the widget in its import
                            // look.
                            bookDownLoadView.setImportStatus();

                        } else {
                            // Every other task status falls back to the not-downloaded look.
                            long total = 0;
                            try {//避免长度越界或转换类型发生的异常
                                total = Long.parseLong(data.getFILESIZE());
                            } catch (Exception ex) {

                            }
                            tv_download_progress.setText(covertCurrentSize(total));
                            bookDownLoadView.setVisibility(View.VISIBLE);
                            bookDownLoadView.setNoDownload();
                        }
                    }
                } else {
                    // With no task at all, the row shows the full size and the not-downloaded
                    // look.
                    long total = 0;
                    try {//避免长度越界或转换类型发生的异常
                        total = Long.parseLong(data.getFILESIZE());
                    } catch (Exception ex) {

                    }
                    tv_download_progress.setText(covertCurrentSize(total));

                    bookDownLoadView.setVisibility(View.VISIBLE);
                    bookDownLoadView.setNoDownload();
                }


            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Negative input returns "0", not formatFileSize's "0Kb". Other values are widened to double
     * and formatted.
     */
    private String covertCurrentSize(long currentSize) {
        if (currentSize < 0) {
            return "0";
        }
        String size = formatFileSize(currentSize);
        return size;
    }

    /**
     * Chooses the action from the current task status, then persists the row's status and
     * refreshes the list.
     */
    public void onItemClick(final int position) {
        OffLineTextBookInfo textBookInfo = list.get(position);

        DownloadTask task = DownLoadMgr.mgr(mContext).getTask(textBookInfo.getFILEID());
        if (task != null) {
            // A finished download only records the success status, and nothing is restarted.
            if (task.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_SUCCESS) {
                textBookInfo.downLoadStatus = DownloadTask.DOWNLOAD_STATUS_SUCCESS;
            } else if (task.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_DOWNLOADING) {
                // A running download is stopped and the row is marked paused.
                task.stop();
                textBookInfo.downLoadStatus = DownloadTask.DOWNLOAD_STATUS_PAUSE;
            } else if (task.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_PAUSE) {
                // Resuming needs network. Without it a toast is shown and the method returns
                // before the save, so the stored status is unchanged.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    textBookInfo.downLoadStatus = DownloadTask.DOWNLOAD_STATUS_START;
                    task.start();
                } else {
                    Toast.makeText(mContext, R.string.error_no_network_check, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (task.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_IMPORT) {
                // During import only a prompt is shown. The status is left as it was, but the row
                // is still saved and the list refreshed below.
                Toast.makeText(mContext, R.string.offline_import_prompt, Toast.LENGTH_SHORT).show();
            } else {
                // Any remaining status, such as started, is restarted the same way as a pause.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    textBookInfo.downLoadStatus = DownloadTask.DOWNLOAD_STATUS_START;
                    task.start();
                } else {
                    Toast.makeText(mContext, R.string.error_no_network_check, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            if (NetUtils.isNetworkAvailable(mContext)) {
                textBookInfo.downLoadStatus = DownloadTask.DOWNLOAD_STATUS_START;
                // add registers a new task for this book, and the returned task is started at
                // once.
                DownLoadMgr.mgr(mContext).add(textBookInfo)
                        .start();
            } else {
                Toast.makeText(mContext, R.string.error_no_network_check, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Saves before notifying. bindView reads the updated downLoadStatus when it decides
        // whether to draw progress.
        OfflineBookDBManager.saveOrUpdateOffLineTextBookInfo(textBookInfo);
        this.notifyDataSetChanged();
    }

    /**
     * Each tier divides by 1024 again, e.g. 5,242,880 bytes gives kb 5120 and mb 5, so "5.00Mb".
     */
    public static String formatFileSize(double fileS) {
        String fileSizeString = "0Kb";
        if (fileS < 0) {
            return fileSizeString;
        }

        // The float literal 1024f is widened to double, and 1024 is exact in both types.
        double kb = fileS / 1024f;
        if (kb < 1) {
            // Below 1024 bytes the raw double is printed, so 1000 gives "1000.0b".
            fileSizeString = fileS + UNIT_B;
        } else {
            double mb = kb / 1024f;
            if (mb < 1) {
                // Going through Double.toString makes the half-up rounding act on the shortest
                // decimal form, e.g. 1536 bytes gives kb 1.5 and then "1.50Kb".
                BigDecimal bd = new BigDecimal(Double.toString(kb));
                fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + UNIT_KB;
            } else {
                double mg = mb / 1024f;
                if (mg < 1) {
                    BigDecimal bd = new BigDecimal(Double.toString(mb));
                    fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + UNIT_MB;
                } else {
                    double tb = mg / 1024f;
                    if (tb < 1) {
                        BigDecimal bd = new BigDecimal(Double.toString(mg));
                        fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + UNIT_GB;
                    } else {
                        // At the top tier the BigDecimal is built from the double itself rather
                        // than its string, then rounded to two places.
                        BigDecimal bd = new BigDecimal(tb);
                        fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + UNIT_TB;
                    }
                }
            }
        }
        return fileSizeString;
    }
}
