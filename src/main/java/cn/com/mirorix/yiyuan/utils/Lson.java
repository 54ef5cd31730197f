package cn.com.mirorix.yiyuan.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 对Gson工具类在简单封装
 */
public class Lson {

    /**
     * Json文本转List列表对象
     *
     * @param Json Json文本
     * @param type 数据类型 如：new TypeToken<List<DemoBean>>(){}
     * @return 数据列表
     */
    public static <T> List<T> toList(String Json, TypeToken type) {
        // The TypeToken carries the full generic type, such as List<DemoBean>, which a plain Class
        // cannot express. Gson returns null for null or empty input.
        return gson.fromJson(Json, type.getType());
    }

    /**
     * Json文本转Object对象
     *
     * @param json  Json文本
     * @param clazz 对象的class(如：DemoBean.class )
     * @return 转换后的对象
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * One instance shared by both methods.
     */
    private static final Gson gson = new Gson();
}
