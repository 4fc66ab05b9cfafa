/*
 * Builds maps from beans and renames map keys between naming styles. translate copies entries into
 * a new HashMap, passing each key through an ITranslate. HUMP and LINE are shared instances that
 * keep no state and delegate to StringWrap. The request variants fetch the current request's
 * parameters through RequestWrap and then translate them.
 */
package com.jaldatec.assist.wraps;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MapWrap {
    public static final ITranslate HUMP =new MapWrap.TranslateHump();
    public static final ITranslate LINE =new MapWrap.TranslateLine();
    public static interface ITranslate {
         String translate(String key);
    }

    public static class  TranslateHump implements ITranslate{
        @Override
        public String translate(String key) {
            return StringWrap.lineToHump(key);
        }
    }

    public static class TranslateLine implements ITranslate{
        @Override
        public String translate(String key) {
            return StringWrap.humpToLine(key);
        }
    }

    public static Map<String,Object> toMap(Object bean){
        Map<String,Object> paramMap= new HashMap<>();
        // The cast requires the bean to turn into a JSON object; a bean that becomes an array or a
        // plain value throws ClassCastException.
        JSONObject json = (JSONObject)JSONObject.toJSON(bean);
        json.forEach(paramMap::put);
        return paramMap;
    }

    public static Map translate(Map<String, Object> map, ITranslate translate){
        // A null map gives an empty map rather than null.
        Map<String,Object> newMap=new HashMap<>(map!=null?map.size():0);

        if(map!= null) {
            for(Map.Entry<String, Object> entry : map.entrySet()) {
                // If two keys translate to the same string, the entry iterated later overwrites
                // the earlier one.
                newMap.put(translate.translate(entry.getKey()), entry.getValue());
            }
        }
        return newMap;
    }

    public static Map translateHump(Map<String,Object> map){
        return translate(map,HUMP);
    }
    public static Map translateLine(Map<String,Object> map){
        return translate(map,LINE);
    }
    /**
     *  从当前请求获取参数并把键转换成下划线命名方式的 map
     * @return map
     */
    public static Map translateLineFromRequest(){
         return translateLine(RequestWrap.getRequestMap(RequestWrap.getRequest()));
    }
    /**
     *  从当前请求获取参数并把键转换成驼峰命名方式的 map
     * @return map
     */
    public static Map translateHumpFromRequest(){
        return translateHump(RequestWrap.getRequestMap(RequestWrap.getRequest()));
    }
}
