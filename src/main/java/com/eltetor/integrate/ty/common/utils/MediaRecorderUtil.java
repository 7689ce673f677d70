/*
 * Prepares one MediaRecorder, reused across calls, to record microphone audio as AMR-NB. On later
 * calls reset puts the existing recorder back to its initial state so it can be set up again.
 */
package com.eltetor.integrate.ty.common.utils;

import android.media.MediaRecorder;

public class MediaRecorderUtil {

    //    MAX_LENGTH = 1000 * 60 * 2    2分钟最大录音长度
    public static final int MAX_LENGTH = 1000 * 60 * 2;

    private MediaRecorder mMediaRecorder;

    public void startRecord(String filePath) {

        // 开始录音
        /**  ①Initial：实例化MediaRecorder对象 */
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        } else {
            mMediaRecorder.reset();
        }
        /*  ②setAudioSource/setVedioSource */
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
        /*  ③设置输出格式 */
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//单独录音是amr格式
        /*  ④设置音频文件的编码 */
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

}
