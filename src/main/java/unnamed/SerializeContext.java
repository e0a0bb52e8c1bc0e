/*
 * Carries a name, a field list and a class for one serialization pass, and hands out slot numbers
 * for string keys, counting up from the first slot given at construction. getIndex(key) takes one
 * slot per new key and getSlot(key, num) takes num slots. Both return the stored slot for a key
 * seen before, and the no-argument getIndex reports the next free slot.
 */
package unnamed;

import com.acadiatech.json.parser.ParserConfig;
import com.acadiatech.json.util.FieldInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SerializeContext {

    private String name;
    private List<FieldInfo> fieldInfos;
    private Class<?> type;

    public String getName() {
        return name;
    }

    public List<FieldInfo> getFieldInfos() {
        return fieldInfos;
    }

    public Class<?> getType() {
        return type;
    }

    public int getIndex() {
        return nextSlot;
    }

    public SerializeContext(List<FieldInfo> fieldInfos, String name, ParserConfig config, Class<?> clazz, int firstSlot) {
        super();
        this.name = name;
        this.fieldInfos = fieldInfos;
        this.type = clazz;
        // Field initializers run before this line, so firstSlot replaces the default of 4.
        this.nextSlot = firstSlot;
    }

    /**
     * Starting from firstSlot 5, getSlot("x", 2) returns 5 and moves the next free slot to 7;
     * calling it again for "x" still returns 5.
     */
    public int getSlot(String key, int num) {
        Integer index = slotMap.get(key);
        if (index == null) {
            slotMap.put(key, nextSlot);
            nextSlot += num;
        }
        return slotMap.get(key);
    }

    private int nextSlot = 4;
    private Map<String, Integer> slotMap = new HashMap<String, Integer>();

    public int getIndex(String key) {
        Integer i = slotMap.get(key);
        if (i == null) {
            slotMap.put(key, nextSlot++);
        }
        return slotMap.get(key);
    }

}
