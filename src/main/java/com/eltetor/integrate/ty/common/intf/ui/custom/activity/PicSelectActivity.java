/*
 * Second step of the picture picker: shows the pictures of one album in a grid and lets the user
 * pick paths, up to a limit. The album is read by index from the shared LocalAlbumUtils album
 * list, so that list must already have been filled by the folder screen. Each tap toggles a path
 * in the selection list, and then the count in the top bar and the adapter's highlight are
 * refreshed. The top bar's right text returns the selected paths under the key selectedImgs with
 * RESULT_OK.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.LocalAlbum;
import com.eltetor.integrate.ty.common.entity.appserver.LocalPic;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.PicSelectedAdapter;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.utils.LocalAlbumUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

import java.util.ArrayList;
import java.util.List;

public class PicSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key for the album's position in the shared album list; it defaults to 0.
     */
    public static final String ALBUM_INDEX = "album_index";


    private GridView pic_gv;
    private PicSelectedAdapter adapter;
    private List<LocalPic> mLocalPicList=new ArrayList<>();
    private int mAlbumIndex;
    private String mAlbumName;
    private int limit_num;

    private TopLayoutView top_tlv;

    private TextView cancel_tv;
    private TextView preview_tv;

    private String album;

    /**
     * Holds paths in the order they were tapped. The same list object is passed to the adapter and
     * to the result intent.
     */
    private List<String> selectedLocalImagePaths=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_selected);
        initInstance();
        initWidget();
    }

    @Override
    protected void initInstance() {
        mAlbumIndex=getIntent().getIntExtra(ALBUM_INDEX,0);
        limit_num=getIntent().getIntExtra(PicFolderActivity.LIMIT_NUM,-1);

        // An index past the end of the list throws here, before any view is set up.
        LocalAlbum localAlbum=(LocalAlbum) LocalAlbumUtils.getInstance(this).getLocalAlbumList().get(mAlbumIndex);
        mLocalPicList=localAlbum.getLocalPicList();
        mAlbumName=localAlbum.getName();
        adapter=new PicSelectedAdapter(this,mLocalPicList);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        top_tlv= (TopLayoutView) findViewById(R.id.top_tlv);
        top_tlv.setTitle(mAlbumName);
        // The counter starts at zero selected. With no limit the total shows as -1, for example
        // (0/-1).
        top_tlv.setRightText("\u5b8c\u6210"+"(0/"+limit_num+")");

        pic_gv= (GridView) findViewById(R.id.pic_gv);
        pic_gv.setAdapter(adapter);
        pic_gv.setOnItemClickListener(this);

        cancel_tv= (TextView) findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);

        preview_tv= (TextView) findViewById(R.id.preview_tv);
        preview_tv.setOnClickListener(this);
        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                Intent intent=new Intent();
                // The cast holds because the field is created as an ArrayList and is only added
                // to, removed from or cleared, never reassigned.
                ArrayList<String> selectedPics= (ArrayList<String>) selectedLocalImagePaths;
                intent.putStringArrayListExtra("selectedImgs",selectedPics);
                setResult(RESULT_OK,intent);

                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:
                // Clearing only when something is selected skips an adapter refresh when there is
                // nothing to clear.
                if (selectedLocalImagePaths.size()>0){
                    selectedLocalImagePaths.clear();
                    adapter.setSelectedImagePath(selectedLocalImagePaths);
                }

                break;

            case R.id.preview_tv:
                if (selectedLocalImagePaths.size()>0){
                    // Previews the selected paths starting with the first one. With nothing
                    // selected, a toast is shown instead.
                    CommonStartUtils.startPathPicture(this,2,selectedLocalImagePaths,0);
                }else{
                    MyToastUtils.showShort(this,"\u8bf7\u9009\u62e9\u9884\u89c8\u56fe\u7247");
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String selectedPath=mLocalPicList.get(i).getPath();

        int currentImageCount=selectedLocalImagePaths.size();
        // -1 means no limit on the number of selected pictures
        if (limit_num==-1){
            if (selectedLocalImagePaths.contains(selectedPath)){
                selectedLocalImagePaths.remove(selectedPath);
            }else{
                selectedLocalImagePaths.add(selectedPath);
            }
        }else{
            // A path that is already selected is removed even at the limit, so the user can
            // deselect one and pick another. A new path is added only below the limit; for
            // example, with a limit of 3 and 3 already picked, a fourth new tap shows the toast.
            if (selectedLocalImagePaths.contains(selectedPath)){
                selectedLocalImagePaths.remove(selectedPath);
            }else{
                if (currentImageCount<limit_num){
                    selectedLocalImagePaths.add(selectedPath);
                }else{
                    MyToastUtils.showShort(this,"\u6700\u591a\u53ea\u80fd\u9009\u62e9"+limit_num+"\u5f20\u7167\u7247");
                }
            }
        }
        // The counter is refreshed after every tap, including a refused one, where the number
        // stays the same.
        top_tlv.setRightText("\u5b8c\u6210"+"("+selectedLocalImagePaths.size()+"/"+limit_num+")");
        adapter.setSelectedImagePath(selectedLocalImagePaths);
    }
}
