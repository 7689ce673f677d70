/*
 * Base screen for a list with an edit mode. A single ListEditFragment fills the container, the top
 * bar's right text toggles edit mode, and a bottom bar with clear and delete actions is shown
 * while editing. The editing flag, the right text, the fragment's edit status and the bottom bar's
 * visibility change together, both in the toggle handler and in the Back key handler. The fragment
 * reports the selected count back, and that count drives the delete label.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

public abstract class ListEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the top bar title. A missing or empty value leaves the bar's title as
     * it is.
     */
    public static final String TITLE_NAME="title_name";
    private String mTitle;

    private ListEditFragment listEditFragment;

    private RelativeLayout bottom_layout;
    private TextView clear_all_tv;
    private TextView delete_tv;

    /**
     * Starts false, so the first tap on the right text enters edit mode. Change it only together
     * with the bar text, the fragment status and the bottom bar's visibility.
     */
    private boolean editing=false;

    private TopLayoutView top_tlv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_list);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mTitle=getIntent().getStringExtra(TITLE_NAME);
    }

    @Override
    protected void initWidget() {
        initFragment();
        top_tlv=(TopLayoutView) findViewById(R.id.top_tlv);
        if (!TextUtils.isEmpty(mTitle)){
            top_tlv.setTitle(mTitle);
        }


        bottom_layout= (RelativeLayout) findViewById(R.id.bottom_layout);
        clear_all_tv= (TextView) findViewById(R.id.clear_all_tv);
        clear_all_tv.setOnClickListener(this);
        delete_tv= (TextView) findViewById(R.id.delete_tv);
        delete_tv.setOnClickListener(this);
        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                // Flips the mode, then updates the label, the fragment and the bottom bar. Leaving
                // edit mode also asks the fragment to cancel the edit; entering it does not.
                editing=!editing;
                top_tlv.setRightText(editing? "\u53d6\u6d88":"\u7f16\u8f91");
               listEditFragment.changeEditStatus(editing);

               bottom_layout.setVisibility(editing? View.VISIBLE:View.GONE);

                if (!editing){
                    listEditFragment.cancelEdit();
                }
            }
        });
    }

    private void initFragment(){
        listEditFragment=(ListEditFragment) getSupportFragmentManager().findFragmentById(R.id.contain_layout);
        if (listEditFragment==null){
            FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
            listEditFragment=buildFragment();
            ft.add(R.id.contain_layout,listEditFragment);
            ft.commit();
        }
        // This listener is set right after the fragment is added or restored, so the fragment
        // object already exists even though it may not be attached yet.
        listEditFragment.setOnSelectItemListener(new ListEditFragment.OnSelectItemListener() {
            @Override
            public void selectedNum(int num) {
                // A count above zero puts the number into the delete label in black; for example,
                // 3 gives the label followed by (3). Zero or less resets the label and uses a
                // fixed ARGB color.
                if (num>0){
                    delete_tv.setTextColor(Color.BLACK);
                    delete_tv.setText("\u5220\u9664"+"("+num+")");
                }else{
                    delete_tv.setTextColor(0xFF868686);
                    delete_tv.setText("\u5220\u9664");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode, Back cancels the edit instead of closing the screen, and leaves edit mode.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_DOWN){
            if (editing){
                editing=false;
                top_tlv.setRightText("\u7f16\u8f91");
                listEditFragment.changeEditStatus(false);
                bottom_layout.setVisibility(View.GONE);
                listEditFragment.cancelEdit();
            }else{
                finish();
            }
            // The Back key-down event is consumed in both branches, so the default Back handling
            // never runs for it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clear all calls the same cancelEdit used when leaving edit mode, but edit mode stays
            // on.
            case R.id.clear_all_tv:
                listEditFragment.cancelEdit();
                break;
            case R.id.delete_tv:
                listEditFragment.deleteSelected();
                break;
        }
    }

    protected abstract ListEditFragment buildFragment();
}
