/*
 * Tests the pieces that the serializer uses to build a class. ConstantItem's hash and equality
 * depend on its type: some types use only the first string, others a product of two or three
 * string hashes, and handle-like types use longValue or intValue. IndexAllocator and
 * SerializeContext hand out local indices once per key, and a slot reserves a run of indices.
 * FieldWriter links itself into the ClassWriter's field list and writes eight bytes per field, and
 * a TypeReference subclass yields its full generic type.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.acadiatech.json.asm.ByteVector;
import com.acadiatech.json.asm.ClassWriter;

import java.util.Arrays;

import org.junit.Test;

/** The serializer's parts: constant pool items, index and slot allocation, field entries. */
public class SerializationPartsTest {

    /**
     * Builds a ConstantItem through set, which is where the hash is computed.
     */
    private static ConstantItem item(int type, String s1, String s2, String s3) {
        ConstantItem item = new ConstantItem();
        item.set(type, s1, s2, s3);
        return item;
    }

    @Test
    public void constantItemsHashAndCompareByTheirType() {
        // "polygenelubricants".hashCode() is Integer.MIN_VALUE: the sum is masked to non-negative
        assertEquals(1, item(1, "polygenelubricants", null, null).hashValue);
        ConstantItem utf8 = item(1, "name", null, null);
        // In Java + binds tighter than &, so the mask applies to the whole sum, not to the hash
        // alone.
        assertEquals(1 + "name".hashCode() & 0x7FFFFFFF, utf8.hashValue);
        // For types 1 and 13 only the first string counts: the extra s2 and s3 are ignored in
        // equality.
        assertTrue(utf8.isEqualTo(item(1, "name", "x", "y")));
        assertFalse(utf8.isEqualTo(item(1, "other", null, null)));
        assertEquals(13 + "name".hashCode() & 0x7FFFFFFF, item(13, "name", null, null).hashValue);

        ConstantItem nameType = item(12, "f", "I", null);
        // Type 12 multiplies the hashes of its two strings, and both must match for equality.
        assertEquals(12 + "f".hashCode() * "I".hashCode() & 0x7FFFFFFF, nameType.hashValue);
        assertTrue(nameType.isEqualTo(item(12, "f", "I", null)));
        assertFalse(nameType.isEqualTo(item(12, "f", "J", null)));
        ConstantItem field = item(9, "C", "f", "I");
        // Type 9 multiplies all three string hashes, and all three must match.
        assertEquals(9 + "C".hashCode() * "f".hashCode() * "I".hashCode() & 0x7FFFFFFF, field.hashValue);
        assertTrue(field.isEqualTo(item(9, "C", "f", "I")));
        assertFalse(field.isEqualTo(item(9, "C", "f", "J")));

        ConstantItem handle = item(15, "C", "m", "()V");
        ConstantItem other = item(15, "D", "n", "()I");
        // For type 15 only longValue decides equality: the class, name and descriptor all differ,
        // yet the two items are equal while longValue matches.
        handle.longValue = other.longValue = 7;
        assertTrue(handle.isEqualTo(other));
        other.longValue = 8;
        assertFalse(handle.isEqualTo(other));
        ConstantItem i14 = item(14, "a", "b", "c");
        ConstantItem j14 = item(14, "a", "x", "y");
        // For type 14, s2 and s3 are not compared, but intValue is, as the next check shows.
        assertTrue(i14.isEqualTo(j14));
        j14.intValue = 1;
        assertFalse(i14.isEqualTo(j14));
    }

    @Test
    public void indicesAndSlotsAreReservedOncePerKey() {
        IndexAllocator allocator = new IndexAllocator();
        // Indices start at 6, and asking again for a known key returns its index without using a
        // new one.
        assertEquals(6, allocator.getIndex("a"));
        assertEquals(7, allocator.getIndex("b"));
        assertEquals(6, allocator.getIndex("a"));
        // Slot x takes 8 and 9 for a size of 2; asking again with 5 returns 8 and reserves nothing
        // more.
        assertEquals(8, allocator.getSlot("x", 2));
        assertEquals(8, allocator.getSlot("x", 5));
        // A key that already has an index keeps it when asked for as a slot.
        assertEquals(7, allocator.getSlot("b", 3));
        // c gets 10 because the slot for x used 8 and 9.
        assertEquals(10, allocator.getIndex("c"));
        assertEquals(11, allocator.getNextIndex());

        // The last argument is the first free index. getIndex() with no key only reports the next
        // free index: 7 here, then 10 after slot a has taken 7 and 8 and b has taken 9.
        SerializeContext context = new SerializeContext(null, "n", null, Object.class, 7);
        assertEquals(7, context.getIndex());
        assertEquals(7, context.getSlot("a", 2));
        assertEquals(9, context.getIndex("b"));
        assertEquals(7, context.getIndex("a"));
        assertEquals(9, context.getSlot("b", 3));
        assertEquals(10, context.getIndex());
    }

    @Test
    public void fieldWritersChainAndPutEightBytes() {
        ClassWriter cw = new ClassWriter();
        // Each constructor links the writer into cw: first becomes firstField, second is chained
        // through next and becomes lastField.
        FieldWriter first = new FieldWriter(cw, 0x41001, "a", "I");
        FieldWriter second = new FieldWriter(cw, 0x21002, "b", "I");
        assertSame(first, cw.firstField);
        assertSame(second, first.next);
        assertSame(second, cw.lastField);

        ByteVector out = new ByteVector();
        first.put(out);
        second.put(out);
        assertEquals(first.getSize() + second.getSize(), out.length);
        assertArrayEquals(new byte[] {0, 1, 0, 1, 0, 2, 0, 0, 0x10, 2, 0, 3, 0, 2, 0, 0},
                Arrays.copyOf(out.data, out.length));
    }

    @Test
    public void stringListTypeReferenceCapturesListOfString() {
        // The name carries <java.lang.String>, so getType must give the parameterized
        // List<String>, not the raw List.
        assertEquals("java.util.List<java.lang.String>",
                new StringListTypeReference().getType().getTypeName());
    }
}
