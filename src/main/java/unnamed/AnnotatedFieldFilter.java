/*
 * Decides, as a fastjson PropertyPreFilter, which properties of one AdRecordBean subclass get
 * serialized. The constructor collects the JSONField names declared on that class's fields. apply
 * lets a property through when the object is null or of another class, or when no names were
 * collected. Otherwise it passes only names in that set.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.AdRecordBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class AnnotatedFieldFilter implements PropertyPreFilter {
    private final Set<String> allowedNames = new HashSet<>();
    private final Set<String> blockedNames = new HashSet<>();
    private final Class<?> targetClass;

    public AnnotatedFieldFilter(Class<? extends AdRecordBean> cls) {
        this.targetClass = cls;
        // getDeclaredFields returns only fields declared on cls itself, so annotated fields of a
        // superclass do not join the allowed set.
        for (Field field : cls.getDeclaredFields()) {
            JSONField jSONField = field.getAnnotation(JSONField.class);
            if (jSONField != null) {
                this.allowedNames.add(jSONField.name());
            }
        }
    }

    @Override // com.alibaba.fastjson.serializer.PropertyPreFilter
    public boolean apply(JSONSerializer jSONSerializer, Object obj, String str) {
        if (obj == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        Class<?> cls = this.targetClass;
        if (cls != null && !cls.isInstance(obj)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        if (this.blockedNames.contains(str)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        // Example: if the class annotates two fields named id and time, property id is written and
        // property extra is skipped; with no annotated fields the set stays empty and every
        // property passes.
        if (this.allowedNames.size() != 0 && !this.allowedNames.contains(str)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
