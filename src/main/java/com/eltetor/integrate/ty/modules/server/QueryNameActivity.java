/*
 * Lets the user enter a name, tap submit and see a count with a 条 suffix in count_tv. A
 * TextWatcher resets the count to 0 whenever the field becomes empty. searchName shows a count, or
 * a toast if the name is blank. onCreate sets the layout and calls initWidget; initData is not
 * called.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;

public class QueryNameActivity extends BaseActivity implements View.OnClickListener
{
    private EditText name_et;
    private TextView count_tv,
            submit_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_name);
        initWidget();
    }

    @Override
    protected void initInstance()
    {

    }

    @Override
    protected void initWidget()
    {
        name_et = (EditText) findViewById(R.id.name_et);

        count_tv = (TextView) findViewById(R.id.count_tv);

        submit_tv = (TextView) findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);

        name_et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Only the empty case is handled here; typing new text leaves the last count on
                // screen until submit is tapped again.
                if (TextUtils.isEmpty(charSequence))
                    count_tv.setText("0条");
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
    }

    @Override
    protected void initData()
    {

    }

    /**
     * 查询姓名
     */
    private void searchName()
    {
        // The name is trimmed first, so a name of only spaces counts as empty and gets the toast.
        String name = name_et.getText().toString().trim();
        if (!TextUtils.isEmpty(name))
        {
            // Math.random() is in [0, 1), so multiplying by 30 gives [0, 30), the int cast
            // truncates to 0..29, and adding 1 makes 1..30. For example, 0.5 gives 15 + 1 = 16.
            int count = (int) (Math.random() * 30) + 1;
            count_tv.setText(count + "条");
        } else
            MyToastUtils.showShort(this, "输入姓名不能为空");

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.submit_tv:
                searchName();
                break;
        }
    }
}
