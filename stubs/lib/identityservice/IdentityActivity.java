// Stand-in for the outside real-name identity service's screen: the user types the identity, which is handed back as entered.
package identityservice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.LinkedHashMap;
import java.util.Map;

/** Name and ID number are needed; a back press ends the check without a result. */
public class IdentityActivity extends Activity {

    private final Map<String, EditText> inputs = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("实名核身");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        for (String[] field : IdentityService.FIELDS) {
            EditText et = new EditText(this);
            et.setHint(field[1]);
            et.setTag(field[0]);
            form.addView(et);
            inputs.put(field[0], et);
        }
        Button confirm = new Button(this);
        confirm.setText("确认");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        form.addView(confirm);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    private void confirm() {
        Map<String, String> identity = new LinkedHashMap<>();
        for (Map.Entry<String, EditText> e : inputs.entrySet()) {
            identity.put(e.getKey(), e.getValue().getText().toString().trim());
        }
        IdentityService.Listener listener = IdentityService.pending;
        IdentityService.pending = null;
        finish();
        if (listener == null) return;
        if (TextUtils.isEmpty(identity.get(IdentityService.NAME)) || TextUtils.isEmpty(identity.get(IdentityService.ID_CARD_NO))) {
            listener.onFail("核身失败：请输入姓名和身份证号码");
        } else {
            listener.onSuccess(identity);
        }
    }
}
