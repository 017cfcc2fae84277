/*
 * Builds the "More" settings screen: a list of rows that open other sub-views, share, rate the
 * app, check for updates and log out. Each time the screen resumes, it asks the server for the
 * latest activity and message times. It sets red dots by comparing these times with locally stored
 * ones. Network replies come back through onFinished, keyed by an integer tag. An update reply can
 * open a normal or forced update dialog, which downloads the APK on a background thread and hands
 * the result to mHandler for a signature check and install.
 */
package com.android.juruyi.subview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.ShareActivity;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.DownLoadUtils;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.CustomDialog;
import com.android.juruyi.widge.SettingItemView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 更多页面
 */
public class MoreSubView extends BaseSubView implements View.OnClickListener, WebRequestTask.WebRequestCallbackInfc {

    /**
     * 获取后台返回的红点提示
     */
    private final int GET_DOT_INFO = 0;
    /**
     * 后台返回的退出登录
     */
    private final int LOGIN_OUT = 1;
    /**
     * 后台返回检查更新
     */
    private final int CHECK_UPDATE = 2;

    /**
     * Activity-center row; its red dot is set from the GET_DOT_INFO reply in onFinished.
     */
    private SettingItemView mItemActivity;
    /**
     * Message-center row; its red dot is driven the same way as mItemActivity.
     */
    private SettingItemView mItemMessage;
    /**
     * Version row: shows the installed version name and starts an update check when tapped.
     */
    private SettingItemView mItemVersion;

    /**
     * Logout button; it is hidden whenever Constants.isLogin is false, and this class never makes
     * it visible again.
     */
    private Button loginOut;

    public MoreSubView(CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }

    @Override
    void initView() {
        // Every listener below is set on views of this inflated layout, so initView must run
        // before onResume or onClick can touch loginOut or the items.
        mView = mLayoutInflater.inflate(R.layout.more_subview, null);
        loginOut = (Button) mView.findViewById(R.id.login_out);
        loginOut.setOnClickListener(this);
        mItemVersion = (SettingItemView) mView.findViewById(R.id.item_version);
        // The value text is set once here, so it reflects the version that was running when the
        // view was built.
        mItemVersion.setValueText("当前版本" + MyUtil.getVersionName(mCMMMainActivity));
        mItemActivity = (SettingItemView) mView.findViewById(R.id.item_activity);
        mItemActivity.setOnClickListener(this);
        mItemMessage = (SettingItemView) mView.findViewById(R.id.item_message);
        mItemMessage.setOnClickListener(this);
        mView.findViewById(R.id.item_help).setOnClickListener(this);
        mView.findViewById(R.id.item_forward_friend).setOnClickListener(this);
        mView.findViewById(R.id.item_feedback).setOnClickListener(this);
        mView.findViewById(R.id.item_attention).setOnClickListener(this);
        mView.findViewById(R.id.item_encourage).setOnClickListener(this);
        mView.findViewById(R.id.item_version).setOnClickListener(this);
        mView.findViewById(R.id.item_about_qmm).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Checked before super.onResume so the button is already hidden when the screen appears
        // for a logged-out user.
        if(!Constants.isLogin){
            loginOut.setVisibility(View.GONE);
        }
        super.onResume();
        mCMMMainActivity.showTitleBar();
        //获取活动和消息的红点提示
        NetWorkManager.getMoreDotInfo(mCMMMainActivity, false, true, "", this, GET_DOT_INFO);
    }

    @Override
    public String getTitleText() {
        return "更多";
    }

    @Override
    public boolean isArrowVisible() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Most rows log an analytics event and then push a sub-view onto the controller's stack;
        // feedback, about, share, follow and rate rows log no event here.
        switch (v.getId()) {
        case R.id.item_activity:
            MobclickAgent.onEvent(mCMMMainActivity, "showActivity");
            getController().push(SubViewEnum.ACTIVITYCENTER);
            break;
        case R.id.item_message:
            MobclickAgent.onEvent(mCMMMainActivity, "showMSG");
            getController().push(SubViewEnum.MESSAGECENTER);
            break;
        case R.id.item_help:
            MobclickAgent.onEvent(mCMMMainActivity, "showHelp");
            getController().push(SubViewEnum.HELPCENTER);
            break;
        case R.id.item_forward_friend:
            share();
            break;
        case R.id.item_feedback:
            getController().push(SubViewEnum.SUGUESS);
            break;
        case R.id.item_attention:
            showAttentionDialog();
            break;
        case R.id.item_encourage:
             try {
             // Opens the app-store details page for this package; if no app handles the market
             // URI, startActivity throws and the catch shows a toast instead of crashing.
             Intent i=new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=com.android.juruyi"));
             mCMMMainActivity.startActivity(i);

             } catch (Exception e) {
                 MyUtil.error("MoreSubView", e);
                 MyUtil.showSpecToast(mCMMMainActivity, "未安装手机助手");
             }
            break;
        case R.id.item_version:
            MobclickAgent.onEvent(mCMMMainActivity, "checkUpdate");
            // Sends the installed version code so the server can decide needUpdate and
            // forceUpdate; the reply arrives in onFinished with tag CHECK_UPDATE.
            NetWorkManager.checkClientVersion(mCMMMainActivity, true, false, "正在加载数据", this, CHECK_UPDATE, MyUtil.getVersionCode(mCMMMainActivity));
             break;
        case R.id.item_about_qmm:
            getController().push(SubViewEnum.ABOUT);
            break;
        case R.id.login_out:
        	// Guarded by the flag so a second tap after logout does nothing.
        	if(Constants.isLogin){
        		MobclickAgent.onEvent(mCMMMainActivity, "logout");
        		// Local logout state is cleared right after the request is sent, without waiting
        		// for the reply; onFinished has no LOGIN_OUT branch.
        		NetWorkManager.Logout(mCMMMainActivity, true, false, "正在退出", this, LOGIN_OUT);
        		MyUtil.showSpecToast(mCMMMainActivity, "退出成功！");
        		// The saved pattern password and its enabled flag are both reset, so the next user
        		// is not asked for the previous user's pattern.
        		SharedpreferencesUtil.setPatternPassword(mCMMMainActivity, "");//清空我们的手势密码
        		SharedpreferencesUtil.settogPatternPwd(mCMMMainActivity, false);//把设置的手势密码标志位去掉
        		loginOut.setVisibility(View.GONE);
        		Constants.isLogin=false;
        	}
        break;
        }
    }

    private void showAttentionDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mCMMMainActivity);
        builder.setMessage("您可在微信-通讯录-添加朋友-查找公众号中搜索'巨如意'，点击关注，可更方便的获取我们的最新信息。").setPositiveButton("去关注", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    Intent intent=new Intent();
                    // Launches the messaging app through an explicit component, and NEW_TASK
                    // starts it in its own task; if that app is missing, startActivity throws and
                    // the catch shows a toast.
                    ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    mCMMMainActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyUtil.showSpecToast(mCMMMainActivity, "打开微信失败，请检查您是否安装微信！");
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        // Only the two buttons close the dialog; a touch outside it is ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 分享
     */
    private void share() {
        // ShareActivity's static share info is reset to its default before the share screen opens.
        ShareActivity.resetDefaultShareInf();
        mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, ShareActivity.class));
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {
       
    }

    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        // Dispatch is by the tag passed when the request was made; LOGIN_OUT replies and unknown
        // tags fall through with no action.
        if (tag == CHECK_UPDATE) {
            WebResponse response = (WebResponse) o;
            // Expects "data" to hold needUpdate, forceUpdate and updateURL; a missing boolean key
            // would make getBoolean fail on unboxing.
            final JSONObject obj = response.result.getJSONObject("data");
            boolean hasUpdate = obj.getBoolean("needUpdate");
            boolean forceUpdate=obj.getBoolean("forceUpdate");
            final String url = obj.getString("updateURL");
            // Worked cases: needUpdate=true, forceUpdate=true with a URL opens the forced dialog;
            // true, false with a URL opens the optional dialog; needUpdate=true with an empty URL
            // shows nothing; needUpdate=false shows the "current version" dialog.
            if (hasUpdate) {
                if(forceUpdate && !StringUtil.isEmpty(url)){
                    // 保存apk 的路径
                    final String savePath = Environment.getExternalStorageDirectory().toString() + File.separator + "yuerongdaiupdate.apk";
                    File file = new File(savePath);
                   
                    // Any APK from an earlier download is deleted and an empty file is created, so
                    // the download starts from an empty target; a failure to create is only
                    // printed.
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 下载新版本
                    forceUpdateDialog("是否更新到可用版本？", url, savePath);
                }else if (hasUpdate  && !StringUtil.isEmpty(url)) {
                    // 保存apk 的路径
                    final String savePath = Environment.getExternalStorageDirectory().toString() + File.separator + "yuerongdaiupdate.apk";
                    File file = new File(savePath);
                   
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 下载新版本
                    showUpdateDialog("是否下载新版本？", url, savePath);

                }
            } else {
                // Shown when no update is needed, so a manual check always gets visible feedback.
                final View dialogView = View.inflate(mCMMMainActivity, R.layout.update_dialog, null);
                TextView vresion = (TextView) dialogView.findViewById(R.id.vresion);
                vresion.setText("当前版本号：" + MyUtil.getVersionName(mCMMMainActivity));
                Button comrirm = (Button) dialogView.findViewById(R.id.comrirm);
                final Dialog dialog = new AlertDialog.Builder(mCMMMainActivity).setView(dialogView).create();
                dialog.show();
                // 确认关闭dialog
                comrirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        } else if (tag == GET_DOT_INFO) {
            WebResponse response = (WebResponse) o;
            JSONObject obj = response.result.getJSONObject("data");
            // Both values are server times compared with times stored on the device; for example,
            // lastActivity 1000 against a stored 900 shows the dot, while 900 against 900 hides
            // it, because the comparison is strictly greater.
            long lastActivity = obj.getLong("lastActivity");
            long lastMessage = obj.getLong("lastMessage");
            mItemActivity.showOrHideRightDot(lastActivity > SharedpreferencesUtil.getLastActivityTime(mCMMMainActivity));
            mItemMessage.showOrHideRightDot(lastMessage > SharedpreferencesUtil.getLastMessageTime(mCMMMainActivity));
        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
       // Request errors are shown as a toast with the server or transport message, whatever the
       // tag.
       MyUtil.showSpecToast(mCMMMainActivity, e.msg);
    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
    }

    @Override
    public void onCanceled(WebRequestTask wtk, int tag) {
    }

    @Override
    public void handleResult(WebRequestTask wtk, Object o, int tag) {

    }

    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        // Returns null, so this getter offers no callback; requests in this class pass this
        // directly instead.
        return null;
    }
    /**
     * 下载新版本对话框
     * 
     * @param msg
     *            显示的内容
     * @param downLoadUrl
     *            新版本的下载地址
     * @param savePath
     *            apk存放的路径
     */
    protected void showUpdateDialog(String msg, final String downLoadUrl, final String savePath) {
        RelativeLayout dialogView = (RelativeLayout) View.inflate(mCMMMainActivity, R.layout.dialog_update, null);
        final WebView updateMsg = (WebView) dialogView.findViewById(R.id.wv_update_msg);
        updateMsg.setBackgroundColor(mCMMMainActivity.getResources().getColor(R.color.white));
        // The message is rendered as HTML, so the string passed in may contain markup; a null base
        // URL means relative links in it cannot resolve.
        updateMsg.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mCMMMainActivity);
        builder.setTitle("发现新版本");
        builder.setView(dialogView);
        // Not cancelable, so the back key cannot dismiss it; only the two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // SD卡是否挂载
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The progress dialog is stored in the shared pd field so the download call
                    // and the thread can reach it; starting a second download replaces the
                    // reference.
                    pd = new ProgressDialog(mCMMMainActivity);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setTitle("下载");
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pd.setMessage("正在下载新的版本");
                    pd.show();
                    new Thread() {
                        @Override
                        public void run() {
                            // Runs off the main thread because the download blocks; the progress
                            // dialog is passed along with the URL and path.
                            File f = DownLoadUtils.download(downLoadUrl, savePath, pd);
                            Message msg = Message.obtain();
                            if (f == null) {
                                // 下载失败
                                msg.what = DOWNLOAD_ERROR;
                            } else {
                                // 安装
                                msg.what = DOWNLOAD_SUCCESS;
                                msg.obj = f;
                            }
                            // The result goes through mHandler so the toast or install runs on the
                            // handler's thread, not on this worker thread.
                            mHandler.sendMessage(msg);
                            pd.dismiss();
                        }

                    }.start();
                } else {
                    MyUtil.showSpecToast(mCMMMainActivity, "检查sd卡状态");
                }

            }
        });
        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Tapping either button closes this dialog; "not now" does nothing else, so the update is
        // offered again on the next manual check.
        builder.show();

    }
    /**
     * Values for Message.what, used only between the download threads and mHandler.
     */
    private static final int DOWNLOAD_ERROR = 6;
    private static final int DOWNLOAD_SUCCESS = 7;
    private ProgressDialog pd;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case DOWNLOAD_ERROR:
                MyUtil.showSpecToast(mCMMMainActivity, "文件下载失败");
                break;
            case DOWNLOAD_SUCCESS:
                // 安装文件
                File apkFile = (File) msg.obj;
                // The file from DownLoadUtils goes through installApk, which checks its signature
                // before starting any install.
                installApk(apkFile);
                break;
            }
        };
    };

    protected void installApk(File file) {
        // A rejected file shows the same toast as a failed download, so the user sees one failure
        // message for both cases.
        if (!isSignedLikeThisApp(mCMMMainActivity, file)) {
            MyUtil.showSpecToast(mCMMMainActivity, "文件下载失败");
            return;
        }
        Intent intent = new Intent();
        // 设置intent的动作为安装
        intent.setAction("android.intent.action.VIEW");
        // 设置intent的类别为默认
        intent.addCategory("android.intent.category.DEFAULT");
        // 设置intent的数据类型是应用程序application
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // 调用startActivity方法发送安装的意图
        mCMMMainActivity.startActivity(intent);

    }

    /**
     * Accepts the archive only if it parses, carries at least one signature, declares this app's
     * own package name, and has exactly the same signer set as the installed app.
     */
    static boolean isSignedLikeThisApp(CMMMainActivity mCMMMainActivity, File file) {
        try {
            PackageManager pm = mCMMMainActivity.getPackageManager();
            String ownPackage = mCMMMainActivity.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !ownPackage.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(ownPackage, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order and repeats do not matter: archive {A,B} against
            // installed {B,A} passes, while {A} against {A,B} fails.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            MyUtil.error("MoreSubView", e);
            // Any error while reading either package, such as a missing installed entry, counts as
            // a mismatch, so installApk refuses the file.
            return false;
        }
    }
    /**
     * 强制更新
     * 
     * @param msg
     *            显示的内容
     * @param downLoadUrl
     *            新版本的下载地址
     * @param savePath
     *            apk存放的路径
     */
    protected void forceUpdateDialog(String msg, final String downLoadUrl, final String savePath) {
        RelativeLayout dialogView = (RelativeLayout) View.inflate(mCMMMainActivity, R.layout.dialog_update, null);
        final WebView updateMsg = (WebView) dialogView.findViewById(R.id.wv_update_msg);
        updateMsg.setBackgroundColor(mCMMMainActivity.getResources().getColor(R.color.white));
        updateMsg.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mCMMMainActivity);
        builder.setTitle("当前版本需要升级才能使用");
        builder.setView(dialogView);
        // Not cancelable and with no negative button, so the dialog cannot be dismissed from its
        // own controls.
        builder.setCancelable(false);
        builder.setPositiveButton("确认升级", null);
        // The button gets its own listener, so a tap does not close the dialog: if the download
        // cannot start or fails, the update is still asked for.
        AlertDialog updateDialog = builder.show();
        updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SD卡是否挂载
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    pd = new ProgressDialog(mCMMMainActivity);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setTitle("下载");
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pd.setMessage("正在下载新的版本");
                    pd.show();
                    new Thread() {
                        @Override
                        public void run() {
                            // Same download path as showUpdateDialog; the forced dialog stays open
                            // underneath while the install runs.
                            File f = DownLoadUtils.download(downLoadUrl, savePath, pd);
                            Message msg = Message.obtain();
                            if (f == null) {
                                // 下载失败
                                msg.what = DOWNLOAD_ERROR;
                            } else {
                                // 安装
                                msg.what = DOWNLOAD_SUCCESS;
                                msg.obj = f;
                            }
                            mHandler.sendMessage(msg);
                            // The progress dialog is dismissed after the result message is posted,
                            // whether the download succeeded or failed.
                            pd.dismiss();
                        }

                    }.start();
                } else {
                    MyUtil.showSpecToast(mCMMMainActivity, "检查sd卡状态");
                }

            }
        });
    }

    }
