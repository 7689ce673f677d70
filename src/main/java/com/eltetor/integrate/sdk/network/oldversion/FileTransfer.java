/*
 * Sends a multipart form POST built from an UploadFile and reports progress and the outcome to an
 * OkFileLisener. upload adds the text fields and file parts, wraps the body in ProgressBody and
 * enqueues the call on one OkHttpClient shared by every instance. OkHttp's background callback
 * reads the whole response, then resultType checks the listener's generic argument to choose
 * between the raw text and a fastjson parse. Every listener call is posted through the main-looper
 * handler, so listeners run on the UI thread.
 */
package com.eltetor.integrate.sdk.network.oldversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.UploadFile;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 文件上传：把 UploadFile 描述的文件和参数以 multipart/form-data POST 到它的 url，
 * 进度与结果在主线程回调给 OkFileLisener(结果按监听器的泛型解析，String 原样返回)
 */
public class FileTransfer {

    /**
     * Every file part is sent as generic binary, whatever the file's real content.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
    private static OkHttpClient client;

    private Context mContext;
    private Handler handler = new Handler(Looper.getMainLooper());

    public FileTransfer(Context context) {
        this.mContext = context;
        // The class lock stops two threads that construct at the same time from each building a
        // client. Later instances reuse the first client and its timeouts.
        synchronized (FileTransfer.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build();
            }
        }
    }

    public void upload(UploadFile uploadFile, final OkFileLisener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> params = uploadFile.getUploadParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field rather than dropped.
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // Only type 1 sends the map entries. Any other type sends the single filePath, and sends
        // no file at all when that path is null.
        if (uploadFile.getType() == 1) {
            Map<String, String> paths = uploadFile.getFilePathMap();
            if (paths != null) {
                for (Map.Entry<String, String> entry : paths.entrySet()) {
                    File file = new File(entry.getValue());
                    // The entry key becomes the uploaded file name and the value the local path.
                    // All parts share keyName, so the server receives that field several times.
                    builder.addFormDataPart(uploadFile.getKeyName(), entry.getKey(), RequestBody.create(FILE_TYPE, file));
                }
            }
        } else if (uploadFile.getFilePath() != null) {
            File file = new File(uploadFile.getFilePath());
            String name = uploadFile.getServerFileName() != null ? uploadFile.getServerFileName() : file.getName();
            builder.addFormDataPart(uploadFile.getKeyName(), name, RequestBody.create(FILE_TYPE, file));
        }
        final MultipartBody body;
        // MultipartBody.Builder.build throws IllegalStateException when no part was added, for
        // example with no params and no file. That case becomes a -1 failure instead of an
        // exception thrown to the caller.
        try {
            body = builder.build();
        } catch (IllegalStateException e) {
            postFailure(listener, new OkHttpException(-1, "没有要上传的内容"));
            return;
        }
        // An unparseable url makes Request.Builder throw IllegalArgumentException here, on the
        // caller's thread, not through the listener.
        Request request = new Request.Builder()
                .url(uploadFile.getUrl())
                .post(new ProgressBody(body, listener))
                .build();
        // enqueue returns at once. Both callbacks below run on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(listener, new OkHttpException(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully before the status check so that an HTTP error's body can
                // serve as its message.
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    postFailure(listener, new OkHttpException(response.code(), body));
                    return;
                }
                final Object result;
                try {
                    Type type = resultType(listener);
                    // Example: a raw listener or an OkFileLisener<String> gets the text untouched,
                    // while OkFileLisener<User> gets JSON.parseObject(body, User.class).
                    result = (type == null || type == String.class || type == Object.class) ? body : JSON.parseObject(body, type);
                } catch (Exception e) {
                    // Parse failures use -2, which keeps them apart from transport failures at -1.
                    postFailure(listener, new OkHttpException(-2, e.getMessage()));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    private void postFailure(final OkFileLisener listener, final OkHttpException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }

    /** 监听器声明的泛型参数 T */
    public static Type resultType(Object listener) {
        // Walks up from the listener's concrete class. At each level the first parameterized
        // interface wins, whichever interface it is, then a parameterized superclass, and the walk
        // stops at Object.
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
        }
        // Reached for listeners declared without type arguments; upload then hands back the body
        // as plain text.
        return null;
    }

    /** 统计已写出的字节，回调上传进度 */
    private class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final OkFileLisener listener;

        ProgressBody(RequestBody delegate, OkFileLisener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total comes from the multipart body once, before writing starts, and is passed
            // unchanged to every progress call.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                // The counter lives in this sink, which is created anew on each writeTo, so a
                // repeated write restarts progress from zero.
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Copied into a final local so the posted Runnable reports the count at this
                    // write, not a later value.
                    final long now = written;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.progress(now, total);
                        }
                    });
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Without this flush the last buffered bytes would not pass through the counting sink
            // into the real sink before writeTo returns.
            buffered.flush();
        }
    }
}
