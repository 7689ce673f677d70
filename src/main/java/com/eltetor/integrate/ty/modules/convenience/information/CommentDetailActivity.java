/*
 * Shows a single comment in CommentDetailFragment and lets the user post a reply through a popup
 * editor. The comment comes in as the "info_comment" parcelable extra, and initWidget hands
 * mComment to the fragment, so initInstance has to have run first. Tapping the write bar sends a
 * user who is not logged in to LoginActivity; otherwise changeWrite(true) hides the bottom bar,
 * shows the popup and toggles the keyboard through MyHandler. A published reply is posted with
 * InfomationHttp, and on success the fragment refreshes and the editor closes. The writing flag
 * decides what the back key does: close the editor if it is open, otherwise finish.
 */
package com.eltetor.integrate.ty.modules.convenience.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Comment;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.SoftInputManage;
import com.eltetor.integrate.ty.common.utils.WritePopupUtils;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.CommentDetailFragment;
import com.eltetor.integrate.ty.modules.main.LoginActivity;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout main_layout;

    private LinearLayout bottom_layout;

    private LinearLayout write_layout;

    private CommentDetailFragment commentDetailFragment;

    private WritePopupUtils writePopupUtils;

    /**
     * True while the reply popup is open. changeWrite sets it, the popup's dismiss listener clears
     * it, and onKeyDown reads it.
     */
    private boolean writing;
    /**
     * Built while the activity is constructed on the UI thread, so the handler uses the main
     * looper and all its messages change views on that thread.
     */
    private MyHandler myHandler = new MyHandler();

    private Comment mComment;

    private InfomationHttp infomationHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        initWidget();
    }

    @Override
    protected void initInstance() {

        // Read once here. Both the fragment and addCommentReply take the comment's id from this
        // object.
        mComment = getIntent().getParcelableExtra("info_comment");

        infomationHttp = new InfomationHttp(this);

    }

    @Override
    protected void initWidget() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the restored fragment is reused, so a new one built from mComment is
        // added only on first creation.
        commentDetailFragment = (CommentDetailFragment) fragmentManager.findFragmentById(R.id.contain_layout);
        if (commentDetailFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            commentDetailFragment = CommentDetailFragment.newInstance(mComment);
            fragmentTransaction.add(R.id.contain_layout, commentDetailFragment);
            fragmentTransaction.commit();
        }

        main_layout = findViewById(R.id.main_layout);
        bottom_layout = findViewById(R.id.bottom_layout);
        write_layout = findViewById(R.id.write_layout);
        write_layout.setOnClickListener(this);

        writePopupUtils = new WritePopupUtils(this, main_layout);
        writePopupUtils.setOnPopupDismissListener(new WritePopupUtils.OnPopupDismissListener() {
            @Override
            public void dismiss() {
                writing = false;
                myHandler.postDelayed(new Runnable() {
                    public void run() {
                        myHandler.sendEmptyMessage(0);
                    }
                }, 100);

            }
        });

        writePopupUtils.setOnPublishListener(new WritePopupUtils.OnPublishListener() {
            @Override
            public void publish(String content) {
                addCommentReply(content);
            }
        });

    }

    private void addCommentReply(String content) {
        // The reply is tied to the comment's id and the current user's id. onClick only opens the
        // editor when currentUser is set.
        infomationHttp.addCommentReply(mComment.getId(), currentUser.getId(), content,
                new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {

                        commentDetailFragment.refresh();

                        // changeWrite(false) shows the bottom bar again and dismisses the popup.
                        // clearContent empties the text so the next reply starts blank.
                        changeWrite(false);
                        writePopupUtils.clearContent();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        // Joining with "" turns a null message into the text "null" instead of
                        // passing null to the toast.
                        MyToastUtils.showShort(CommentDetailActivity.this,
                                "" + e.getEmsg());
                    }
                });
    }

    private void changeWrite(boolean write) {
        this.writing = write;

        if (writing) {
            bottom_layout.setVisibility(View.GONE);
            writePopupUtils.showPopup();

            // The keyboard is toggled by message 2 about 50 ms after the popup is asked to show,
            // not in the same step.
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    myHandler.sendEmptyMessage(2);
                }
            }, 50);

        } else {
            bottom_layout.setVisibility(View.VISIBLE);
            writePopupUtils.dismissPopup();

        }
    }

    // 0: hide the soft keyboard, then show the bottom bar; 1: show the bottom bar; 2: toggle the soft keyboard
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The show-bar message is queued for 100 ms later before the keyboard is
                    // closed, so the bar comes back after the keyboard has started to hide.
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            myHandler.sendEmptyMessage(1);
                        }
                    }, 100);
                    SoftInputManage.close(CommentDetailActivity.this, main_layout);
                    break;
                case 1:
                    bottom_layout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    SoftInputManage.toggle(CommentDetailActivity.this);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is reported as handled (true) in both branches, so the default back handling does
        // not also run.
        boolean retValue = true;

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (writing) {
                changeWrite(false);
            } else {
                finish();
            }

        } else {

            retValue = super.onKeyDown(keyCode, event);

        }

        return retValue;


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.write_layout:
                // Not logged in: LoginActivity is started with request code 0 instead of opening
                // the editor.
                if (currentUser == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Request code 0; onActivityResult re-reads the user afterwards.
                    startActivityForResult(intent, 0);
                } else {
                    changeWrite(true);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user is read again no matter what requestCode or resultCode is, so a cancelled login
        // just leaves whatever getCurrentUser returns.
        currentUser = userUtils.getCurrentUser();
    }

}
