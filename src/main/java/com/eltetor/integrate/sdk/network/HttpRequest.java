/*
 * Base for one HTTP request: subclasses supply createRequest, and execute builds a fresh OkHttp
 * client from the stored timeouts and optional SSL settings, runs the call synchronously and
 * returns the body text. The call and response are kept in fields, so cancel can stop the running
 * call and getResponseHeaders can read the last reply. Configuration setters must be called before
 * execute.
 */
package com.eltetor.integrate.sdk.network;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HttpRequest {
    protected Object tag;
    protected String url;
    protected Map<String, String> headers;
    HttpsUtils.MMSSLParams sslParams;
    private Call call;
    private Response response;
    /**
     * Defaults are in milliseconds: 10 s for read and write, 60 s for connect.
     */
    private long readTimeOut = 10 * 1000;
    private long writeTimeOut = 10 * 1000;
    private long connTimeOut = 60 * 1000;
    protected int id;
    protected abstract Request createRequest();

    protected HttpRequest() {
        this.setTag(this.toString());
        this.id = nextId();
    }

    /**
     * 自增长id
     * 避免MAX时防止异常只能取正
     */
    static int autoincrementId = 0;
    /**
     * The static counter is shared by all requests and returns 1, 2, 3 and so on; once it reaches
     * Integer.MAX_VALUE - 100000 (2147383647) it is reset and 0 is returned, so ids stay
     * non-negative.
     */
    static int nextId(){
        autoincrementId++;
        if(autoincrementId >= Integer.MAX_VALUE-100000){
            autoincrementId = 0;
        }
        return autoincrementId;
    }

    public void setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public void setConnTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void setTag(Object tag) {
        this.tag = tag;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
    }


    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        sslParams = new HttpsUtils.MMSSLParams(sslSocketFactory, trustManager);
    }


    public String execute(boolean noCache) throws Exception {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        clientBuilder.followRedirects(true);

        if (sslParams != null) {
            clientBuilder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);
        }

        OkHttpClient client = clientBuilder.build();
        // createRequest runs only here, so the url, headers and params set before execute are the
        // ones sent.
        Request request = createRequest();
        call = client.newCall(request);
        response = call.execute();

        String resp;

        // A call that was cancelled but still answered is closed and reported as an IOException; a
        // non-2xx reply is closed and reported with its status code.
        if (call.isCanceled()) {
            response.close();
            throw new IOException("请求被取消");
        } else if (response.isSuccessful()) {
            // Reads the whole body as a string; the response object stays in its field for
            // getResponseHeaders.
            resp = response.body().string();
        } else {
            response.close();
            throw new IOException("request failed , reponse's code is : " + response.code());
        }

        return resp;
    }

    public Headers getResponseHeaders() {
        // Returns null until execute has received a response, and also when the last reply was not
        // successful.
        if (response == null || !response.isSuccessful()) {
            return null;
        }
        return response.headers();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
