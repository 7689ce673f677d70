/*
 * Sends one text by splitting it into SMS-sized parts with the default SmsManager and sending each
 * part separately to the same destination.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.util.ArrayList;

/**短信
 */
public class SmsUtil {
    private static final String TAG = "SmsUtil";

    /** 
     * 发送文字短信 
     *  
     * @param destinationAddress 
     *            没信的目标号码 
     * @param scAddress 
     *            本地短信的号码，为null即可 
     * @param text 
     *            短信内容 
     * @param sentIntent 
     *            调用者自己定义的intent对象，用于包装一个PendingIntent对象，此对象由 SmsManager.sendTextMessage 
     *            方法调用者传递给短信管理器，当信息发送出去的是短信管理器会自动触发PendingIntent对象所对应目标组件或 
     *            intent-filter。调用者可使用这个机制跟踪短信的发送状态。如果不关心短信是否发送成功，也可以传递null 
     * @param deliveryIntent 
     *            此PendingIntent对应的组件或 intent-filter能够接收短信传递后的确认信息， 
     *            如果不关心短信是否被接收者收到，也可传递null 
     * */ 
    public static void sendTextMsg(String destinationAddress, String scAddress,  
            String text, PendingIntent sentIntent, PendingIntent deliveryIntent) {  
        // 获取短信管理器
        SmsManager smsManager = SmsManager.getDefault();  
        // 拆分短信内容（手机短信长度限制） 
        ArrayList<String> divideContents = smsManager.divideMessage(text);  
        // The parts are logged before sending. divideMessage returns a single part when the text
        // fits in one message.
        LogUtil.dt(TAG,"msgs = ",divideContents.toString());
        for (String msg : divideContents) {  
            // Each part is sent as its own message with the same sentIntent and deliveryIntent.
            // With three parts, each PendingIntent may fire once per part rather than once for the
            // whole text.
            smsManager.sendTextMessage(destinationAddress, scAddress, msg,  
                    sentIntent, deliveryIntent);  
        }  
    }

}
