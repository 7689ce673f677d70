/*
 * First step of a picture picker: lists local albums and opens the picture grid of the album the
 * user taps, passing on the selection limit. The album scan runs on a background thread. When it
 * finishes it sends message 1 to the handler, which builds the adapter on the main thread from the
 * scanned album list. When the grid returns RESULT_OK, its result intent is passed on unchanged to
 * this activity's caller and this screen closes.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.PicFolderAdapter;
import com.eltetor.integrate.ty.common.utils.LocalAlbumUtils;

public class PicFolderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    //设置图片可选择的最大数量
    public static final String LIMIT_NUM="limit_num";

    //照片压缩尺寸
    public static final String COMPRESS_SIZE="compress_size";

    private int compress_size;

    private int amount_num;

    private LocalAlbumUtils localAlbumUtils;

    private ListView album_lv;
    private PicFolderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_folder);
        initWidget();
    }

    @Override
    protected void initInstance() {
        // -1 is the default when the caller gives no limit, and PicSelectActivity treats -1 as no
        // limit.
        amount_num=getIntent().getIntExtra(LIMIT_NUM,-1);
        compress_size=getIntent().getIntExtra(COMPRESS_SIZE,0);
        localAlbumUtils=LocalAlbumUtils.getInstance(this);
        // The scan runs off the main thread. The list view gets its adapter only when the message
        // arrives, so it stays empty until then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                localAlbumUtils.localAction();
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        album_lv= (ListView) findViewById(R.id.album_lv);
        album_lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到每个相册的照片展示页面
        Intent mIntent=new Intent(this,PicSelectActivity.class);
        // The list position is also the album index. This holds because the adapter is built from
        // the same album list that PicSelectActivity reads by index.
        mIntent.putExtra(PicSelectActivity.ALBUM_INDEX,position);
        mIntent.putExtra(LIMIT_NUM,amount_num);
        startActivityForResult(mIntent,1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    adapter=new PicFolderAdapter(PicFolderActivity.this,localAlbumUtils.getLocalAlbumList());
                    album_lv.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed on. Any other result returns here and leaves this list open.
        switch (resultCode){
            case RESULT_OK:
                setResult(RESULT_OK,data);
                finish();
                break;
        }
    }
}
