package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.eltetor.integrate.ty.modules.mine.ProvinceActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Real-name status: RealAuthActivity shows what the server holds and allows a new submission only when not verified. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthActivityTest {

    private static UserUtils signIn(String trueState) {
        Map<String, Object> row = new LinkedHashMap<>();
        String id = "r" + System.nanoTime();
        row.put("id", id);
        row.put("trueState", trueState);
        row.put("userName", "张三");
        row.put("cardCode", "140105199001011234");
        Backend.get().table("mineUsers").add(row);
        User user = new User();
        user.setId(id);
        user.setTrueState("0");
        UserUtils userUtils = new UserUtils(RuntimeEnvironment.getApplication());
        userUtils.saveCurrentUser(user);
        return userUtils;
    }

    @Test
    public void verifiedStatusIsShownAndCached() throws Exception {
        UserUtils userUtils = signIn("2");
        Activity a = Robolectric.buildActivity(RealAuthActivity.class).setup().get();
        EditText name = a.findViewById(R.id.username_et);
        waitUntil(() -> "张三".equals(name.getText().toString()));
        assertEquals("140105199001011234", ((EditText) a.findViewById(R.id.card_et)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.submit_sb).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_front_iv).getVisibility());
        assertEquals("2", userUtils.getCurrentUser().getTrueState());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void unverifiedUserMustFillEveryField() throws Exception {
        signIn("0");
        Activity a = Robolectric.buildActivity(RealAuthActivity.class).setup().get();
        waitUntil(() -> Backend.get().log.stream().anyMatch(l -> l.endsWith("getTrueNameInfo")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.submit_sb).getVisibility());
        a.findViewById(R.id.submit_sb).performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.username_et)).setText("李四");
        ((EditText) a.findViewById(R.id.card_et)).setText("140105199001015678");
        a.findViewById(R.id.submit_sb).performClick();
        assertEquals("身份证正面照片不能为空", ShadowToast.getTextOfLatestToast());
    }
}
