/*
 * Displays text passed in the "Particular" intent extra, and holds two helpers that turn PDF bytes
 * into Base64 text and back using the app's Base64 utility. pdfToBase64 reads a PDF packaged with
 * the app through the class loader and returns its encoding, or null on an I/O error.
 * base64StringToPDF decodes a string and writes the bytes to myhouse.pdf in the cache directory.
 * Both copy data in 1024-byte chunks.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HouseParticularActivity extends BaseActivity{

    private TextView mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_particular);
        initView();
    }

    private void initView() {
        mContent = (TextView)findViewById(R.id.content_tv);

        String particular=getIntent().getStringExtra("Particular");
        // A missing or empty extra leaves the TextView showing whatever text the layout gave it.
        if (!TextUtils.isEmpty(particular)){
            mContent.setText(particular);
        }
    }
    private String pdfToBase64(String pdfPath){
        InputStream bin=null;
        BufferedOutputStream bout=null;
        try {
            // Found through the class loader by a fixed resource path inside the app package.
            bin=getClass().getClassLoader().getResourceAsStream("assets/20171116114122_46.pdf");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bout = new BufferedOutputStream(baos);
            byte[] b = new byte[1024];
            // Copies until read returns -1. Each write uses len rather than the buffer size, so a
            // short last chunk is copied exactly: a 2,348-byte file gives two full chunks of 1024
            // and a final write of 300.
            int len = bin.read(b);
            while (len != -1) {
                bout.write(b, 0, len);
                len = bin.read(b);
            }
            // Pushes bytes still held in the BufferedOutputStream into baos. Without it,
            // toByteArray could miss the last chunk.
            bout.flush();
            byte[] bytes = baos.toByteArray();
            return Base64.byteArrayToBase64(bytes);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bin.close();
                bout.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after an IOException has been caught and printed, so callers get null
        // instead of an exception.
        return null;
    }

    private void base64StringToPDF(String base64sString) {
        BufferedInputStream bin = null;
        FileOutputStream fout = null;
        BufferedOutputStream bout = null;
        try {
            byte[] bytes = Base64.base64ToByteArray(base64sString);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            bin = new BufferedInputStream(bais);
            // Always the same file name in the app's cache directory. FileOutputStream truncates
            // it, so each call replaces the previous PDF.
            File file = new File(getCacheDir(), "myhouse.pdf");
            fout = new FileOutputStream(file);
            bout = new BufferedOutputStream(fout);
            byte[] buffers = new byte[1024];
            int len = bin.read(buffers);
            while (len != -1) {
                bout.write(buffers, 0, len);
                len = bin.read(buffers);
            }
            // Moves the remaining buffered bytes into the file. I/O errors are only printed, so
            // the caller cannot tell whether the file was written.
            bout.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bin.close();
                fout.close();
                bout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initInstance() {

    }

}
