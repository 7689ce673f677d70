/*
 * Decodes a Base64 PDF passed in the "kaiju4" intent extra, writes it to myhouse.pdf in the app's
 * cache directory, and shows it in a PDFView from the first page. The extra is read in initWidget
 * and decoded in initData, and only when it is non-empty. The load-complete and page-error
 * callbacks are registered with the viewer.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.Base64;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 将传入的pdf文件的base64转换并显示。
 */
public class Kaiju5Activity extends BaseActivity implements View.OnClickListener, OnLoadCompleteListener,
        OnPageErrorListener{

    private TextView number_tv,content_tv;
    private String mKaiju4;
    private PDFView mPdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaiju5);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        // Read here because initData, which runs next in onCreate, needs it.
        mKaiju4 = getIntent().getStringExtra("kaiju4");
        number_tv = (TextView) findViewById(R.id.number_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        mPdfView = (PDFView) findViewById(R.id.pdfView);

    }

    @Override
    protected void initData() {
        super.initData();

        // A null or empty extra leaves the viewer blank and writes no file.
        if(!TextUtils.isEmpty(mKaiju4)) {
            //本地生成pdf
            base64StringToPDF(mKaiju4);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }

    /**
     * 数据流转pdf文件流水
     *
     * @param base64sString
     */
    private void base64StringToPDF(String base64sString) {
        BufferedInputStream bin = null;
        FileOutputStream fout = null;
        BufferedOutputStream bout = null;
        try {

            byte[] b = Base64.base64ToByteArray(base64sString);
            ByteArrayInputStream in = new ByteArrayInputStream(b);

            bin = new BufferedInputStream(in);
            // The file name is fixed, so each opening replaces the previous file rather than
            // adding a new one.
            File file = new File(getCacheDir(), "myhouse.pdf");
            if (file.exists()) {
                file.delete();
            }
            fout = new FileOutputStream(file);
            bout = new BufferedOutputStream(fout);
            byte[] buffers = new byte[1024];
            // The bytes are copied in chunks of up to 1024. For example, 2500 bytes arrive as
            // reads of 1024, 1024 and 452, followed by -1, which ends the loop.
            int len = bin.read(buffers);
            while (len != -1) {
                bout.write(buffers, 0, len);
                len = bin.read(buffers);
            }
            // Flushing pushes any buffered bytes into the file before the viewer opens it.
            bout.flush();

            //本地pdf转成图片显示
            mPdfView.fromFile(file)
                    .defaultPage(0)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .spacing(10)
                    .onPageError(this)
                    .load();

        } catch (IOException e) {
            // When decoding or writing fails with an IOException, the stack trace is printed and
            // the viewer is never loaded.
            e.printStackTrace();
        } finally {
            // Each stream is closed only if it was opened, so a failure part way through does not
            // cause a null dereference here.
            try {
                if (bin != null) {
                    bin.close();
                }
                if (fout != null) {
                    fout.close();
                }
                if (bout != null) {
                    bout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
}
