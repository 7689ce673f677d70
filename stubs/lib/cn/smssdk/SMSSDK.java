// Stand-in for the MobTech SMS verification SDK (cn.smssdk): makes a code per phone number, checks what is submitted.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * getVerificationCode makes a fresh 4-digit code for the phone number (what the text message would
 * carry); submitVerificationCode completes only when the submitted code is the one last sent to that
 * number, and a code is used once. Results go to the registered EventHandlers on a background thread.
 */
public class SMSSDK {

    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        if (phone == null || phone.isEmpty()) {
            dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("phone is empty"));
            return;
        }
        // No text message is sent here; the real SDK has its server text the code and check it.
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(key(country, phone), code);
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.TRUE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent = codes.get(key(country, phone));
        if (sent != null && sent.equals(code)) {
            codes.remove(key(country, phone));
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("verification code is wrong"));
        }
    }

    /** The code last texted to the number (what the phone receives), or null. */
    public static String getSentCode(String country, String phone) {
        // The real SMSSDK has no getSentCode; there, the code reaches only the phone.
        return codes.get(key(country, phone));
    }

    private static String key(String country, String phone) {
        return country + "-" + phone;
    }

    private static void dispatch(final int event, final int result, final Object data) {
        new Thread("SMSSDK") {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        }.start();
    }
}
