/*
 * Maps string keys to integer indexes, counting up from 6, just past the fixed type ids 1 to 5. A
 * key that repeats keeps the index it first got.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class IndexAllocator {

	public int getIntTypeId() {
		return 1;
	}
	
	public int getLongTypeId() {
		return 2;
	}
	
	public int getFloatTypeId() {
		return 3;
	}
	
	public int getDoubleTypeId() {
		return 4;
	}
	
	public int getStringTypeId() {
		return 5;
	}

	public int getNextIndex() {
		return nextIndex;
	}

	public int getIndex(String key) {
		Integer i = indexMap.get(key);
		if (i == null) {
			indexMap.put(key, nextIndex++);
		}
		return indexMap.get(key);
	}
	
	/**
	 * Reserves num indexes for a new key. Starting from 6, getSlot("a", 2) returns 6 and the next
	 * new key gets 8.
	 */
	public int getSlot(String key, int num) {
		Integer index = indexMap.get(key);
		if (index == null) {
			indexMap.put(key, nextIndex);
			nextIndex += num;
		}
		return indexMap.get(key);
    }

	private int nextIndex = 6;
	private Map<String, Integer> indexMap = new HashMap<String, Integer>();
	
}
