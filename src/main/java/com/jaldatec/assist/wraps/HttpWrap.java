/*
 * Builds and runs HTTP requests through Hutool, using one shared set of options: a default
 * timeout, an optional hook applied to each request before it runs, and an optional hook applied
 * to each response. Every get and post overload follows the same path. It builds the request with
 * createGet or createPost, passes it through parseRequest, executes it, passes the response
 * through parseResponse and returns the body as a string. The create methods only build a request;
 * they apply no hook. defaultOptions is a static field shared by all callers, so setDefaultOptions
 * changes the behaviour of every later call in the process.
 */
package com.jaldatec.assist.wraps;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;
import cn.hutool.http.Method;

import com.jaldatec.assist.define.Assist;
import com.jaldatec.assist.global.exception.FzyBusinessException;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.function.Function;

@Data
public class HttpWrap {
    /**
     * Defaults: 30000 as the timeout handed to Hutool, no request hook, and a response hook that
     * checks the status code.
     */
    private static Options defaultOptions=new Options(30000, null,
            (response-> {
                int status = response.getStatus();
                // The exception is filled in for every response, including successful ones, and
                // carries the body, the status and the response object itself.
                FzyBusinessException exception = new FzyBusinessException();
                exception.setMessage("请求失败: " + response.body());
                exception.setStatus(status);
                exception.setData("response", response);
                // Assist.threw gets the condition status >= 400 together with the prepared
                // exception; when that call returns, the response is passed on unchanged.
                Assist.threw(status >= 400, exception);
                return response;
             }
            ));

    public static HttpRequest parseRequest(HttpRequest request){
        // A null hook means the request or response passes through untouched.
        return defaultOptions.parseRequest!=null?defaultOptions.parseRequest.apply(request):request;
    }
    public static HttpResponse parseResponse(HttpResponse response){
        return defaultOptions.parseResponse!=null?defaultOptions.parseResponse.apply(response):response;
    }
    public static Options getDefaultOptions() {
        return defaultOptions;
    }

    public static void setDefaultOptions(Options options) {
        defaultOptions = options;
    }

    public static HttpRequest create(String url){
        // defaultOptions.timeout is an Integer unboxed here, so the options in use must carry a
        // non-null timeout, or this throws NullPointerException.
        return create(url,defaultOptions.timeout);
    }
    public static HttpRequest create(String url,int timeout){
        // Sets GET explicitly; like the other create methods it skips parseRequest, so hooks apply
        // only through the get and post helpers.
        return HttpUtil.createRequest(Method.GET,url)
                .timeout(timeout);
    }

    public static HttpRequest createGet(String url){
        return createGet(url,defaultOptions.timeout);
    }
    public static HttpRequest createGet(String url,int timeout){
        return HttpUtil.createGet(url)
                .timeout(timeout);
    }
    public static HttpRequest createPost(String url){
        return createPost(url,defaultOptions.timeout);
    }
    public static HttpRequest createPost(String url,int timeout){
        return HttpUtil.createPost(url)
                .timeout(timeout);
    }
    public static String get(String urlString, Charset customCharset){
        return get(urlString,customCharset,defaultOptions.timeout);
    }

    public static String get(String urlString, Charset customCharset,int timeout){
        // The charset is set before the request hook runs, so the hook sees and may override it.
        HttpRequest request=parseRequest(createGet(urlString,timeout).charset(customCharset));
        HttpResponse response= parseResponse(request.execute());
        return response.body();
    }

    public static String get(String urlString){
        return get(urlString,defaultOptions.timeout);
    }
    public static String get(String urlString,int timeout){
        HttpRequest request=parseRequest(createGet(urlString,timeout));
        HttpResponse response= parseResponse(request.execute());
        return response.body();
    }

    public static String get(String urlString,Map<String,Object> paramMap){
        return get(urlString,paramMap,defaultOptions.timeout);
    }
    public static String get(String urlString,Map<String,Object> paramMap,int timeout){
        // The parameters are attached with form before the hook runs.
        HttpRequest request=parseRequest(createGet(urlString,timeout).form(paramMap));
        HttpResponse response= parseResponse(request.execute());
        return response.body();
    }

    public static String post(String urlString, Map<String,Object> paramMap){
        return post(urlString,paramMap,defaultOptions.timeout);
    }
    public static String post(String urlString, Map<String,Object> paramMap,int timeout){
        HttpRequest request=parseRequest(createPost(urlString,timeout).form(paramMap));
        HttpResponse response= parseResponse(request.execute());
        return response.body();
    }
    public static String post(String urlString, String body){
        return post(urlString,body,defaultOptions.timeout);
    }
    public static String post(String urlString, String body,int timeout){
        // The string is sent as the raw request body, not as form fields.
        HttpRequest request=parseRequest(createPost(urlString,timeout).body(body));
        HttpResponse response= parseResponse(request.execute());
        return response.body();
    }

    @Data
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    private static class Options {
        private Integer timeout;
        /**
         * Optional hook that may return a different request; null disables it.
         */
        private Function<HttpRequest,HttpRequest> parseRequest;
        /**
         * Optional hook run on every executed response; null disables it, leaving status codes
         * unchecked.
         */
        private Function<HttpResponse,HttpResponse> parseResponse;
    }
}
