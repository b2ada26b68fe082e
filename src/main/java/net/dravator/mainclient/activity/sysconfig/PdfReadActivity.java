/*
 * Downloads a document from the url extra into AppConstantFile.PDF_DIR and then lets the user open
 * it in another app. onCreate derives a local path from the last URL segment and rejects any path
 * that resolves outside that directory. It then starts a background action that reuses the file
 * when its length matches a size stored in SharedPreferencesBase under the full path; otherwise it
 * deletes the file and downloads afresh through DownRunnable. DownRunnable reports through the
 * DownCallBack methods, which post messages to the handler so that UI changes happen on the main
 * thread. The open label appears once the file is ready, and openPdfFile picks a MIME type from
 * the URL ending.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.net.URLDecoder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.util.appupdate.DownRunnable;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.widget.ToastView;

/**
 * <p>描述:pdf阅读</p>
 */
public class PdfReadActivity extends BaseActivity implements DownRunnable.DownCallBack, View.OnClickListener
{

    private TextView tvDownTips;
    private ProgressBar pb;
    private String url;
    private ImageButton ibtnBack;
    private TextView tvFileName;
    private String fileName;
    private View llPdfPbContainer;
    private TextView tvOpenPdf;

    /**
     * Message codes: 0 sets the progress text, with the percentage in arg1; 1 means the download
     * finished; 2 means a download is starting and shows the progress area; 3 means the file was
     * already present. Codes 1 and 3 both hide the progress area and show the open label.
     */
    Handler handle = new Handler()
    {
        @Override
        public void dispatchMessage(Message msg)
        {

            super.dispatchMessage(msg);
            if (msg.what == 0)
            {
                tvDownTips.setText(msg.obj + "");
                pb.setProgress(msg.arg1);
            }
            else if (msg.what
                == 1)
            {
                llPdfPbContainer.setVisibility(View.GONE);
                tvOpenPdf.setVisibility(View.VISIBLE);
            }
            else if (msg.what
                == 2)
            {
                llPdfPbContainer.setVisibility(View.VISIBLE);
            }
            else if (msg.what
                == 3)
            {
                llPdfPbContainer.setVisibility(View.GONE);
                tvOpenPdf.setVisibility(View.VISIBLE);
            }
        }
    };
    private BaseAction downAction;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_read);
        tvOpenPdf = (TextView) findViewById(R.id.tvOpenPdf);
        tvOpenPdf.setVisibility(View.GONE);
        tvOpenPdf.setOnClickListener(this);
        tvFileName = (TextView) findViewById(R.id.tvFileName);
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(this);
        tvDownTips = (TextView) findViewById(R.id.tvDownTips);
        pb = (ProgressBar) findViewById(R.id.pb);
        Bundle extras = getIntent().getExtras();
        // A bundle must be present here; url itself is first used inside the try below, so a null
        // url ends in the toast at the bottom.
        url = extras.getString("url");
        llPdfPbContainer = findViewById(R.id.llPdfPbContainer);
        llPdfPbContainer.setVisibility(View.GONE);
        try
        {
            // Example: a URL ending in /report%20v2.pdf yields report%20v2.pdf, which is decoded
            // to report v2.pdf, shown as the title and then prefixed with PDF_DIR.
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            fileName = URLDecoder.decode(fileName, "UTF-8");
            tvFileName.setText(fileName + "");
            fileName = AppConstantFile.PDF_DIR
                + fileName;
            String pdfDirPath = new File(AppConstantFile.PDF_DIR).getCanonicalPath();
            String targetPath = new File(fileName).getCanonicalPath();
            // Canonical paths resolve segments such as .. in the decoded name, so a name like
            // ../x.pdf lands outside the directory. In that case onCreate returns with no download
            // and no message, leaving both the progress area and the open label hidden.
            if (!targetPath.startsWith(pdfDirPath + File.separator))
            {
                return;
            }
            downAction = new BaseAction(this)
            {
                @Override
                protected void doInbackground()
                {
                    File file = new File(fileName);
                    double myLenth = 0;
                    // The expected size is keyed by the full target path, and an absent entry
                    // becomes 0.
                    String sizeStr = SharedPreferencesBase.getInstance(MainApplication.application).getStrParams(
                        fileName);
                    if (TextUtils.isEmpty(sizeStr))
                    {
                        sizeStr = "0";
                    }

                    double fileSize = Double.parseDouble(sizeStr);

                    boolean isExists = file.exists();
                    if (isExists)
                    {
                        myLenth = file.length();
                    }



                    // Example: a stored 52340 with a file length of 52340 reuses the file, while a
                    // stored 0 or a length of 52000 deletes it and downloads again. Because a
                    // length of 0 is excluded, a missing or empty file is always downloaded.
                    if (myLenth != 0 && (fileSize == myLenth))
                    {
                        handle.sendEmptyMessage(3);
                    }
                    else
                    {
                        handle.sendEmptyMessage(2);
                        if (isExists)
                            file.delete();
                        downRunnable = new DownRunnable(url, fileName, PdfReadActivity.this);
                        // run is called directly inside doInbackground rather than on a new
                        // thread, so the callbacks arrive from wherever the action runs; this is
                        // why they go through the handler.
                        downRunnable.run();
                    }
                }
            };

            downAction.execute(true);
        }
        catch (Exception e)
        {
            ToastView.showLong("文件地址有误");
        }
    }

    private DownRunnable downRunnable;

    @Override
    public void success()
    {

        handle.sendEmptyMessage(1);

    }

    @Override
    public void update(String downTips, int position)
    {

        // obtainMessage takes a pooled message tied to this handler; code 0 makes the handler show
        // downTips as the label and position as the bar's progress.
        Message msg = handle.obtainMessage();
        msg.arg1 = position;
        msg.obj = downTips;
        msg.what = 0;
        handle.sendMessage(msg);
    }

    /**
     * Leaves the UI unchanged, so after an error the progress area stays as it was.
     */
    @Override
    public void error(int rescId)
    {

    }


    @Override
    public void cancel()
    {

    }


    private void openPdfFile()
    {

        try
        {
            Intent intent = new Intent();

            // fileName is already the full local path built in onCreate, and Uri.fromFile turns it
            // into a file URI.
            Uri path = Uri.fromFile(new File(fileName));
            intent.setAction(Intent.ACTION_VIEW);
            String type = "application/pdf";
            // The pdf check has no leading dot, so any URL ending in pdf matches; for endings not
            // listed, the view intent is sent with no data or type.
            if (url.endsWith("pdf"))
            {
                type = "application/pdf";
                intent.setDataAndType(path, type);
            }
            else if (url.endsWith(".docx") || url.endsWith(".doc"))
            {
                type = "application/msword";
                intent.setDataAndType(path, type);
            }
            else if (url.endsWith(".xlsx") || url.endsWith(".xls"))
            {
                type = "application/vnd.ms-excel";
                intent.setDataAndType(path, type);
            }
            else if (url.endsWith(".ppt") || url.endsWith(".pptx"))
            {
                type = "application/vnd.ms-powerpoint";
                intent.setDataAndType(path, type);
            }


            // Any exception from startActivity, including when no app handles the type, ends in
            // the toast asking the user to install a suitable app.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        catch (Exception e)
        {
            ToastView.showLong("请安装相应应用");
        }
    }

    @Override
    public void onClick(View v)
    {
        // Back closes the screen; the open label can only be clicked once it is shown, after
        // message 1 or 3.
        switch (v.getId())
        {
        case R.id.ibtnBack:
            finish();
            break;
        case R.id.tvOpenPdf:
            openPdfFile();
            break;
        default:
            ;
        }

    }
}
