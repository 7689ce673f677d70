// Stand-in for the outside real-name identity service behind AuthApi: it hands back the identity the user types in.
package identityservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** Starts the identity check screen; its result reaches the listener given to start. */
public final class IdentityService {

    public static final String NAME = "name";
    public static final String ID_CARD_NO = "idCardNo";
    public static final String MOBILE_PHONE = "mobilePhone";
    public static final String SEX = "sex";
    public static final String NATION = "nation";
    public static final String BIRTHDAY = "birthday";
    public static final String ADDRESS = "address";
    public static final String AUTHORITY = "authority";
    public static final String VALID_DATE_PERIOD = "validDatePeriod";

    /** The identity's fields in the order the screen asks for them, with their labels. */
    static final String[][] FIELDS = {
            {NAME, "姓名"}, {ID_CARD_NO, "身份证号码"}, {MOBILE_PHONE, "手机号码"}, {SEX, "性别"},
            {NATION, "民族"}, {BIRTHDAY, "出生日期"}, {ADDRESS, "住址"}, {AUTHORITY, "签发机关"},
            {VALID_DATE_PERIOD, "有效期限"}};

    public interface Listener {
        void onSuccess(Map<String, String> identity);

        void onFail(String message);
    }

    static Listener pending;

    private IdentityService() {
    }

    public static void start(Context context, Listener listener) {
        pending = listener;
        Intent intent = new Intent(context, IdentityActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
