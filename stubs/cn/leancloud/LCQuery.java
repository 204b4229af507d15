/*
 * Keeps one condition: a second whereEqualTo replaces the first, where the LeanCloud SDK combines
 * conditions on different keys.
 */
package cn.leancloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Observable;

/** Stand-in for the LeanCloud SDK's query (cn.leancloud, not served), over LCObject's records. */
public class LCQuery<T extends LCObject> {
    private final String className;
    private String key;
    private Object value;

    public LCQuery(String className) {
        this.className = className;
    }

    public LCQuery<T> whereEqualTo(String key, Object value) {
        this.key = key;
        this.value = value;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Observable<List<T>> findInBackground() {
        return Observable.fromCallable(() -> {
            List<T> found = new ArrayList<>();
            synchronized (LCObject.class) {
                for (Map.Entry<String, Map<String, Object>> e : LCObject.table(className).entrySet()) {
                    if (key == null || Objects.equals(e.getValue().get(key), value)) {
                        found.add((T) LCObject.copy(className, e.getKey(), e.getValue()));
                    }
                }
            }
            return found;
        });
    }
}
