/*
 * Looks up a record by identity-card number and shows the server's page in an embedded web view.
 * Setup runs through initInstance: initWidget sets the layout and finds the views, then bindEvents
 * attaches the click handler, so the button exists before the listener is set. A tap validates the
 * trimmed input in getIDCardNO, appends it to a fixed base URL and loads the result. Any
 * validation failure appears as a toast with the exception's message instead of a page load.
 */
package com.eltetor.integrate.ty.modules.server;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.modules.account.utils.ValidateUtil;
import com.eltetor.integrate.ty.common.view.ProgressWebView;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 *
 * 低保查询
 */
public class LowSecurityQueryActivity extends BaseActivity
{
    private EditText idCardNoEt;
    private SubmitButton searchSBtn;
    private ProgressWebView resultWv;

    @Override
    protected void initInstance()
    {
        initWidget();
        bindEvents();
        initData();
    }

    @Override
    protected void initWidget()
    {
        setContentView(R.layout.activity_low_security_query);
        idCardNoEt = (EditText) findViewById(R.id.et_id_card_no);
        searchSBtn = (SubmitButton) findViewById(R.id.btn_search);
        resultWv = (ProgressWebView) findViewById(R.id.wv_search_result);
        // Script is enabled so that pages loaded into the result view can run JavaScript.
        resultWv.getSettings().setJavaScriptEnabled(true);
    }


    /**
     * 绑定事件
     */
    private void bindEvents()
    {
        searchSBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getIDCardNO throws before hideKeyword or loadUrl runs, so invalid input skips
                // both calls and the web view keeps its previous page.
                try
                {
                    String IDCardNo = getIDCardNO();
                    hideKeyword();
                    String url = "http://172.16.191.223:8080/dbsapp/ty/jz/" + IDCardNo;
                    resultWv.loadUrl(url);
                }
                catch (Exception e)
                {
                    MyToastUtils.show(LowSecurityQueryActivity.this, e.getMessage(), 100);
                }
            }
        });
    }

    /**
     * 获取身份证号
     */
    private String getIDCardNO() throws Exception
    {
        // Trimming first makes input of only spaces count as empty. For example, "  " becomes ""
        // and gets the enter-your-ID message, while a non-empty but malformed value fails the
        // ValidateUtil check and gets the invalid-number message.
        String idCardNO = idCardNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(idCardNO))
            throw new Exception("请输入身份证信息");
        if (!ValidateUtil.isIdCardNumber(idCardNO))
            throw new Exception("无效身份号，请重新输入");
        return idCardNO;
    }

    @Override
    protected void initData()
    {

    }
}
