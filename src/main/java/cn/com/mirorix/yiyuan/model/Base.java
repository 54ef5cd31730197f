/*
 * Fills a subclass instance from a fastjson JSONObject by reflection. Each key is passed through
 * Tool.underlineToHump and matched to a field declared directly on the runtime class, and the
 * value is then converted by that field's type. Keys with no matching field are logged and
 * skipped.
 */
package cn.com.mirorix.yiyuan.model;

import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.Tool;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

/**
 * 通过反射将{@link com.alibaba.fastjson.JSONObject} 转成javabean
 */

public class Base {

    protected Base() {
        // 不做任何其他处理
    }

    /**
     * Subclass fields must have no initializers, because those run after this constructor returns
     * and would overwrite the values set here.
     */
    protected Base(JSONObject from) {
        Set<Map.Entry<String, Object>> entrySet = from.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            try {
                Field declaredField =
                        getClass().getDeclaredField(Tool.underlineToHump(entry.getKey()));
                declaredField.setAccessible(true);
                if (declaredField.getGenericType().toString().equals("class java.lang.String")) {
                    if (entry.getValue() != null) {
                        declaredField.set(this, entry.getValue().toString());
                    } else {
                        // A null value for a String field becomes an empty string, not null.
                        declaredField.set(this, "");
                    }
                } else if (declaredField.getGenericType().toString().equals("class java.lang.Float")) {
                    declaredField.set(this, entry.getValue() == null ? null : Float.valueOf(entry.getValue().toString()));
                } else if (declaredField.getGenericType().toString().equals("class java.lang.Long")) {
                    declaredField.set(this, entry.getValue() == null ? null : Long.valueOf(entry.getValue().toString()));
                } else {
                    // Other types take the raw value; for a primitive field such as int, Field.set
                    // unwraps the boxed value.
                    declaredField.set(this, entry.getValue());
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                Logger.logd("NoSuchFieldException: " + entry.getKey());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Logger.logd("IllegalAccessException: " + e.getMessage());
            }
        }
    }

}
