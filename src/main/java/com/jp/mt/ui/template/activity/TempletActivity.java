/*
 * Drives the forward screen for one goods item. On start it asks the presenter for the item's
 * template list, loads the first template's card, builds one fragment per share mode for that
 * card's view type and switches between them from the mode list. Share, download and copy first
 * need a short link from GetShortUrl. They then clear a local media folder on a worker thread and,
 * through viewHandler message 4, run handleShareMode, which captures a fragment view to JPEG,
 * downloads cover, gallery or video files with FileDownloader, or shares a link card. Shared
 * fields such as currentShareMode, currOperateType and currentShareType steer each step, and
 * dismissing the progress popup pauses running downloads.
 */
package com.jp.mt.ui.template.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.codingending.popuplayout.PopupLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.storage.PreferenceStore;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.adapter.ShareModeListAdapter;
import com.jp.mt.ui.template.adapter.TemplateSelectListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductCommand;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.bean.ShortUrlResult;
import com.jp.mt.ui.template.bean.TemplateMode;
import com.jp.mt.ui.template.contract.TemplateContract;
import com.jp.mt.ui.template.frament.TSBaseFragment;
import com.jp.mt.ui.template.frament.TSFourFragment;
import com.jp.mt.ui.template.frament.TSLinkFragment;
import com.jp.mt.ui.template.frament.TSMiniFragment;
import com.jp.mt.ui.template.frament.TSMultiFragment;
import com.jp.mt.ui.template.frament.TSSingleFragment;
import com.jp.mt.ui.template.frament.TSVideoFragment;
import com.jp.mt.ui.template.model.TemplateModel;
import com.jp.mt.ui.template.presenter.TemplatePresenter;
import com.jp.mt.util.AppUtils;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.util.StringUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.jp.mt.R;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reports back through the contract methods returnTemplateList, returnTemplateData
 * and returnSubmitShareLogsResult; the bound fields below are filled by the generated binder
 * before initView runs.
 */
public class TempletActivity extends com.jaydenxiao.common.base.BaseActivity<TemplatePresenter, TemplateModel> implements TemplateContract.View, View.OnClickListener {
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.rv_template_list)
    RecyclerView rv_template_list;
    @Bind(R.id.ll_mode)
    LinearLayout ll_mode;
    @Bind(R.id.ll_share_content)
    LinearLayout ll_share_content;
    @Bind(R.id.tv_fold)
    TextView tv_fold;
    @Bind(R.id.rv_mode)
    RecyclerView rv_mode;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.sb_image_font)
    SwitchButton sb_image_font;
    @Bind(R.id.tv_show_font)
    TextView tv_show_font;
    @Bind(R.id.ll_download)
    LinearLayout ll_download;
    @Bind(R.id.tv_short_url)
    TextView tv_short_url;
    @Bind(R.id.tv_mode_source)
    TextView tv_mode_source;

    private TemplateSelectListAdapter mTemplateSelectListAdapter;
    private ShareModeListAdapter modeAdapter;
    /**
     * Starts as six placeholder entries from initData and is replaced by the server list in
     * returnTemplateList.
     */
    private List<TemplateMode> tj_datas = new ArrayList<>();
    private PopupLayout popupProgressLayout;
    private PopupLayout popupShareLayout;
    private PopupLayout popupPyqLayout;
    private TextView tv_progress_title;
    private TextView tv_progress;
    private DonutProgress mDonutProgress;

    private FragmentTransaction transaction;
    /**
     * Mode fragments for the current card, in the order the mode list shows them;
     * currentFragmentIndex indexes into it, and the casts to TSBaseFragment expect it to be
     * non-empty.
     */
    private List<Fragment> listFrame = new ArrayList<>();
    private int goodsId = 0;
    private int currentTemplateId = 0;
    private int currentFragmentIndex = 0;
    /**
     * Mode codes as built by createTsFragment: 1 TSSingleFragment, 2 TSMultiFragment, 3 four-grid,
     * 4 video, 5 link, 6 mini program.
     */
    private int currentShareMode = 1;
    /**
     * Set to 0 by iv_pyq and to 1 by iv_wx; passed to ShareUtil.share and to the share log.
     */
    private int currentShareType = 0;
    /**
     * Filled by copyDoc and reused as both title and text of the image shares.
     */
    private String currShowText = "";
    private String currLinkText = "";
    /**
     * Tells cancelDownloads what to pause: 0 for the image queue in taskList, 1 for the single
     * task id in downloadVideoId.
     */
    private int currDownloadType = 0;
    /**
     * 0 when the result is only saved to the gallery (download button); 1 when it is shared
     * afterwards (share or photo menu).
     */
    private int currOperateType = 0;

    /**
     * Mirrors sb_image_font; in mode 1 it chooses a view capture over the plain cover download.
     */
    private boolean showQRCode = false;

    private AppApplication application;
    private ProductCard template = null;
    /**
     * At most the first nine gallery images of the card, filled by returnTemplateData and
     * downloaded in mode 2.
     */
    private List<ShareImage> listDownloadImage = new ArrayList<>();
    /**
     * Local paths of finished image downloads, in completion order, handed to ShareUtil when share
     * type is 1.
     */
    private List<String> listDownloadedImage = new ArrayList<>();
    /**
     * Folder cleared by beforDownload; message 4 then removes the MediaStore rows under it.
     */
    private String deletePath = "";

    private PopupLayout popupPhotoLayout;

    /**
     * False between onPause and onResume; initView returns early while it is false.
     */
    private boolean isActive = true;

    /**
     * Posting through viewHandler moves view work requested by worker threads and download
     * callbacks onto the thread that created the handler; handleMessage lists the codes.
     */
    public void sendViewCommand(int command) {
        Message message = viewHandler.obtainMessage();
        message.what = command;
        viewHandler.sendMessage(message);
    }

    /**
     * Replaces the list reference; returnTemplateData later clears and refills whichever list is
     * held here.
     */
    public void setListDownloadImage(List<ShareImage> listDownloadImage) {
        this.listDownloadImage = listDownloadImage;
    }

    /**
     * Handles taps in the mode list: it stops video playback, shows the fragment at index and
     * records its mode code.
     */
    private ShareModeListAdapter.OnItemClickListener modeOnItemClickListener = new ShareModeListAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper viewHolder, int index, int mode) {
            stopVideo();
            currentFragmentIndex = index;
            currentShareMode = mode;
            SwitchTo(currentFragmentIndex);
            // Passing true makes the switch take the state of the newly shown fragment.
            setSwitchButton(mode, true);
            // Mode 5 takes the link-share branch of handleShareMode, which saves no file, so the
            // download button is disabled there.
            if (currentShareMode == 5) {
                ll_download.setEnabled(false);
            } else {
                ll_download.setEnabled(true);
            }
        }
    };
    /**
     * Created as a field, so it is bound to the main thread that constructs the activity.
     */
    Handler viewHandler = new Handler() {
        // Codes: 0 hides the dialog, 1 shows it and hides the refresh icon before a capture, 2
        // restores the icon, 3 reports a saved file, 4 cleans MediaStore under deletePath and
        // starts the share step.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopProgressDialog();
                    break;
                case 1:
                    startProgressDialog("生成图片");
                    ((TSBaseFragment) listFrame.get(currentFragmentIndex)).setRefreshIconVisibility(false);
                    break;
                case 2:
                    ((TSBaseFragment) listFrame.get(currentFragmentIndex)).setRefreshIconVisibility(true);
                    hideLoading();
                    break;
                case 3:
                    showTopMsg("图片已下载到相册");
                    break;
                case 4:
                    // Message 4 is sent after the worker in beforDownload has deleted the folder,
                    // so the share step starts only after that clean-up.
                    updateFileFromDatabase(mContext, deletePath);
                    handleShareMode();
                    break;
            }
        }

        ;
    };

    private void stopVideo() {
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Image queue progress: finalCounts counts tasks that completed or failed, and the batch ends
     * when it reaches totalCounts.
     */
    private int totalCounts = 0;
    private int finalCounts = 0;

    /**
     * Kept so cancelDownloads can pause every queued image task.
     */
    final List<BaseDownloadTask> taskList = new ArrayList<>();

    /**
     * Queues one FileDownloader task per image in listDownloadImage, all sharing the listener from
     * createListener. Each file is saved in imageDir under the last path segment of its URL, e.g.
     * a/b/x.jpg is saved as imageDir + x.jpg.
     */
    private void downloadImages() {
        tv_progress_title.setText("下载图片");
        currDownloadType = 0;
        // With no images nothing is shown and no download starts.
        if (listDownloadImage.size() > 0) {
            mDonutProgress.setMax(listDownloadImage.size());
            mDonutProgress.setText("1/" + listDownloadImage.size());

            taskList.clear();
            listDownloadedImage.clear();
            showDownLoadProgress();
            finalCounts = 0;
            totalCounts = listDownloadImage.size();
            // Shows the number of the image in progress, so with three images it starts at 1/3.
            tv_progress.setText(finalCounts + 1 + "/" + totalCounts);

            final FileDownloadListener listener = createListener();
            String fileName = "";
            String savePath = "";
            String dir = AppConstants.imageDir;
            String downloadUrl = "";
            for (int i = 0; i < totalCounts; i++) {
                downloadUrl = listDownloadImage.get(i).getOriginal_path();
                String[] strArray = downloadUrl.split("/");
                fileName = strArray[strArray.length - 1];
                savePath = dir + fileName;
                // The tag stores the list index; false means savePath is the file path itself, not
                // a folder.
                taskList.add(FileDownloader.getImpl().create(downloadUrl).setPath(savePath, false).setTag(Integer.valueOf(i)));
            }

            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
            // Each task is retried once before its error callback runs.
            queueSet.setAutoRetryTimes(1);
            // downloadTogether runs the tasks in parallel, so completions can arrive in any order.
            queueSet.downloadTogether(taskList);
            queueSet.start();
        }
    }

    /**
     * Id of the last single task started; downloadCoverImage stores its id here too, so
     * cancelDownloads can pause either one.
     */
    private int downloadVideoId = 0;

    /**
     * Downloads one video into videoDir, named after the URL's last segment, and shows byte
     * progress in the popup. On completion it closes the popup, confirms the save or shows the
     * WeChat hint depending on currOperateType, and asks the media scanner to index the file.
     */
    private void downloadVideo(String vdeoUrl) {
        tv_progress_title.setText("下载视频");
        tv_progress.setText("0.00%");
        mDonutProgress.setProgress(0);

        currDownloadType = 1;
        showDownLoadProgress();
        String fileName = "";
        String savePath = "";
        String dir = AppConstants.videoDir;
        String downloadUrl = vdeoUrl;
        String[] strArray = downloadUrl.split("/");
        fileName = strArray[strArray.length - 1];
        savePath = dir + fileName;

        // Limits progress callbacks to at most 300 over the whole download.
        BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl).setPath(savePath, false).setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setTag(Integer.valueOf(currentTemplateId));
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                float downFloat = soFarBytes;
                float totalFloat = totalBytes;
                // Example: 2,500,000 of 10,000,000 bytes gives 25.0 percent.
                float percent = (downFloat / totalFloat) * 100;
                tv_progress.setText(FormatUtil.formatFloat(percent) + "%");
                // For the video the donut counts bytes, whereas the image queue counts files.
                mDonutProgress.setMax(totalBytes);
                mDonutProgress.setProgress(soFarBytes);
                mDonutProgress.setText(FormatUtil.formatFloat(percent) + "%");

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // Dismissing triggers the popup's dismiss listener, which runs cancelDownloads.
                popupProgressLayout.dismiss();
                if (currOperateType == 0) {
                    showTopMsg("视频已下载到相册");
                } else {
                    AppUtils.showWeChatDialog(mContext, "视频已下载，文字已复制，\n请前往微信打开朋友圈，\n选择相册中当前视频，\n并粘贴当前文本分享！");
                }
                // The scan broadcast makes the saved file show up in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                popupProgressLayout.dismiss();
                showTopMsg(e.getMessage());
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);

            }
        });
        // start returns the task id that cancelDownloads uses.
        downloadVideoId = task.start();
    }

    /**
     * Builds the one listener shared by the image queue. Both completed and error advance
     * finalCounts, so the batch ends even when some images fail.
     */
    private FileDownloadListener createListener() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                finalCounts++;
                listDownloadedImage.add(task.getPath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
                refreshImageProgress();
                // On the last completion: save mode shows a message, share type 0 shows the WeChat
                // notice, and share type 1 hands all downloaded paths to ShareUtil in one call.
                if (finalCounts == totalCounts) {
                    popupProgressLayout.dismiss();
                    if (currOperateType == 0) {
                        showTopMsg("图片已下载到相册");
                    } else {
                        if (currentShareType == 0) {
                            showPyqNotice();
                        } else {
                            ShareUtil.share(mContext, listDownloadedImage, "", false, 1);
                        }
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                finalCounts++;
                refreshImageProgress();
                // When the final task fails, only the popup closes; the saved message and the
                // share step run only from completed.
                if (finalCounts >= totalCounts) {
                    popupProgressLayout.dismiss();
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected boolean isInvalid() {
                // Reports the listener invalid once the activity is finishing, so FileDownloader
                // stops delivering its callbacks.
                return isFinishing();
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }
        };
    }

    /**
     * Shows the next item's number: after one of three tasks finishes it reads 2/3 and the donut
     * moves to 2.
     */
    private void refreshImageProgress() {
        tv_progress.setText(finalCounts + 1 + "/" + totalCounts);
        mDonutProgress.setText(finalCounts + 1 + "/" + totalCounts);
        mDonutProgress.setProgress(finalCounts + 1);
    }

    /**
     * Path written by the most recent saveImage call, used by the share in createCurrQrCode.
     */
    private String qrcode_image_path = "";

    /**
     * Runs on a worker thread. Message 1 hides the refresh icon and shows the dialog, and the 500
     * ms sleep gives the handler time to apply that before the fragment's image view is drawn into
     * a bitmap and saved. Message 2 then restores the icon, and the file is either reported saved
     * or shared.
     */
    private void createCurrQrCode() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    TSBaseFragment fragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                    sendViewCommand(1);
                    Thread.sleep(500);
                    String savePath = saveImage(captureView(fragment.getImageView()));
                    sendViewCommand(2);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                    if (currOperateType == 0) {
                        sendViewCommand(3);
                    } else {
                        // qrcode_image_path was set by the saveImage call above, so this shares
                        // the capture just written.
                        ShareUtil.share(currentShareType, currShowText, currShowText, qrcode_image_path, qrcode_image_path);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Downloads the card's cover image into imageDir and either reports it saved or shares it with
     * currShowText. currDownloadType 1 and downloadVideoId make the popup's dismissal pause this
     * task.
     */
    private void downloadCoverImage() {
        tv_progress_title.setText("下载图片");
        mDonutProgress.setText("0.00%");
        mDonutProgress.setProgress(0);
        currDownloadType = 1;
        showDownLoadProgress();

        String fileName = "";
        String savePath;
        String dir = AppConstants.imageDir;
        String downloadUrl = template.getCover_img();

        String[] strArray = downloadUrl.split("/");
        fileName = strArray[strArray.length - 1];
        savePath = dir + fileName;

        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                float downFloat = soFarBytes;
                float totalFloat = totalBytes;
                // Same percent as the video: 50,000 of 200,000 bytes shows 25.0 percent.
                float percent = (downFloat / totalFloat) * 100;
                tv_progress.setText(FormatUtil.formatFloat(percent) + "%");
                mDonutProgress.setMax(totalBytes);
                mDonutProgress.setProgress(soFarBytes);
                mDonutProgress.setText(FormatUtil.formatFloat(percent) + "%");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                popupProgressLayout.dismiss();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
                if (currOperateType == 0) {
                    sendViewCommand(3);
                } else {
                    ShareUtil.share(currentShareType, currShowText, currShowText, savePath, savePath);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                popupProgressLayout.dismiss();
                showTopMsg(e.getMessage());
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };

        downloadVideoId = FileDownloader.getImpl().create(downloadUrl).setPath(savePath, false).setListener(listener).start();
    }

    /**
     * Rebuilds the mode fragments for a card. The old ones are removed in one committed
     * transaction, the new list is built in mode-list order, the fragments are added to
     * fl_container tagged mode_0, mode_1 and so on, and the first is shown.
     */
    private void initFrament(ProductCard template) {
        currentFragmentIndex = 0;
        transaction = getSupportFragmentManager().beginTransaction();

        if (listFrame != null && listFrame.size() > 0) {
            for (int i = 0; i < listFrame.size(); i++) {
                transaction.remove(listFrame.get(i));
            }
            // Commits are queued and run in order, so this removal happens before the add
            // committed below.
            transaction.commit();
        }

        transaction = getSupportFragmentManager().beginTransaction();
        listFrame.clear();
        et_content.setText(template.getMt_doc());
        // View type 1 builds modes 1, 2, 3, 5, 6; type 2 builds 4, 1, 5, 6; type 3 builds 5, 1, 6.
        // Another type leaves listFrame empty, and SwitchTo then does nothing.
        switch (template.getView_type()) {
            case 1:
                currentShareMode = 1;
                createTsFragment(template, 1);
                createTsFragment(template, 2);
                createTsFragment(template, 3);
                createTsFragment(template, 5);
                createTsFragment(template, 6);
                break;
            case 2:
                currentShareMode = 4;
                createTsFragment(template, 4);
                createTsFragment(template, 1);
                createTsFragment(template, 5);
                createTsFragment(template, 6);
                break;
            case 3:
                currentShareMode = 5;
                createTsFragment(template, 5);
                createTsFragment(template, 1);
                createTsFragment(template, 6);
                break;
        }

        for (int i = 0; i < listFrame.size(); i++) {
            transaction.add(R.id.fl_container, listFrame.get(i), "mode_" + i);
        }

        transaction.commit();

        SwitchTo(0);
    }

    /**
     * Hides every fragment and shows the one at index in a single transaction; index must be
     * within listFrame.
     */
    private void SwitchTo(int index) {
        if (listFrame != null && listFrame.size() > 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < listFrame.size(); i++) {
                transaction.hide(listFrame.get(i));
            }
            transaction.show(listFrame.get(index));
            // commitAllowingStateLoss lets this run even after the activity state has been saved,
            // accepting that such a change is not restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Appends the fragment for a mode code, with the card as its serialized product argument; a
     * code outside 1 to 6 adds nothing.
     */
    private void createTsFragment(ProductCard template, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", template);
        switch (index) {
            case 1:
                TSSingleFragment frameSingle = new TSSingleFragment();
                frameSingle.setArguments(bundle);
                listFrame.add(frameSingle);
                break;
            case 2:
                TSMultiFragment frameMulti = new TSMultiFragment();
                frameMulti.setArguments(bundle);
                listFrame.add(frameMulti);
                break;
            case 3://四宫格
                TSFourFragment frameFour = new TSFourFragment();
                frameFour.setArguments(bundle);
                listFrame.add(frameFour);
                break;
            case 4://视频
                TSVideoFragment frameVideo = new TSVideoFragment();
                frameVideo.setArguments(bundle);
                listFrame.add(frameVideo);
                break;
            case 5://链接
                TSLinkFragment frameLink = new TSLinkFragment();
                frameLink.setArguments(bundle);
                listFrame.add(frameLink);
                break;
            case 6://小程序
                TSMiniFragment frameMini = new TSMiniFragment();
                frameMini.setArguments(bundle);
                listFrame.add(frameMini);
                break;
        }
    }

    /**
     * Forwards the switch state to the visible fragment and keeps showQRCode and the label in
     * step; setChecked calls elsewhere also fire this when they change the state.
     */
    private void setSwitchListener() {
        sb_image_font.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ((TSBaseFragment) listFrame.get(currentFragmentIndex)).switchImageFont(b);
                if (b) {
                    showQRCode = true;
                    tv_show_font.setText("只显示图片");
                } else {
                    showQRCode = false;
                    tv_show_font.setText("显示二维码");
                }
            }
        });
    }

    /**
     * Inflates four popups once: a non-cancelable progress popup that pauses downloads whenever it
     * is dismissed, the share sheet, the pyq notice and the photo chooser. One listener serves the
     * progress, share and photo views.
     */
    private void initBottomMenu() {
        View progressView = View.inflate(this, R.layout.view_templet_progress, null);
        popupProgressLayout = PopupLayout.init(this, progressView);
        popupProgressLayout.setCancelable(false);
        tv_progress_title = (TextView) progressView.findViewById(R.id.tv_title);
        tv_progress = (TextView) progressView.findViewById(R.id.tv_progress);
        mDonutProgress = (DonutProgress) progressView.findViewById(R.id.donut_progress);
        popupProgressLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                cancelDownloads();
            }
        });

        View shareView = View.inflate(this, R.layout.view_templet_share, null);
        popupShareLayout = PopupLayout.init(this, shareView);
        popupShareLayout.setUseRadius(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // This dismissal runs the progress popup's dismiss listener, so cancelling
                    // here pauses the downloads.
                    case R.id.tv_cancel_download:
                        popupProgressLayout.dismiss();
                        break;
                    // Both share targets record the type and then go through the same clean-up and
                    // download flow.
                    case R.id.iv_pyq:
                        currentShareType = 0;
                        beforDownload();
                        break;
                    case R.id.iv_wx:
                        currentShareType = 1;
                        beforDownload();
                        break;
                    case R.id.tv_photo:
                        popupPhotoLayout.dismiss();
                        choosePhoto();
                        break;
                    case R.id.tv_image:
                        popupPhotoLayout.dismiss();
                        chooseImage();
                        break;
                }
                // Runs after every click on the shared listener, including clicks from the
                // progress and photo popups; tv_cancel has no case and only reaches this line.
                popupShareLayout.hide();
            }
        };
        progressView.findViewById(R.id.tv_cancel_download).setOnClickListener(listener);
        shareView.findViewById(R.id.iv_wx).setOnClickListener(listener);
        shareView.findViewById(R.id.iv_pyq).setOnClickListener(listener);
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        popupShareLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        View pyqView = View.inflate(this, R.layout.view_templet_pyq, null);
        CheckBox cb_notice = (CheckBox) pyqView.findViewById(R.id.cb_notice);
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id != R.id.cb_notice) {
                    if (id != R.id.iv_open_wx) {
                        if (id == R.id.tv_cancel) {
                            popupPyqLayout.hide();
                        }
                    } else {
                        AppUtils.openWeChat(mContext);
                        popupPyqLayout.hide();
                    }
                } else {
                    // A stored 1 makes later showPyqNotice calls open WeChat directly instead of
                    // showing this popup.
                    if (cb_notice.isChecked()) {
                        PreferenceStore.savePyqNotice(mContext, 1);
                    } else {
                        PreferenceStore.savePyqNotice(mContext, 0);
                    }
                }
            }
        };
        popupPyqLayout = PopupLayout.init(this, pyqView);
        popupPyqLayout.setUseRadius(false);
        pyqView.findViewById(R.id.iv_open_wx).setOnClickListener(listener1);
        cb_notice.setOnClickListener(listener1);
        pyqView.findViewById(R.id.tv_cancel).setOnClickListener(listener1);

        View photoView = View.inflate(this, R.layout.view_templet_photo, null);
        popupPhotoLayout = PopupLayout.init(this, photoView);
        // The photo popup is the screen width minus 48 dp wide.
        popupPhotoLayout.setWidth(AppConstants.screenWidth - DisplayUtil.dip2px(48.0F), false);
        photoView.findViewById(R.id.tv_photo).setOnClickListener(listener);
        photoView.findViewById(R.id.tv_image).setOnClickListener(listener);
    }

    private void showDownLoadProgress() {
        popupProgressLayout.show(PopupLayout.POSITION_CENTER);
    }

    /**
     * Marks the following download as a share rather than a plain save.
     */
    private void showShareMenu() {
        currOperateType = 1;
        popupShareLayout.show(PopupLayout.POSITION_BOTTOM);
    }

    private void showPhotoMenu() {
        currOperateType = 1;
        popupPhotoLayout.show(PopupLayout.POSITION_CENTER);
    }

    /**
     * The stored preference decides between opening WeChat at once and showing the notice popup.
     */
    private void showPyqNotice() {
        if (PreferenceStore.getPyqNotice(mContext) == 1) {
            AppUtils.openWeChat(mContext);
        } else {
            popupPyqLayout.show();
        }
    }

    /**
     * Modes 1, 2, 3 and 6 clear imageDir and mode 4 clears videoDir on a worker thread before
     * posting 4. Mode 5 deletes nothing and posts at once, with deletePath still holding imageDir.
     */
    private void beforDownload() {
        deletePath = AppConstants.imageDir;
        if (currentShareMode == 5) {
            sendViewCommand(4);
        } else {
            if (currentShareMode < 4 || currentShareMode == 6) {
                deletePath = AppConstants.imageDir;
            } else {
                if (currentShareMode == 4) {
                    deletePath = AppConstants.videoDir;
                }
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // If deletion throws, the error is only logged and message 4 is not sent,
                        // so no share follows.
                        FileUtils.deleteFolder(new File(deletePath));
                        sendViewCommand(4);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Copies the text first so currShowText is ready for the share calls, then runs the mode's
     * action. Mode 1 captures the view when showQRCode is on and otherwise downloads the cover; 2
     * downloads the gallery; 3 and 6 capture the view; 4 downloads the video; 5 shares the sale
     * link with the fragment's text and bitmap directly. The log is sent once the action has
     * started, before any download finishes.
     */
    private void handleShareMode() {
        copyDoc();
        switch (currentShareMode) {
            case 1:
                if (showQRCode) {
                    createCurrQrCode();
                } else {
                    downloadCoverImage();
                }
                break;
            case 2:
                downloadImages();
                break;
            case 3:
                createCurrQrCode();
                break;
            case 4:
                downloadVideo(template.getMedia_url());
                break;
            case 5:
                TSBaseFragment tsBaseFragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                currLinkText = tsBaseFragment.getLinkText();
                ShareUtil.share(currentShareType, currLinkText, currLinkText, template.getSale_url(), tsBaseFragment.getLinkBitmap(), currLinkText);
                break;
            case 6:
                createCurrQrCode();
                break;
        }
        uploadShareLogs();
    }

    /**
     * currDownloadType picks which tasks to cancel: 0 cancels the image queue and 1 cancels the
     * single task held in downloadVideoId.
     */
    private void cancelDownloads() {
        if (currDownloadType == 0) {
            for (int i = 0; i < taskList.size(); i++) {
                int downloadVideoId = taskList.get(i).getId();
                FileDownloader.getImpl().pause(downloadVideoId);
            }
        } else {
            FileDownloader.getImpl().pause(downloadVideoId);
        }
    }

    //保存当前的view到指定地址
    private String saveImage(Bitmap photo) {
        // The name joins template id and mode, e.g. template 12 in mode 3 writes qrcode_12_3.jpg
        // in imageDir; the old file is removed first.
        qrcode_image_path = AppConstants.imageDir + "qrcode_" + currentTemplateId + "_" + currentShareMode + ".jpg";
        try {
            FileUtils.deleteFile(new File(qrcode_image_path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is written only when external storage is mounted, but the path is returned
        // either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdRootPath = AppConstants.rootDir;
            File destDir = new File(sdRootPath);
            if (!destDir.exists()) {
                // mkdir makes one level, so rootDir is created before imageDir inside it.
                destDir.mkdir();
            }
            String imageDir = AppConstants.imageDir;
            File dirImage = new File(imageDir);
            if (!dirImage.exists()) {
                dirImage.mkdir();
            }
            File file = new File(qrcode_image_path);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                // JPEG at quality 90; the bitmap is recycled afterwards and cannot be drawn again.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                photo.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return qrcode_image_path;
    }

    //抓取当前的view
    public static Bitmap captureView(View view) throws Throwable {
        // The bitmap takes the view's laid-out width and height; a view with zero size makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Deletes MediaStore image rows whose DATA path starts with dir, via a LIKE prefix: dir x/img/
     * matches x/img/a.jpg and any deeper path.
     */
    public static void updateFileFromDatabase(Context context, String dir) {
        final String selection = MediaStore.Images.Media.DATA + " like ?";
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{dir + "%"});
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model before it handles requests.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Only goodsId is read back, in initView; agentLevel travels under the key brandId.
     */
    public static void startAction(Context context, int goodsId, int agentLevel) {
        Intent intent = new Intent(context, TempletActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("brandId", agentLevel);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_templet;
    }

    @Override
    public void initView() {
        // Skips setup while the activity is paused.
        if (!isActive) {
            return;
        }
        mAbSoapUtil = HttpClient.getClient(this);
        application = (AppApplication) TempletActivity.this.getApplication();
        transaction = getSupportFragmentManager().beginTransaction();
        toolbar.setTitleText("转发");
        StatusBarUtils.initStatusBar(this, toolbar, false);
        initData();
        mTemplateSelectListAdapter = new TemplateSelectListAdapter(tj_datas);
        mTemplateSelectListAdapter.setOnItemClickListener(new TemplateSelectListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper viewHolder, int index) {
                stopVideo();
                // Choosing a template loads its card with a loading dialog.
                TemplateMode m = tj_datas.get(index);
                currentTemplateId = m.getTemplateId();
                tv_mode_source.setText(m.getSource_title());
                getTemplateData(true);
            }
        });
        rv_template_list.setHasFixedSize(true);
        rv_template_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_template_list.setAdapter(mTemplateSelectListAdapter);
        rv_template_list.setNestedScrollingEnabled(false);

        modeAdapter = new ShareModeListAdapter(this);
        modeAdapter.setOnItemClickListener(modeOnItemClickListener);
        rv_mode.setHasFixedSize(true);
        rv_mode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_mode.setAdapter(modeAdapter);

        goodsId = 488;
        // The intent value replaces the value set just above; 0 when the extra is absent.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        startProgressDialog(getString(R.string.loading));
        // The reply comes back in returnTemplateList, which requests the first card and keeps the
        // dialog open.
        mPresenter.GetTemplateByGoodsId(TempletActivity.this, goodsId, application.getUserInfo().getUserId());
        initBottomMenu();
        setSwitchListener();

    }

    /**
     * Placeholder entries shown until the server list replaces them.
     */
    private void initData() {
        tj_datas = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TemplateMode m = new TemplateMode();
            m.setCover_img("https://cbu01.alicdn.com/img/ibank/2018/381/729/8534927183_1624557761.jpg");
            tj_datas.add(m);
        }
    }

    @Override
    public void reloadUserInfo(Object userInfo) {
    }

    /**
     * Reads the first clipboard item on the UI thread and, when StringUtils.parseCommand extracts
     * a non-empty command from it, asks the server about it.
     */
    private void getPasteString() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = clipboard.getPrimaryClip();
                    if (data != null && data.getItemCount() > 0) {
                        ClipData.Item item = data.getItemAt(0);
                        String text = StringUtils.parseCommand(item.getText().toString());
                        if (!text.equals("")) {
                            checkCommand(text);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a valid command for a goods id other than application.startedActivityCount, opens
     * GoodsActivity for it and clears the clipboard. copyCommand stores this screen's goodsId
     * there, so the command just copied here does not reopen the same goods.
     */
    private void checkCommand(String command) {
        RequestParams params = new RequestParams();
        params.put("command", command);
        params.put("key", "YOUR_API_KEY");
        params.put("userId", application.getUserInfo().getUserId() + "");
        HttpClient.getClient(this).post(this, "GetCommand", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int statusCode, String content, int type) {
                try {
                    BaseResult<ProductCommand> result = (BaseResult<ProductCommand>) JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductCommand>>() {
                    }.getType());
                    if (result.getResultCode() >= 1) {
                        if (StringUtils.isValid(result.getData().getCommand(), true) && result.getData().getGoods_id() != application.startedActivityCount) {
                            GoodsActivity.startAction(mContext, result.getData().getGoods_id());
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                showShortToast(R.string.request_failed);
            }
        });
    }

    /**
     * 获取模板数据
     *
     * @param showLoading
     */
    private void getTemplateData(boolean showLoading) {
        // The reply arrives in returnTemplateData, which hides the dialog.
        if (showLoading) {
            startProgressDialog(getString(R.string.loading));
        }
        mPresenter.getTemplateRequest(TempletActivity.this, currentTemplateId, application.getUserInfo().getUserId());
    }

    /**
     * Share, download and copy need shortUrl. While it is still empty they request it with a
     * dialog and return, so the user taps again once it has arrived.
     */
    @OnClick({R.id.ll_fold, R.id.tv_share, R.id.ll_download, R.id.tv_back, R.id.iv_add_photo, R.id.tv_copy, R.id.tv_copy_command})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy_command:
                copyProductCommand();
                break;
            case R.id.tv_share:
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                    return;
                }
                showShareMenu();
                break;
            case R.id.ll_download:
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                    return;
                }
                downloadMedia();
                break;
            case R.id.ll_fold:
                foldMode();
                break;
            case R.id.iv_add_photo:
                showPhotoMenu();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_copy:
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                    return;
                }
                copyDoc();
                AppUtils.showWeChatDialog(mContext, "推广文案已复制\n是否前往微信");
                break;
        }
    }

    /**
     * Marks the flow as save-only before the shared clean-up and download.
     */
    private void downloadMedia() {
        currOperateType = 0;
        beforDownload();
    }

    private void foldMode() {
        // Toggles the mode list, with the label set to match.
        if (ll_mode == null) return;
        if (ll_mode.getVisibility() == View.GONE) {
            ll_mode.setVisibility(View.VISIBLE);
            tv_fold.setText("收起");
        } else {
            ll_mode.setVisibility(View.GONE);
            tv_fold.setText("展开");
        }
    }

    private void copyDoc() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Edited copy, a blank line, then the card's link title and short URL: text Hi with title
        // Buy: gives Hi, two line breaks, then Buy: followed by the short URL.
        currShowText = et_content.getText().toString() + "\n\n" + template.getMt_link_title() + shortUrl;
        clipboard.setText(currShowText);
    }

    /**
     * Sets the height of ll_share_content in pixels.
     */
    public void setShowContentHeghit(int hegiht) {
        LinearLayout.LayoutParams params;
        TSSingleFragment fragment = (TSSingleFragment) listFrame.get(0);
        params = (LinearLayout.LayoutParams) ll_share_content.getLayoutParams();
        params.height = hegiht;
        ll_share_content.setLayoutParams(params);
    }

    private void copyProductCommand() {
        // Reuses a command fetched earlier; otherwise fetches it, and the fetch copies it when it
        // arrives.
        if (StringUtils.isValid(productCommand, false)) {
            copyCommand();
        } else {
            getProductCommand();
        }

    }

    private void copyCommand() {
        // Remembering this goodsId lets checkCommand ignore the command when it reads it back from
        // the clipboard.
        application.startedActivityCount = goodsId;
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(productCommand);
        AppUtils.showWeChatDialog(mContext, "商品口令已复制\n是否前往微信");
    }

    /**
     * 设置二维码和图片切换开关状态
     *
     * @param shareMode
     * @param isSwitch
     */
    private void setSwitchButton(int shareMode, boolean isSwitch) {
        // Only modes 1 and 3 show the switch. With isSwitch the switch takes the visible
        // fragment's state, and a failure to read it is ignored; INVISIBLE keeps the layout space.
        if (shareMode == 1 || shareMode == 3) {//单图、平铺
            sb_image_font.setVisibility(View.VISIBLE);
            tv_show_font.setVisibility(View.VISIBLE);
            if (isSwitch) {
                try {
                    TSBaseFragment fragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                    sb_image_font.setChecked(fragment.getShowFont());
                } catch (Exception e) {
                }
            }

        } else {
            sb_image_font.setVisibility(View.INVISIBLE);
            tv_show_font.setVisibility(View.INVISIBLE);
        }
    }

    private void uploadShareLogs() {
        try {
            // Failures here are ignored, so the share step goes on whether or not the log is sent.
            mPresenter.submitShareLogs(mContext, application.getUserInfo().getUserId(), template.getTitle(), goodsId, currentTemplateId, template.getBrand_id(), currentShareType, currentShareMode);
        } catch (Exception ex) {
        }
    }

    @Override
    public void returnSubmitShareLogsResult(String s) {
        // Notifies listeners of shareListReloadAction that the share list should reload.
        mRxManager.post(AppConstants.shareListReloadAction, "");
    }

    private String productSaleUrl = "";

    /**
     * 获取商品数据
     *
     * @param template
     */
    @Override
    public void returnTemplateData(ProductCard template) {
        // Resets state for the new card: it takes at most the first nine gallery images, sets the
        // mode list for the view type, rebuilds the fragments and turns the switch off.
        hideLoading();
        this.template = template;
        listDownloadImage.clear();
        if (template != null) {
            if (template.getImg_list() != null) {
                for (int i = 0; i < template.getImg_list().size(); i++) {
                    if (i < 9) {
                        listDownloadImage.add(template.getImg_list().get(i));
                    }
                }
            }
            modeAdapter.setMode(template.getView_type());
            initFrament(template);
            sb_image_font.setChecked(false);
            if (template.getView_type() == 1) {
                // View type 1 starts on mode 1, which shows the switch; other types pass 2 so that
                // it is hidden.
                setSwitchButton(1, false);
            } else {
                setSwitchButton(2, false);
            }

            productSaleUrl = template.getSale_url();
            // The short link is fetched only while none is cached, so later cards on this screen
            // reuse it.
            if (shortUrl.equals("")) {
                getShortURL(productSaleUrl, false);
            }

            modeAdapter.activeClick();
        }
    }

    private String shortUrl = "";

    private HttpClient mAbSoapUtil = null;

    /**
     * Posts GetShortUrl. On success it stores the short link, sets canShare and shows link title
     * plus link in tv_short_url. The dialog is stopped only when this call started it.
     */
    private void getShortURL(String longUrl, boolean showDialog) {
        if (showDialog) {
            startProgressDialog("请在加载资源后重试...");
        }
        RequestParams params = new RequestParams();
        params.put("longUrl", longUrl);
        params.put("userId", application.getUserInfo().getUserId() + "");
        params.put("key", "YOUR_API_KEY");
        mAbSoapUtil.post(TempletActivity.this, "GetShortUrl", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                try {
                    BaseResult<ShortUrlResult> result = (BaseResult<ShortUrlResult>) JsonUtils.fromJson(content, new TypeToken<BaseResult<ShortUrlResult>>() {
                    }.getType());
                    shortUrl = result.getData().getShort_url();
                    canShare = true;
                    tv_short_url.setText(template.getMt_link_title() + shortUrl);
                    if (showDialog) {
                        stopProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if (showDialog) {
                    stopProgressDialog();
                }
            }
        });
    }

    private boolean canShare = false;
    private String productCommand = "";

    private void getProductCommand() {
        // The fetched command is cached in productCommand and copied at once; the dialog is closed
        // on success, failure and parse errors.
        startProgressDialog("正在获取商品口令...");
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsId + "");
        params.put("userId", application.getUserInfo().getUserId() + "");
        params.put("key", "YOUR_API_KEY");
        mAbSoapUtil.post(this, "GetProductCommand", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                try {
                    BaseResult<ProductCommand> resultData = (BaseResult<ProductCommand>) JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductCommand>>() {
                    }.getType());
                    productCommand = resultData.getData().getCommand_desc();
                    copyCommand();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                stopProgressDialog();
            }
        });
    }

    /**
     * 获取模板列表
     *
     * @param content
     */
    @Override
    public void returnTemplateList(String content) {
        // On result code 1 with a non-empty list, selects the first template and requests its card
        // without a new dialog, so the dialog from initView stays until returnTemplateData hides
        // it. Other codes stop the dialog and show the server message; parse errors are ignored.
        try {
            BaseResult<CommonList<TemplateMode>> tData = (BaseResult<CommonList<TemplateMode>>) JsonUtils.fromJson(content, new TypeToken<BaseResult<CommonList<TemplateMode>>>() {
            }.getType());
            if (tData.getResultCode() == 1) {
                CommonList<TemplateMode> cList = tData.getData();
                if (cList != null) {
                    List<TemplateMode> list1 = cList.getList();
                    if (list1 != null && list1.size() > 0) {
                        tj_datas = list1;
                        currentTemplateId = list1.get(0).getTemplateId();
                        tv_mode_source.setText(list1.get(0).getSource_title());
                        mTemplateSelectListAdapter.setData(list1);
                        getTemplateData(false);
                    }
                }
            } else {
                stopProgressDialog();
                showTopMsg(tData.getResultDesc());
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {
        // Errors from closing the dialog are ignored.
        try {
            stopProgressDialog();
        } catch (Exception e) {

        }
    }

    @Override
    public void scrolltoTop() {
    }


    @Override
    public void returnSubmitOrderSingleResult(String orderId, String err) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops video playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard check runs 1.5 s after each resume.
        isActive = true;
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPasteString();
                }
            }, 1500);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing when the activity is destroyed.
        stopProgressDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    //=========相机/相册调起获取图片功能start===================================
    protected void chooseImage() {
        // Multi-pick of up to nine images or videos without a camera entry; the result arrives in
        // onActivityResult under request code 1001.
        new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)  //设置选取类型(只选照片、只拍照片,照片和拍照)
                .maxNum(9)                     //设置最大选择数
                .needCamera(false)             //是否需要在界面中显示相机入口
                .cachePath(AppConstants.mediaTempDir)         //自定义缓存路径
                .displayer(new GlideImagePickerDisplayer())   //自定义图片加载器
                .needVideo(true)
                .build()
                .start(TempletActivity.this, 1001, -1);
    }

    protected void choosePhoto() {
        // Camera-only variant using the same request code and result handling.
        new ImagePicker.Builder()
                .pickType(ImagePickType.ONLY_CAMERA)    //设置取图片类型
                .maxNum(9)//最多选择数
                .needCamera(false)
                .cachePath(AppConstants.mediaTempDir)//缓存路径
                .displayer(new GlideImagePickerDisplayer())//自定义图片加载器
                .needVideo(true)
                .build()
                .start(TempletActivity.this, 1001, -1);//启动Activity
    }

    /**
     * Collects the picked media paths from the ImageBeans extra and opens PostImagesActivity with
     * them, the goods id and the current text; an empty or missing list does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            List<MediaDataBean> list = data.getParcelableArrayListExtra("ImageBeans");
            ArrayList<String> paths = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    paths.add(list.get(i).getMediaPath());
                }
                PostImagesActivity.startPostActivity(this, paths, goodsId, et_content.getText().toString());
            }

        }
    }
    //=========相机/相册调起获取图片功能end===================================

    @Override
    public void onBackPressed() {
        // Pauses downloads first, then lets the video player take the back press if it is full
        // screen.
        cancelDownloads();
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
