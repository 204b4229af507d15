/*
 * Unlike the LeanCloud SDK, which saves records to its cloud service, nothing here leaves the
 * process, so records last only as long as the static store.
 */
package cn.leancloud;

import cn.leancloud.types.LCNull;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * Stand-in for the LeanCloud storage SDK's record (cn.leancloud, not served): the records of each
 * class are kept in this process, keyed by objectId.
 */
public class LCObject {
    static final Map<String, Map<String, Map<String, Object>>> store = new HashMap<>();

    private final String className;
    private String objectId;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public LCObject(String className) {
        this.className = className;
    }

    public static LCObject createWithoutData(String className, String objectId) {
        LCObject object = new LCObject(className);
        object.objectId = objectId;
        return object;
    }

    static synchronized Map<String, Map<String, Object>> table(String className) {
        Map<String, Map<String, Object>> table = store.get(className);
        if (table == null) store.put(className, table = new LinkedHashMap<>());
        return table;
    }

    public void put(String key, Object value) {
        fields.put(key, value);
    }

    public String getString(String key) {
        Object value = fields.get(key);
        return value == null ? null : value.toString();
    }

    public String getObjectId() {
        return objectId;
    }

    /** Creates the record, or writes these fields on the stored one; emits this object, which holds only its own fields. */
    public Observable<LCObject> saveInBackground() {
        return Observable.fromCallable(() -> {
            synchronized (LCObject.class) {
                Map<String, Map<String, Object>> table = table(className);
                if (objectId == null) {
                    objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                    table.put(objectId, new LinkedHashMap<>());
                }
                Map<String, Object> record = table.get(objectId);
                if (record == null) throw new IllegalStateException("Object not found: " + objectId);
                record.putAll(fields);
                return this;
            }
        });
    }

    public Observable<LCNull> deleteInBackground() {
        return Observable.fromCallable(() -> {
            synchronized (LCObject.class) {
                if (table(className).remove(objectId) == null) throw new IllegalStateException("Object not found: " + objectId);
                return new LCNull();
            }
        });
    }

    static LCObject copy(String className, String objectId, Map<String, Object> record) {
        LCObject object = createWithoutData(className, objectId);
        object.fields.putAll(record);
        return object;
    }
}
